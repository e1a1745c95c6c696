package com.evbemex.aoe.ui.adapter.notify.listener;

import com.evbemex.aoe.db.model.NewsModel;

/**
 * Reports a to-do toggle with its checked state, row position and model.
 */
public interface OnApplyTodoListener {
    public void onTodoClick(boolean check, int position, NewsModel model);
}
