/*
 * Text item source for a wheel: item count, string per index, maximum length.
 */
package com.evrarel.boolwallet.wheelview;

public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
