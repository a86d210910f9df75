/*
 * Callback telling that a WheelView item was clicked, with its index.
 */
package com.evrarel.boolwallet.wheelview;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
