package com.evbemex.aoe.ui.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.swipe.SwipeLayout;
import com.evbemex.aoe.R;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.db.dao.impl.NewsDaoImpl_;
import com.evbemex.aoe.ui.widget.CustomFontNoMarqueeTextView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates item_news_list, binds the views by id and routes their clicks to the
 * handler methods of NewsItemView.
 */
public final class NewsItemView_
        extends NewsItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice. build calls onFinishInflate itself, and the framework may
     * call it again when the view comes from XML.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewsItemView_(Context context) {
        super(context);
        init_();
    }

    public NewsItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NewsItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * A view made in code is not inflated from XML, so onFinishInflate is called here to inflate
     * the layout and bind the fields before the view is returned.
     */
    public static NewsItemView build(Context context) {
        NewsItemView_ instance = new NewsItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_news_list, this);
            // Runs onViewChanged, so the fields are non-null only after this point.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is swapped in so the registration below goes to it. The previous
        // notifier is then put back so that any view being built around this one keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both DAOs come from getInstance_, not from new instances.
        dao = NewsDaoImpl_.getInstance_(getContext());
        gameDao = GameDaoImpl_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NewsItemView build(Context context, AttributeSet attrs) {
        NewsItemView_ instance = new NewsItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static NewsItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        NewsItemView_ instance = new NewsItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are looked up by id in the inflated layout. An id the layout lacks leaves its
        // field null.
        signIn = (LinearLayout) hasViews.findViewById(R.id.signIn);
        match = (LinearLayout) hasViews.findViewById(R.id.match);
        signUp = (LinearLayout) hasViews.findViewById(R.id.signUp);
        team = (LinearLayout) hasViews.findViewById(R.id.team);
        apply = (LinearLayout) hasViews.findViewById(R.id.apply);
        invite = (LinearLayout) hasViews.findViewById(R.id.invite);
        layout1 = (LinearLayout) hasViews.findViewById(R.id.layout1);
        mainLayout = (LinearLayout) hasViews.findViewById(R.id.mainLayout);
        inviteRes = (LinearLayout) hasViews.findViewById(R.id.inviteRes);
        signInMsg = (CustomFontNoMarqueeTextView) hasViews.findViewById(R.id.signInMsg);
        matchMsg = (CustomFontNoMarqueeTextView) hasViews.findViewById(R.id.matchMsg);
        signUpMsg = (CustomFontNoMarqueeTextView) hasViews.findViewById(R.id.signUpMsg);
        teamMsg = (CustomFontNoMarqueeTextView) hasViews.findViewById(R.id.teamMsg);
        applyMsg = (CustomFontNoMarqueeTextView) hasViews.findViewById(R.id.applyMsg);
        inviteMsg = (CustomFontNoMarqueeTextView) hasViews.findViewById(R.id.inviteMsg);
        inviteApplyMsg = (CustomFontNoMarqueeTextView) hasViews.findViewById(R.id.inviteApplyMsg);
        signInTime = (CustomFontTextView) hasViews.findViewById(R.id.signInTime);
        matchTime = (CustomFontTextView) hasViews.findViewById(R.id.matchTime);
        signUpTime = (CustomFontTextView) hasViews.findViewById(R.id.signUpTime);
        teamTime = (CustomFontTextView) hasViews.findViewById(R.id.teamTime);
        applyTime = (CustomFontTextView) hasViews.findViewById(R.id.applyTime);
        inviteTime = (CustomFontTextView) hasViews.findViewById(R.id.inviteTime);
        delNoticeBtn = (CustomFontTextView) hasViews.findViewById(R.id.delNoticeBtn);
        inviteApplyTime = (CustomFontTextView) hasViews.findViewById(R.id.inviteApplyTime);
        swipeLayout = (SwipeLayout) hasViews.findViewById(R.id.swipeLayout);
        agreeLayout = (RelativeLayout) hasViews.findViewById(R.id.agreeLayout);
        rejectLayout = (RelativeLayout) hasViews.findViewById(R.id.rejectLayout);
        agreeLayout2 = (RelativeLayout) hasViews.findViewById(R.id.agreeLayout2);
        rejectLayout2 = (RelativeLayout) hasViews.findViewById(R.id.rejectLayout2);
        newIcon = (ImageView) hasViews.findViewById(R.id.newIcon);
        teamAgree = (ImageView) hasViews.findViewById(R.id.teamAgree);
        teamRefuse = (ImageView) hasViews.findViewById(R.id.teamRefuse);
        inviteAgree = (ImageView) hasViews.findViewById(R.id.inviteAgree);
        inviteRefuse = (ImageView) hasViews.findViewById(R.id.inviteRefuse);

        // A listener is attached only when its view was found. A missing view means that click has
        // no handler, with no error.
        if (mainLayout != null) {
            mainLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewsItemView_.this.mainLayout();
                }
            });
        }

        if (delNoticeBtn != null) {
            delNoticeBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewsItemView_.this.delNoticeBtn();
                }
            });
        }

        if (apply != null) {
            apply.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewsItemView_.this.apply();
                }
            });
        }

        if (inviteRes != null) {
            inviteRes.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewsItemView_.this.inviteRes();
                }
            });
        }

        if (signIn != null) {
            signIn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewsItemView_.this.signIn();
                }
            });
        }

        if (matchMsg != null) {
            matchMsg.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewsItemView_.this.matchMsg();
                }
            });
        }

        if (signUp != null) {
            signUp.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewsItemView_.this.signUp();
                }
            });
        }

        if (teamAgree != null) {
            teamAgree.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewsItemView_.this.teamAgree();
                }
            });
        }

        if (teamRefuse != null) {
            teamRefuse.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewsItemView_.this.teamRefuse();
                }
            });
        }

        if (inviteAgree != null) {
            inviteAgree.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewsItemView_.this.inviteAgree();
                }
            });
        }

        if (inviteRefuse != null) {
            inviteRefuse.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewsItemView_.this.inviteRefuse();
                }
            });
        }
    }

}
