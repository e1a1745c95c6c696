package com.evbemex.aoe.ui.adapter.notify.listener;

import com.evbemex.aoe.db.model.NewsModel;

/**
 * Reports an agree (true) or refuse (false) on a to-do, with its row position and model.
 */
public interface OnApplyTodoListener {
    public void onTodoClick(boolean isAgree, int position, NewsModel model);
}
