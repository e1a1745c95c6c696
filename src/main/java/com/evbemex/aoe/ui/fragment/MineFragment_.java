/*
 * Connects MineFragment to fragment_mine, its beans and its UI thread. onCreate runs init_ to
 * build prefs, userDao, newsDao and fc and then afterInject. onViewCreated triggers onViewChanged,
 * which looks up the views, routes each click to the same-named method of the base class and then
 * calls afterViews. refreshUserInfo is always posted to the UI thread, and onActivityResult sends
 * four request codes to their own result handlers.
 */
package com.evbemex.aoe.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController_;
import com.evbemex.aoe.db.dao.impl.NewsDaoImpl_;
import com.evbemex.aoe.db.dao.impl.UserDaoImpl_;
import com.evbemex.aoe.model.json.bean.UserInfoBean;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.Prefs_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of MineFragment that inflates fragment_mine and binds its fields and clicks; create it
 * with new or builder().
 */
public final class MineFragment_
    extends MineFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view from onCreateView; findViewById searches only inside it.
     */
    private View contentView_;
    /**
     * Each fragment has its own notifier, so the view change it fires reaches only the listener
     * registered during its own onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // During init_ and super.onCreate, registrations go to this fragment's own notifier; the
        // earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null until onCreateView stores a root, and null again after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Uses the base class view when it returns one; otherwise fragment_mine is inflated
        // without attaching it to container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Views bound in onViewChanged are released along with the root; handlers that run later
        // find these fields null.
        editBtn = null;
        userHead = null;
        userName = null;
        userHeadLayout = null;
        myTeamLayout = null;
        myCompetitionLayout = null;
        myHistoryCompetitionLayout = null;
        iconNotify = null;
        logout = null;
    }

    private void init_(Bundle savedInstanceState) {
        // All beans come from getActivity(), so this needs an attached fragment; afterInject is
        // called only after all four are set.
        prefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        userDao = UserDaoImpl_.getInstance_(getActivity());
        newsDao = NewsDaoImpl_.getInstance_(getActivity());
        fc = FinderController_.getInstance_(getActivity());
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so the root is already stored and findViewById can find
        // the views that onViewChanged binds.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MineFragment_.FragmentBuilder_ builder() {
        return new MineFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        editBtn = ((ImageView) hasViews.findViewById(R.id.editBtn));
        userHead = ((ImageView) hasViews.findViewById(R.id.userHead));
        userName = ((CustomFontTextView) hasViews.findViewById(R.id.userName));
        userHeadLayout = ((LinearLayout) hasViews.findViewById(R.id.userHeadLayout));
        myTeamLayout = ((RelativeLayout) hasViews.findViewById(R.id.myTeamLayout));
        myCompetitionLayout = ((RelativeLayout) hasViews.findViewById(R.id.myCompetitionLayout));
        myHistoryCompetitionLayout = ((RelativeLayout) hasViews.findViewById(R.id.myHistoryCompetitionLayout));
        iconNotify = ((ImageView) hasViews.findViewById(R.id.iconNotify));
        logout = ((RelativeLayout) hasViews.findViewById(R.id.logout));
        // walletLayout and pushLayout are not stored in fields; they are looked up only to receive
        // click handlers.
        View view_walletLayout = hasViews.findViewById(R.id.walletLayout);
        View view_pushLayout = hasViews.findViewById(R.id.pushLayout);
        // Every listener is guarded, so a layout lacking one of these ids just leaves that click
        // unhandled.
        if (editBtn!= null) {
            editBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.editBtn();
                }

            }
            );
        }
        if (view_walletLayout!= null) {
            view_walletLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.walletLayout();
                }

            }
            );
        }
        if (myTeamLayout!= null) {
            myTeamLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.myTeamLayout();
                }

            }
            );
        }
        if (myCompetitionLayout!= null) {
            myCompetitionLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.myCompetitionLayout();
                }

            }
            );
        }
        if (myHistoryCompetitionLayout!= null) {
            myHistoryCompetitionLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.myHistoryCompetitionLayout();
                }

            }
            );
        }
        if (view_pushLayout!= null) {
            view_pushLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.pushLayout();
                }

            }
            );
        }
        if (logout!= null) {
            logout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.logout();
                }

            }
            );
        }
        // The avatar area, the name and the avatar each have their own handler: userHeadLayout,
        // userName and userHead.
        if (userHeadLayout!= null) {
            userHeadLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.userHeadLayout();
                }

            }
            );
        }
        if (userName!= null) {
            userName.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.userName();
                }

            }
            );
        }
        if (userHead!= null) {
            userHead.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MineFragment_.this.userHead();
                }

            }
            );
        }
        // afterViews runs last, once every view field and click handler is in place.
        afterViews();
    }

    @Override
    void refreshUserInfo(final UserInfoBean user) {
        // A caller on any thread can pass a user; the base refreshUserInfo always runs on the main
        // thread, with no delay, and gets the same final object.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MineFragment_.super.refreshUserInfo(user);
            }

        }
        , 0L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; then the request code picks a handler, and codes
        // other than 502 to 505 get nothing further here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Example: a result with requestCode 503 reaches onMyCompetitionLoginResult with the
            // same resultCode and data.
            case  502 :
                MineFragment_.this.onMyTeamLoginResult(resultCode, data);
                break;
            case  503 :
                MineFragment_.this.onMyCompetitionLoginResult(resultCode, data);
                break;
            case  504 :
                MineFragment_.this.onMyHistoryCompetitionLoginResult(resultCode, data);
                break;
            case  505 :
                MineFragment_.this.onPushLoginResult(resultCode, data);
                break;
        }
    }

    /**
     * Created through builder(); build always returns a MineFragment_, typed as MineFragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MineFragment_.FragmentBuilder_, MineFragment>
    {


        @Override
        public MineFragment build() {
            MineFragment_ fragment_ = new MineFragment_();
            // The arguments are attached before the fragment is returned, so they exist by
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
