package com.evbemex.aoe.ui.view.photoView.gestures;

import android.view.MotionEvent;

/**
 * 手势探测器接口
 * Interface for Gesture Detectors.
 * 
 */
public interface GestureDetector {
    /**
     * 触摸事件
     * @param ev the MotionEvent received from the View.
     */
    boolean onTouchEvent(MotionEvent ev);
    /**
     * 设置一个监听器监听手势事件
     * @param listener the listener to set.
     */
    void setOnGestureListener(OnGestureListener listener);

    /**
     * 检查探测器是否处于拖动状态
     * @return true if a drag event is in progress
     */
    boolean isDragging();

    /**
     * 检查探测器测是否处于扩展状态
     * @return true if a scale event is in progress
     */
    boolean isScaling();
}
