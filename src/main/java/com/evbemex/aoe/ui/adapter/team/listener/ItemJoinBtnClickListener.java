/*
 * Callback for a club row's join button, given position and bean.
 */
package com.evbemex.aoe.ui.adapter.team.listener;

import com.evbemex.aoe.model.json.bean.ResTeamListBean;

/**
 * 点击加入事件
 */

public interface ItemJoinBtnClickListener {

    void OnClick(int position, ResTeamListBean.ListBean clubData);

}
