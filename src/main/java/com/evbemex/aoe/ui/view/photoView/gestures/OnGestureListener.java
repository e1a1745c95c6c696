package com.evbemex.aoe.ui.view.photoView.gestures;

/**
 * 手势监听器
 * Interface definition for a callback to be invoked when a view is dragged or scaled.
 * 
 */
public interface OnGestureListener {
    /**
     * Callback for when a drag is detected.
     *
     * @param dx The change of the coordinates in the focal point in
     *           the x direction.
     * @param dy The change of the coordinates in the focal point in
     *           the y direction.
     */
    void onDrag(float dx, float dy);

    /**
     * Callback for when the scale is changed
     *
     * @param scaleFactor The relative scale factor from the previous scaling
     *                    event.
     * @param focusX Focal point of the scaling.
     * @param focusY Focal point of the scaling.
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * 当稳定下来的时候调用回调
     * Callback for when the fling
     *
     * @param startX X of the pointer that caused the fling.
     * @param startY Y of the pointer that caused the fling.
     * @param velocityX The sped in pixels per second in the x direction.
     * @param velocityY The sped in pixels per second in the y direction
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
