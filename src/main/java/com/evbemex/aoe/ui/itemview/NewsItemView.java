package com.evbemex.aoe.ui.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daimajia.swipe.SwipeLayout;
import com.evbemex.aoe.R;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.dao.NewsDao;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl;
import com.evbemex.aoe.db.dao.impl.NewsDaoImpl;
import com.evbemex.aoe.db.model.NewsModel;
import com.evbemex.aoe.ui.adapter.notify.NewsListAdapter2;
import com.evbemex.aoe.ui.widget.CustomFontNoMarqueeTextView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Row for one notice. The layout holds a block per notice type, and setItemView shows at most one
 * of them. Click handlers read the adapter, position and model stored by the last setItemView
 * call, so that call must come before any click.
 */
@EViewGroup(R.layout.item_news_list)
public class NewsItemView extends FrameLayout{

    @ViewById
    LinearLayout signIn, match, signUp, team, apply, invite, layout1, mainLayout, inviteRes;
    @ViewById
    CustomFontNoMarqueeTextView signInMsg, matchMsg, signUpMsg, teamMsg, applyMsg, inviteMsg, inviteApplyMsg;
    @ViewById
    CustomFontTextView signInTime, matchTime, signUpTime, teamTime, applyTime, inviteTime, delNoticeBtn, inviteApplyTime;
    @ViewById
    SwipeLayout swipeLayout;
    @ViewById
    RelativeLayout agreeLayout, rejectLayout, agreeLayout2, rejectLayout2;
    @ViewById
    ImageView newIcon, teamAgree, teamRefuse, inviteAgree, inviteRefuse;


    @Bean(NewsDaoImpl.class)
    NewsDao dao;
    @Bean(GameDaoImpl.class)
    GameDao gameDao;

    private Context context;
    private int position;
    private NewsListAdapter2 adapter;
    private NewsModel mModel;

    /**
     * Only this constructor keeps the context. The other two leave the field null.
     */
    public NewsItemView(Context context) {
        super(context);
        this.context = context;
    }

    public NewsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Click
    void mainLayout(){
        // Tapping the row closes the swipe menu if it is open. An already closed row is left as it
        // is.
        if(swipeLayout.getOpenStatus() == SwipeLayout.Status.Open){
            swipeLayout.close();
        }
    }

    @Click
    void delNoticeBtn(){
        // The listener gets the position and model from the last bind. The menu closes whether or
        // not a listener is set.
        if(adapter.getOnNewsDeleteListener()!=null){
            adapter.getOnNewsDeleteListener().onDelete(position, mModel);
        }
        swipeLayout.close();
    }

    @Click
    void apply(){
        if(adapter.getOnNewsReadListener()!=null){
            // The 7 matches the case in setItemView that shows the apply block, so the listener
            // can tell which kind of notice was read.
            adapter.getOnNewsReadListener().onNewsReaded(7, position, mModel);
        }
    }

    @Click
    void inviteRes(){
        if(adapter.getOnNewsReadListener()!=null){
            // The 9 matches the case that shows the inviteRes block.
            adapter.getOnNewsReadListener().onNewsReaded(9, position, mModel);
        }
    }

    @Click
    void signIn(){
        if(adapter.getOnNewsReadListener()!=null){
            adapter.getOnNewsReadListener().onNewsReaded(4, position, mModel);
        }
    }

    @Click
    void matchMsg(){
        // Only the message text is clickable for type 2, not the whole match block. The 2 matches
        // that case.
        if(adapter.getOnNewsReadListener()!=null){
            adapter.getOnNewsReadListener().onNewsReaded(2, position, mModel);
        }
    }

    @Click
    void signUp(){
        if(adapter.getOnNewsReadListener()!=null){
            adapter.getOnNewsReadListener().onNewsReaded(3, position, mModel);
        }
    }

    @Click
    void teamAgree(){
        if(adapter.getOnApplyTodoListener()!=null){
            // Sets the result to 1 (agreed) before notifying, so the listener sees the decision.
            // It is left unchanged when no listener is set.
            mModel.team_result = 1;
            adapter.getOnApplyTodoListener().onTodoClick(true, position, mModel);
        }
    }

    @Click
    void teamRefuse(){
        if(adapter.getOnApplyTodoListener()!=null){
            // Sets the result to 2 (refused), the value setItemView draws as a refused request.
            mModel.team_result = 2;
            adapter.getOnApplyTodoListener().onTodoClick(false, position, mModel);
        }
    }

    @Click
    void inviteAgree(){
        if(adapter.getOnApplyTodoListener()!=null){
            mModel.team_result = 1;
            adapter.getOnApplyTodoListener().onTodoClick(true, position, mModel);
        }
    }

    @Click
    void inviteRefuse(){
        if(adapter.getOnApplyTodoListener()!=null){
            mModel.team_result = 2;
            adapter.getOnApplyTodoListener().onTodoClick(false, position, mModel);
        }
    }

    public void setItemView(int type, int position, NewsModel model, NewsListAdapter2 adapter){
        this.adapter = adapter;
        this.position = position;
        this.mModel = model;
        // Every type block is hidden first, because the view may have shown a different type
        // before. Types with no case, such as 5, and is_read 2 therefore show no block.
        apply.setVisibility(GONE);
        signIn.setVisibility(GONE);
        match.setVisibility(GONE);
        signUp.setVisibility(GONE);
        team.setVisibility(GONE);
        invite.setVisibility(GONE);
        inviteRes.setVisibility(GONE);
        delNoticeBtn.setVisibility(VISIBLE);

        // For is_read 1 the new marker is hidden, for 0 it is shown. For 2 the delete button and
        // marker are hidden and no block is filled. Any other value leaves the marker as it was
        // and goes on.
        if(model.is_read == 1){
            newIcon.setVisibility(GONE);
        }else if(model.is_read == 0){
            newIcon.setVisibility(VISIBLE);
        }else if(model.is_read == 2){
            delNoticeBtn.setVisibility(GONE);
            newIcon.setVisibility(GONE);
            return ;
        }

        switch (type){
            case 1:
                team.setVisibility(VISIBLE);
                teamMsg.setText(model.message);
                teamTime.setText(model.date_entered);

                // Result 1 keeps only the agree icon, drawn as agreed and not clickable. Result 2
                // keeps only the refuse icon. Any other value counts as pending and restores both
                // buttons.
                if(model.team_result == 1){
                    agreeLayout.setVisibility(VISIBLE);
                    rejectLayout.setVisibility(GONE);
                    teamAgree.setBackgroundResource(R.drawable.team_agreed);
                    teamAgree.setClickable(false);
                }else if(model.team_result == 2){
                    rejectLayout.setVisibility(VISIBLE);
                    agreeLayout.setVisibility(GONE);
                    teamRefuse.setBackgroundResource(R.drawable.team_refused);
                    teamRefuse.setClickable(false);
                }else{
                    agreeLayout.setVisibility(VISIBLE);
                    rejectLayout.setVisibility(VISIBLE);
                    teamAgree.setBackgroundResource(R.drawable.team_agree);
                    teamRefuse.setBackgroundResource(R.drawable.team_refuse);
                    teamAgree.setClickable(true);
                    teamRefuse.setClickable(true);
                }

                break;

            case 2:
                match.setVisibility(VISIBLE);
                matchMsg.setText(model.message);
                matchTime.setText(model.date_entered);
                break;

            case 3:
                signUp.setVisibility(VISIBLE);
                signUpMsg.setText(model.message);
                signUpTime.setText(model.date_entered);
                break;

            case 4:
                signIn.setVisibility(VISIBLE);
                signInMsg.setText(model.message);
                // Sign-in rows show model.time. Every other type shows date_entered.
                signInTime.setText(model.time);
                break;
            case 7:
                apply.setVisibility(VISIBLE);
                applyMsg.setText(model.message);
                applyTime.setText(model.date_entered);
                break;
            case 8:
                invite.setVisibility(VISIBLE);
                inviteMsg.setText(model.message);
                inviteTime.setText(model.date_entered);

                if(model.team_result == 1){
                    agreeLayout2.setVisibility(VISIBLE);
                    rejectLayout2.setVisibility(GONE);
                    inviteAgree.setBackgroundResource(R.drawable.team_agreed);
                    inviteAgree.setClickable(false);
                }else if(model.team_result == 2){
                    rejectLayout2.setVisibility(VISIBLE);
                    agreeLayout2.setVisibility(GONE);
                    inviteRefuse.setBackgroundResource(R.drawable.team_refused);
                    inviteRefuse.setClickable(false);
                }else{
                    agreeLayout2.setVisibility(VISIBLE);
                    rejectLayout2.setVisibility(VISIBLE);
                    inviteAgree.setBackgroundResource(R.drawable.team_agree);
                    inviteRefuse.setBackgroundResource(R.drawable.team_refuse);
                    inviteAgree.setClickable(true);
                    inviteRefuse.setClickable(true);
                }
                break;
            case 9:
                inviteRes.setVisibility(VISIBLE);
                inviteApplyMsg.setText(model.message);
                inviteApplyTime.setText(model.date_entered);
                break;
        }
    }
    private String toDataTime(long ct){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(ct));
    }
}
