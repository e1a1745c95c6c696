/*
 * Fills the view fields, preferences and finder controller of ClubHomeActivity, then lets its own
 * logic run, and builds intents that start this screen. onCreate swaps in this activity's notifier
 * around init_ and super.onCreate, then sets the layout. Each setContentView override then fires
 * the notifier, which calls onViewChanged to look up views, attach click handlers and finally call
 * afterViews. onActivityResult routes two request codes to the login and register result handlers.
 * IntentBuilder_ chooses how to start the screen for a result, based on whether it was built from
 * a support fragment, a platform fragment or a context.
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
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.ui.view.roundView.RoundImageView;
import com.evbemex.aoe.ui.widget.CustomFontButton;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClubHomeActivity_
    extends ClubHomeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance, so a setContentView call only reaches the listeners registered
     * during this activity's init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current first means the registerOnViewChangedListener call in init_
        // lands on it. The previous one is restored afterwards so that later registrations go
        // elsewhere. init_ runs before super.onCreate, so prefs and fc are already set when the
        // base class's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after the notifier swap is undone. Through the override below, it triggers
        // onViewChanged, so afterViews runs after super.onCreate has finished.
        setContentView(R.layout.activity_club_home);
    }

    /**
     * Registers this activity as a listener, so the next setContentView call on its notifier leads
     * to onViewChanged.
     */
    private void init_(Bundle savedInstanceState) {
        prefs = new Prefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        fc = FinderController_.getInstance_(this);
    }

    /**
     * Each factory returns a builder whose start or startForResult launches this class rather than
     * ClubHomeActivity, so the injection above takes place.
     */
    public static ClubHomeActivity_.IntentBuilder_ intent(Context context) {
        return new ClubHomeActivity_.IntentBuilder_(context);
    }

    public static ClubHomeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ClubHomeActivity_.IntentBuilder_(fragment);
    }

    public static ClubHomeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ClubHomeActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * A view missing from the layout leaves its field null, and the click listener for it is
     * simply not attached.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        clubIcon = ((RoundImageView) hasViews.findViewById(R.id.clubIcon));
        member1 = ((RoundImageView) hasViews.findViewById(R.id.member1));
        member2 = ((RoundImageView) hasViews.findViewById(R.id.member2));
        member3 = ((RoundImageView) hasViews.findViewById(R.id.member3));
        member4 = ((RoundImageView) hasViews.findViewById(R.id.member4));
        member5 = ((RoundImageView) hasViews.findViewById(R.id.member5));
        member6 = ((RoundImageView) hasViews.findViewById(R.id.member6));
        member7 = ((RoundImageView) hasViews.findViewById(R.id.member7));
        jqscClub1Icon = ((RoundImageView) hasViews.findViewById(R.id.jqscClub1Icon));
        jqscClub2Icon = ((RoundImageView) hasViews.findViewById(R.id.jqscClub2Icon));
        clubName = ((CustomFontTextView) hasViews.findViewById(R.id.clubName));
        pmText = ((CustomFontTextView) hasViews.findViewById(R.id.pmText));
        scText = ((CustomFontTextView) hasViews.findViewById(R.id.scText));
        slText = ((CustomFontTextView) hasViews.findViewById(R.id.slText));
        fcText = ((CustomFontTextView) hasViews.findViewById(R.id.fcText));
        recentName = ((CustomFontTextView) hasViews.findViewById(R.id.recentName));
        noText1 = ((CustomFontTextView) hasViews.findViewById(R.id.noText1));
        noText2 = ((CustomFontTextView) hasViews.findViewById(R.id.noText2));
        jqscClub1Name = ((CustomFontTextView) hasViews.findViewById(R.id.jqscClub1Name));
        jqscClub2Name = ((CustomFontTextView) hasViews.findViewById(R.id.jqscClub2Name));
        jqscIndexLayout = ((CustomFontTextView) hasViews.findViewById(R.id.jqscIndexLayout));
        lsjlIndexLayout = ((CustomFontTextView) hasViews.findViewById(R.id.lsjlIndexLayout));
        noMemberText = ((CustomFontTextView) hasViews.findViewById(R.id.noMemberText));
        memberMore = ((CustomFontTextView) hasViews.findViewById(R.id.memberMore));
        applyBtn = ((CustomFontButton) hasViews.findViewById(R.id.applyBtn));
        fiveMemberLayout = ((LinearLayout) hasViews.findViewById(R.id.fiveMemberLayout));
        jqscLayout = ((LinearLayout) hasViews.findViewById(R.id.jqscLayout));
        historyLayout = ((LinearLayout) hasViews.findViewById(R.id.historyLayout));
        memberLayout = ((LinearLayout) hasViews.findViewById(R.id.memberLayout));
        member1Layout = ((RelativeLayout) hasViews.findViewById(R.id.member1Layout));
        appointBtn = ((ImageView) hasViews.findViewById(R.id.appointBtn));
        // Holds member2 through member7 in that order and skips any that were not found, so
        // positions in the list shift. For example, if member4 is missing, member5 sits at index
        // 2. member1 is not part of the list.
        ArrayList<RoundImageView> memberImageList = new ArrayList<RoundImageView>();
        // These two views are not kept in fields; they are only looked up to attach click
        // handlers.
        View viewBack = hasViews.findViewById(R.id.back);
        View memberCountLayout = hasViews.findViewById(R.id.memberCountLayout);
        if (member2 != null) {
            memberImageList.add(member2);
        }
        if (member3 != null) {
            memberImageList.add(member3);
        }
        if (member4 != null) {
            memberImageList.add(member4);
        }
        if (member5 != null) {
            memberImageList.add(member5);
        }
        if (member6 != null) {
            memberImageList.add(member6);
        }
        if (member7 != null) {
            memberImageList.add(member7);
        }
        // Replaced with a new list on every onViewChanged call, so setting the content view again
        // rebuilds it from the new layout.
        this.memberImageList = memberImageList;
        if (viewBack!= null) {
            viewBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back();
                }

            });
        }
        if (memberMore!= null) {
            memberMore.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    memberMore();
                }

            });
        }
        if (memberCountLayout!= null) {
            memberCountLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    memberCountLayout();
                }

            });
        }
        if (jqscIndexLayout!= null) {
            jqscIndexLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    jqscIndexLayout();
                }

            });
        }
        if (lsjlIndexLayout!= null) {
            lsjlIndexLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    lsjlIndexLayout();
                }

            });
        }
        if (applyBtn!= null) {
            applyBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    applyBtn();
                }

            });
        }
        if (appointBtn!= null) {
            appointBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    appointBtn();
                }

            });
        }
        if (memberLayout!= null) {
            memberLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    memberLayout();
                }

            });
        }
        // Runs last, so afterViews can rely on every view field and click handler already being in
        // place.
        afterViews();
    }

    /**
     * Notifies only after super has set the hierarchy, so findViewById in onViewChanged sees the
     * new views; the other two overloads follow the same order.
     */
    @Override
    public void setContentView(int layoutResID) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 501 and 601 reach a handler; any other request code is passed to super and nothing
        // more.
        switch (requestCode) {
            case  501 :
                onLoginResult(resultCode, data);
                break;
            case  601 :
                onRegistResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ClubHomeActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by whichever constructor was used; both stay null when the
         * builder came from a Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ClubHomeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context.
            super(fragment.getActivity(), ClubHomeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ClubHomeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, so the result is delivered to that fragment
            // rather than to its host activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // From API 16 on, the platform fragment overload also passes lastOptions;
                    // below that the options are dropped.
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an Activity cannot receive a result, so the activity
                    // is started plainly and requestCode goes unused.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity,intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
