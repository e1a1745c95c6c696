/*
 * Declares a single no-argument callback, clickTeamIcon, for implementers.
 */
package com.evbemex.aoe.ui.adapter.game.listener;

public interface ItemCheckIdListener {
    public void clickTeamIcon();
}
