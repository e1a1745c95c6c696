/*
 * Callback for an invite click, given the row position and user bean.
 */
package com.evbemex.aoe.ui.adapter.team.listener;

import com.evbemex.aoe.model.json.bean.ResInviteUserBean;

/**
 * 邀请点击事件
 */

public interface UserInviteClickListener {
    void onInviteClick(int position, ResInviteUserBean.DataBean userBean);
}
