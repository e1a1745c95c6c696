package com.evbemex.aoe.ui.adapter.game.listener;

import com.evbemex.aoe.model.json.bean.ResSignListBean2;

/**
 * Reports a sign action with the battle id, the row position and that row's bean.
 */
public interface ItemSignClickListener {
    public void onSigned(int battleId, int position, ResSignListBean2.ListBean listBean);
}
