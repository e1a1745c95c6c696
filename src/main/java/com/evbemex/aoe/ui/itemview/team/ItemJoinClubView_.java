/*
 * Generated subclass that carries out ItemJoinClubView's annotations: it inflates item_club into
 * itself once, assigns each annotated view by id, attaches click listeners for the row and the
 * enter button, and gets gameDao from GameDaoImpl_. Callers create it through build, which runs
 * onFinishInflate so the views exist before bind. The listener registered in init_ is what runs
 * onViewChanged once inflation notifies it.
 */
package com.evbemex.aoe.ui.itemview.team;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evbemex.aoe.R;
import com.evbemex.aoe.db.dao.impl.GameDaoImpl_;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemJoinClubView_
    extends ItemJoinClubView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation when onFinishInflate is called by build and again by the
     * framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemJoinClubView_(Context context) {
        super(context);
        init_();
    }

    public static ItemJoinClubView build(Context context) {
        ItemJoinClubView_ instance = new ItemJoinClubView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_club, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The listener registration and the bean lookup both run while this view's notifier is the
        // static one. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        gameDao = GameDaoImpl_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        clubName = ((CustomFontTextView) hasViews.findViewById(R.id.clubName));
        clubDes = ((CustomFontTextView) hasViews.findViewById(R.id.clubDes));
        successPercent = ((CustomFontTextView) hasViews.findViewById(R.id.successPercent));
        clubPerson = ((CustomFontTextView) hasViews.findViewById(R.id.clubPerson));
        enterBtn = ((CustomFontTextView) hasViews.findViewById(R.id.enterBtn));
        clubImg = ((ImageView) hasViews.findViewById(R.id.clubImg));
        item = ((RelativeLayout) hasViews.findViewById(R.id.item));
        if ((item!= null)) {
            item.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    ItemJoinClubView_.this.intoClubDetail();
                }

            });
        }
        // Setting a click listener makes enterBtn clickable; bind runs later and its setClickable
        // calls decide the final state for each club.
        if ((enterBtn!= null)) {
            enterBtn.setOnClickListener(new android.view.View.OnClickListener() {


                public void onClick(View view) {
                    ItemJoinClubView_.this.joinApply();
                }

            });
        }
    }

}
