/*
 * Prepares JoinClubActivity on both sides of its onCreate. Before the superclass runs, init_
 * creates prefs, obtains the FinderController_ and JoinClubAdapter_ instances, and registers this
 * activity on a per-instance OnViewChangedNotifier. Setting the activity_join_club layout fires
 * that notifier. onViewChanged then binds the list, search and cancel views, wires the back,
 * search and cancel clicks to the methods of those names, and calls afterViews last. It reads no
 * Intent extras, and its intent(...) builder only picks where a result is delivered.
 */
package com.evbemex.aoe.ui.activity;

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
import android.widget.LinearLayout;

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

public final class JoinClubActivity_
    extends JoinClubActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * init_ registers this activity on it, so the notifications sent below reach onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in first so the registration in init_ targets this notifier, and swapped back
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields stay unassigned until this call runs onViewChanged through the override
        // below.
        setContentView(R.layout.activity_join_club);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        fc = FinderController_.getInstance_(this);
        // fc and adapter exist before super.onCreate, so both the superclass and afterViews can
        // use them.
        adapter = JoinClubAdapter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification is sent after the layout is attached, so findViewById in onViewChanged
        // sees the new views.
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

    public static JoinClubActivity_.IntentBuilder_ intent(Context context) {
        return new JoinClubActivity_.IntentBuilder_(context);
    }

    public static JoinClubActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new JoinClubActivity_.IntentBuilder_(fragment);
    }

    public static JoinClubActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new JoinClubActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids the layout lacks; clubList and gameListLayout are assigned
        // with no check.
        clubList = ((PListView) hasViews.findViewById(R.id.clubList));
        gameListLayout = ((LinearLayout) hasViews.findViewById(R.id.gameListLayout));
        searchEdittext = ((CustomFontEditText) hasViews.findViewById(R.id.searchEdittext));
        search = ((ImageView) hasViews.findViewById(R.id.search));
        cancel = ((CustomFontTextView) hasViews.findViewById(R.id.cancel));
        // back is needed only as a click target, so it stays a local, while search and cancel are
        // fields and also get listeners.
        View view_back = hasViews.findViewById(R.id.back);
        // The null checks let the layout omit any of the three buttons without an exception; that
        // button then has no handler.
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Forwards to back() on the instance, so what a tap does lives in
                    // JoinClubActivity. search and cancel forward the same way.
                    JoinClubActivity_.this.back();
                }

            }
            );
        }
        if (search!= null) {
            search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    JoinClubActivity_.this.search();
                }

            }
            );
        }
        if (cancel!= null) {
            cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    JoinClubActivity_.this.cancel();
                }

            }
            );
        }
        // Called after every field and listener is set, so afterViews works with the list and
        // search views already bound.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<JoinClubActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, JoinClubActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as context and keeps the fragment so results return to
            // it.
            super(fragment.getActivity(), JoinClubActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), JoinClubActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then an Activity
            // context. A plain context starts the activity without a result and ignores
            // requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The overloads taking options exist from API 16 on, so older devices drop
                    // lastOptions; the support-fragment path never passes it.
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
            // Wraps the same context the builder was built with.
            return new PostActivityStarter(context);
        }

    }

}
