/*
 * Reports a read event with a type, row position and model.
 */
package com.evbemex.aoe.ui.adapter.notify.listener;

import com.evbemex.aoe.db.model.NewsModel;

public interface OnNewsReadListener {
    public void onNewsReaded(int type, int position, NewsModel model);
}
