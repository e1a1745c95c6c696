/*
 * Subclass that inflates the competition row layout into itself and assigns the annotated fields
 * of ItemCompetitionListView by id. The constructor registers this view with its own notifier
 * through init_. build then calls onFinishInflate, which inflates the layout once and fires the
 * notifier, which leads to onViewChanged. Until that has happened, every view field is null and
 * bind would dereference null.
 */
package com.evbemex.aoe.ui.itemview.game;

import android.content.Context;
import android.widget.ImageView;

import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.widget.CustomFontTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ItemCompetitionListView_ extends ItemCompetitionListView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ItemCompetitionListView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Inflation runs right away here, because a view created with new does not get an
     * onFinishInflate call from a layout inflater.
     */
    public static ItemCompetitionListView build(Context context) {
        ItemCompetitionListView_ instance = new ItemCompetitionListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_competition_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier it replaces, so the previous one can be restored
        // right after registering.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iv_compet_thumb = ((ImageView) hasViews.findViewById(R.id.iv_compet_thumb));
        competitionTitle = ((CustomFontTextView) hasViews.findViewById(R.id.competitionTitle));
        competitionTeamRequire = ((CustomFontTextView) hasViews.findViewById(R.id.competitionTeamRequire));
        competitionTeamAlready = ((CustomFontTextView) hasViews.findViewById(R.id.competitionTeamAlready));
        game_type = ((CustomFontTextView) hasViews.findViewById(R.id.game_type));
        competition_type = ((CustomFontTextView) hasViews.findViewById(R.id.competition_type));
        competition_open_time = ((CustomFontTextView) hasViews.findViewById(R.id.competition_open_time));
        iv_game_status = ((CustomFontTextView) hasViews.findViewById(R.id.iv_game_status));
    }

}
