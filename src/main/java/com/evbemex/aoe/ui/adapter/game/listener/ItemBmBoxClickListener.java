package com.evbemex.aoe.ui.adapter.game.listener;

/**
 * Reports a box toggle with its new checked state, row index and box id.
 */
public interface ItemBmBoxClickListener {
    public void clickBox(boolean isChecked, int index, int boxId);
}
