/*
 * Single callback that receives the view holder whose item view starts being dragged.
 */
package com.evrarel.boolwallet.trade.widget;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    //开始拖动一个view时触发
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
