/*
 * Callback telling that a WheelView's value changed, with old and new value.
 */
package com.evrarel.boolwallet.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
