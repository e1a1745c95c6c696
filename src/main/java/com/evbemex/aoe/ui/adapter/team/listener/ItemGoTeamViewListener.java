/*
 * Callback for opening a club row, given its position and bean.
 */
package com.evbemex.aoe.ui.adapter.team.listener;

import com.evbemex.aoe.model.json.bean.ResTeamListBean;

/**
 * 查看战队事件监听
 */

public interface ItemGoTeamViewListener {
    void OnClick(int position, ResTeamListBean.ListBean clubData);
}
