/*
 * Extends CreatorMemberListActivity. Before the parent's onCreate, init_ creates prefs, registers
 * this activity on its own notifier, copies gameId, isLeader and clubId from the launch extras and
 * sets fc. Setting the member-list layout then fires onViewChanged, which binds titleView,
 * titleName and memberList and calls afterViews without wiring any click handlers.
 * onActivityResult passes results with request code 30008 to onLoginResult after the parent has
 * handled them, and IntentBuilder_ writes the three extras with the types that injectExtras_
 * reads.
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

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.view.PListView;
import com.evbemex.aoe.ui.view.TitleView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreatorMemberListActivity_
    extends CreatorMemberListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * gameId and clubId are read with getInt and isLeader with getBoolean, so a value stored under
     * these keys with another type reads back as 0 or false.
     */
    public final static String GAME_ID_EXTRA = "gameId";
    public final static String IS_LEADER_EXTRA = "isLeader";
    public final static String CLUB_ID_EXTRA = "clubId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ reaches onViewChangedNotifier_ only because it stays the current
        // notifier until the matching replaceNotifier call restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after the parent's onCreate, so the views and afterViews are set up once the
        // parent has finished.
        setContentView(R.layout.activity_member_list);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        fc = FinderController_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies after the content is attached; each call rebinds the three view fields and
        // re-runs afterViews.
        super.setContentView(layoutResID);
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

    public static CreatorMemberListActivity_.IntentBuilder_ intent(Context context) {
        return new CreatorMemberListActivity_.IntentBuilder_(context);
    }

    public static CreatorMemberListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CreatorMemberListActivity_.IntentBuilder_(fragment);
    }

    public static CreatorMemberListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CreatorMemberListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups have no null checks, so a layout lacking one of these ids leaves that
        // field null.
        titleView = ((TitleView) hasViews.findViewById(R.id.titleView));
        titleName = ((CustomFontTextView) hasViews.findViewById(R.id.titleName));
        memberList = ((PListView) hasViews.findViewById(R.id.memberList));
        // Only fields are bound here, so afterViews is the first point where all three are
        // available together.
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Fields change only for keys that are present; with no extras at all, gameId, isLeader
        // and clubId keep their initial values.
        if (extras_!= null) {
            if (extras_.containsKey(GAME_ID_EXTRA)) {
                gameId = extras_.getInt(GAME_ID_EXTRA);
            }
            if (extras_.containsKey(IS_LEADER_EXTRA)) {
                isLeader = extras_.getBoolean(IS_LEADER_EXTRA);
            }
            if (extras_.containsKey(CLUB_ID_EXTRA)) {
                clubId = extras_.getInt(CLUB_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement Intent re-runs the extras copy, overwriting only the fields whose keys it
        // carries.
        injectExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent sees every result first. Only request code 30008 is then passed on, with its
        // resultCode and data, to onLoginResult; other codes get no further handling here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  30008 :
                CreatorMemberListActivity_.this.onLoginResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CreatorMemberListActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CreatorMemberListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CreatorMemberListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The attached fragment's activity becomes the context, and the fragment itself is
            // kept so startForResult starts from it and results return to it.
            super(fragment.getActivity(), CreatorMemberListActivity_.class);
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
            // Hands the same context to the caller for chaining after the start.
            return new PostActivityStarter(context);
        }

        public CreatorMemberListActivity_.IntentBuilder_ gameId(int gameId) {
            return super.extra(GAME_ID_EXTRA, gameId);
        }

        /**
         * Stores isLeader as a boolean under IS_LEADER_EXTRA and returns this builder so setters
         * chain.
         */
        public CreatorMemberListActivity_.IntentBuilder_ isLeader(boolean isLeader) {
            return super.extra(IS_LEADER_EXTRA, isLeader);
        }

        public CreatorMemberListActivity_.IntentBuilder_ clubId(int clubId) {
            return super.extra(CLUB_ID_EXTRA, clubId);
        }

    }

}
