/*
 * Contract for an adapter that moves an item between two positions and hides one position.
 */
package com.evbemex.aoe.ui.view.dragGridview;

public interface DragGridBaseAdapter {
		
		public void reorderItems(int oldPosition, int newPosition);
		
		public void setHideItem(int hidePosition);
	}
