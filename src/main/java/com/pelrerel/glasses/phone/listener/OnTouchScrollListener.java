/*
 * Callback contract for the start, progress and end of a touch scroll.
 */
package com.pelrerel.glasses.phone.listener;

public interface OnTouchScrollListener {
    void onTouchScrollStart();
    void onTouchScrollEnd();
    void onTouchScrolling();
}
