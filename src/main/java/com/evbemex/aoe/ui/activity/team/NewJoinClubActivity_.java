/*
 * Subclass of NewJoinClubActivity that fills its fields, reads its extras and attaches click
 * handlers around the base onCreate, and offers a builder to start it. onCreate makes this
 * activity's OnViewChangedNotifier current while init_ runs, so init_ registers the activity on
 * that notifier. When setContentView later loads the layout, the notifier calls onViewChanged,
 * which looks up the views, attaches listeners and ends with afterViews. Extras are read in init_
 * and again each time setIntent replaces the intent. onActivityResult passes three request codes
 * to result handlers in the base class.
 */
package com.evbemex.aoe.ui.activity.team;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.adapter.team.JoinClubAdapter_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewJoinClubActivity_
    extends NewJoinClubActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; each setContentView overload fires it, so onViewChanged
     * runs after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keys shared by the builder's setters and injectExtras_; both sides use these constants, so
     * the names can't drift apart.
     */
    public final static String TITLE_STR_EXTRA = "titleStr";
    public final static String GAME_ID_EXTRA = "game_Id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: init_ must run while this notifier is current so
        // registerOnViewChangedListener adds this activity to it. The previous notifier is
        // restored after super.onCreate, so registrations made later go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate, so view fields are still null while
        // super.onCreate runs. This call then fires onViewChanged.
        setContentView(R.layout.activity_join_club_new);
    }

    private void init_(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the base onCreate can already use prefs, titleStr,
        // game_Id, fc and adapter.
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        fc = FinderController_.getInstance_(this);
        adapter = JoinClubAdapter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this notification onViewChanged would never run, and the view fields and click
        // handlers would stay unset.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewJoinClubActivity_.IntentBuilder_ intent(Context context) {
        return new NewJoinClubActivity_.IntentBuilder_(context);
    }

    public static NewJoinClubActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new NewJoinClubActivity_.IntentBuilder_(fragment);
    }

    public static NewJoinClubActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new NewJoinClubActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout; the listener blocks below
        // check for null before attaching.
        titleName = ((CustomFontTextView) hasViews.findViewById(R.id.titleName));
        cancel = ((CustomFontTextView) hasViews.findViewById(R.id.cancel));
        noData = ((CustomFontTextView) hasViews.findViewById(R.id.noData));
        clubList = ((PListView) hasViews.findViewById(R.id.clubList));
        search = ((ImageView) hasViews.findViewById(R.id.search));
        searchEdittext = ((CustomFontEditText) hasViews.findViewById(R.id.searchEdittext));
        // The back view is kept local because only its click handler is needed.
        View view_back = hasViews.findViewById(R.id.back);
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewJoinClubActivity_.this.back();
                }

            }
            );
        }
        if (search!= null) {
            search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewJoinClubActivity_.this.search();
                }

            }
            );
        }
        if (cancel!= null) {
            cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewJoinClubActivity_.this.cancel();
                }

            }
            );
        }
        // Runs last, once every view field and listener is set, so afterViews can rely on them.
        afterViews();
    }

    private void injectExtras_() {
        // Extras are null when the intent carries none. A key that is absent leaves the field at
        // its earlier value instead of clearing it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TITLE_STR_EXTRA)) {
                titleStr = extras_.getString(TITLE_STR_EXTRA);
            }
            if (extras_.containsKey(GAME_ID_EXTRA)) {
                game_Id = extras_.getString(GAME_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so titleStr and game_Id follow the replacement intent; keys missing
        // from it leave the old values in place.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler runs first. Then code 30008 goes to onLoginResult, 601 to
        // onRegistResult and 30003 to onApplyResult; any other code gets no further handling here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  30008 :
                NewJoinClubActivity_.this.onLoginResult(resultCode, data);
                break;
            case  601 :
                NewJoinClubActivity_.this.onRegistResult(resultCode, data);
                break;
            case  30003 :
                NewJoinClubActivity_.this.onApplyResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Builder for the launch intent: the setters add extras under the activity's keys, and start
     * or startForResult launches it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewJoinClubActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewJoinClubActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context; the fragment is kept so
            // results return to it.
            super(fragment.getActivity(), NewJoinClubActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewJoinClubActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Returned on every path, whichever launcher was used, and wraps the builder's
            // context.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder, so calls chain, for example
         * intent(ctx).titleStr(t).game_Id(id).start().
         */
        public NewJoinClubActivity_.IntentBuilder_ titleStr(String titleStr) {
            return super.extra(TITLE_STR_EXTRA, titleStr);
        }

        public NewJoinClubActivity_.IntentBuilder_ game_Id(String game_Id) {
            return super.extra(GAME_ID_EXTRA, game_Id);
        }

    }

}
