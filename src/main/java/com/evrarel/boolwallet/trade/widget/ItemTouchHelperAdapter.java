package com.evrarel.boolwallet.trade.widget;

/**
 * 此接口实现对itemview的操作
 */
public interface ItemTouchHelperAdapter {
    //数据交换
    boolean onItemMove(int fromPosition, int toPosition);
    //删除数据
    void onItemDismiss(int position);
}
