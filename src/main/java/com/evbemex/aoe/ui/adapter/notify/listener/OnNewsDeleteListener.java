/*
 * Reports a delete request with the row position and its model.
 */
package com.evbemex.aoe.ui.adapter.notify.listener;

import com.evbemex.aoe.db.model.NewsModel;

public interface OnNewsDeleteListener {
    public void onDelete(int position, NewsModel model);
}
