/*
 * Callback pair marking when WheelView scrolling starts and when it finishes.
 */
package com.evrarel.boolwallet.wheelview;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
