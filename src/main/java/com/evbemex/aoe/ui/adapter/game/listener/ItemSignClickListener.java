package com.evbemex.aoe.ui.adapter.game.listener;

import com.evbemex.aoe.model.json.bean.ResSignListBean2;

/**
 * Reports a sign action with the row position, the sign value and that row's bean.
 */
public interface ItemSignClickListener {
    public void onSigned(int pos, int sign, ResSignListBean2.ListBean listBean);
}
