/*
 * Callbacks that let a view holder react when its item is selected and when it is cleared.
 */
package com.evrarel.boolwallet.trade.widget;

public interface ItemTouchHelperViewHolder {
    //itemview选中时
    void onItemSelected();

    //itemview取消选中时
    void onItemClear();
}
