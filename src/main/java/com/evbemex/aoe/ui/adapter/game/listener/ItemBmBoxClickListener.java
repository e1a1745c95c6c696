package com.evbemex.aoe.ui.adapter.game.listener;

/**
 * Reports a box toggle with its new checked state, the member's id and the row position.
 */
public interface ItemBmBoxClickListener {
    public void clickBox(boolean isChecked, int userId, int position);
}
