/*
 * Binds MemberSelectActivity to the activity_member_select layout, its helpers and three launch
 * extras using the AndroidAnnotations notifier. onCreate sets prefs, baoMingListAdapter, fc and
 * the extras, then runs the base onCreate, then sets the layout. Setting the layout fires
 * onViewChanged, which binds the title, the three count text views, plist_baoming and the two
 * input fields, wires will_read to showNotice and then calls afterViews. IntentBuilder_ writes
 * maxNum, matchId and gameId under the keys that injectExtras_ reads.
 */
package com.evbemex.aoe.ui.activity.game;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.adapter.game.BaoMingListAdapter_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontEditText;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberSelectActivity_
    extends MemberSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder setters and injectExtras_, and both sides must use the
     * same string.
     */
    public final static String MAX_NUM_EXTRA = "maxNum";
    public final static String MATCH_ID_EXTRA = "matchId";
    public final static String GAME_ID_EXTRA = "gameId";
    /**
     * This notifier reaches only listeners that registered while it was installed as the current
     * one in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registerOnViewChangedListener call in init_ attach to this instance's
        // notifier. Restoring the previous notifier afterwards keeps later registrations elsewhere
        // out of it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so injected helpers and extras already exist when the
        // base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged and afterViews, so view fields are null before it.
        setContentView(R.layout.activity_member_select);
    }

    private void init_(Bundle savedInstanceState) {
        this.prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.baoMingListAdapter = BaoMingListAdapter_.getInstance_(this);
        this.fc = FinderController_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change binds all the view fields again and reruns afterViews.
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

    public static MemberSelectActivity_.IntentBuilder_ intent(Context context) {
        return new MemberSelectActivity_.IntentBuilder_(context);
    }

    public static MemberSelectActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MemberSelectActivity_.IntentBuilder_(fragment);
    }

    public static MemberSelectActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MemberSelectActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        // A view missing from the layout leaves its field null, and the cast is not reached for a
        // null result.
        this.current_count = ((CustomFontTextView) hasViews.findViewById(R.id.current_count));
        this.need_count = ((CustomFontTextView) hasViews.findViewById(R.id.need_count));
        this.need_member_count = ((CustomFontTextView) hasViews.findViewById(R.id.need_member_count));
        this.plist_baoming = ((PListView) hasViews.findViewById(R.id.plist_baoming));
        this.inputText = ((CustomFontEditText) hasViews.findViewById(R.id.inputText));
        this.inputQQ = ((CustomFontEditText) hasViews.findViewById(R.id.inputQQ));
        View view_will_read = hasViews.findViewById(R.id.will_read);
        // The listener is attached only if will_read exists in the current layout.
        if (view_will_read!= null) {
            view_will_read.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MemberSelectActivity_.this.showNotice();
                }

            }
            );
        }
        // afterViews is called after all seven fields and the click listener are set, so it can
        // use any of them.
        afterViews();
    }

    private void injectExtras_() {
        // With no extras bundle, maxNum, matchId and gameId keep their existing values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // getInt is reached only when the key is present, so an absent maxNum stays at
            // whatever value the field already had, rather than being reset.
            if (extras_.containsKey(MAX_NUM_EXTRA)) {
                this.maxNum = extras_.getInt(MAX_NUM_EXTRA);
            }
            if (extras_.containsKey(MATCH_ID_EXTRA)) {
                this.matchId = extras_.getString(MATCH_ID_EXTRA);
            }
            if (extras_.containsKey(GAME_ID_EXTRA)) {
                this.gameId = extras_.getString(GAME_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are reread so that the fields follow any replacement intent.
        injectExtras_();
    }

    /**
     * Fragment constructors take their context from fragment.getActivity() and keep the fragment,
     * so startForResult can launch through it and the result returns to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MemberSelectActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MemberSelectActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MemberSelectActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MemberSelectActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first and is started without lastOptions. The
            // framework fragment comes next, then an Activity context, then a plain context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Passing options to a fragment start needs API 16 (Jelly Bean) or newer, and
                    // older versions omit them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot get a result back, so
                        // requestCode is unused on this path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public MemberSelectActivity_.IntentBuilder_ maxNum(int maxNum) {
            // The int is stored under MAX_NUM_EXTRA, which is the key injectExtras_ reads with
            // getInt.
            return super.extra(MAX_NUM_EXTRA, maxNum);
        }

        public MemberSelectActivity_.IntentBuilder_ matchId(String matchId) {
            return super.extra(MATCH_ID_EXTRA, matchId);
        }

        public MemberSelectActivity_.IntentBuilder_ gameId(String gameId) {
            return super.extra(GAME_ID_EXTRA, gameId);
        }

    }

}
