/*
 * Gives every row one shared click listener that turns a tap into the row's adapter position for
 * OnItemClickListener. Rows get that listener when attached to the window, or at once in
 * setOnItemClickListener for rows already shown. setTransparentDivider adds a spacing decoration,
 * replacing the one it added before.
 */
package com.evrarel.boolwallet.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that reports taps on its rows through {@link OnItemClickListener}. A row whose
 * adapter already set its own click listener keeps it.
 */
public class WrapRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;
    private ItemDecoration divider;

    public WrapRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Rows attached while no listener is set are skipped here; setOnItemClickListener
                // covers them later. A recycled row that already has rowClick keeps it, because
                // hasOnClickListeners is then true.
                if (onItemClickListener != null && !view.hasOnClickListeners()) {
                    view.setOnClickListener(rowClick);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    private final OnClickListener rowClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position is looked up at tap time, so it stays correct after items move.
            int position = getChildAdapterPosition(v);
            // A row with no adapter position, such as one being removed, or a cleared listener
            // drops the tap.
            if (onItemClickListener != null && position != NO_POSITION) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    };

    /**
     * Passing null stops the callbacks, but rows keep rowClick, which then does nothing.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        // Rows already on screen get the listener now; later rows get it when attached.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!child.hasOnClickListeners()) child.setOnClickListener(rowClick);
        }
    }

    /**
     * Leaves a transparent gap of the given pixels between rows, along the layout's orientation.
     */
    public void setTransparentDivider(final int space) {
        // Removing the earlier decoration stops gaps from adding up: calling with 10 and then 20
        // leaves a 20px gap, not 30.
        if (divider != null) removeItemDecoration(divider);
        divider = new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                // The first item, and any view with no adapter position, gets no offset, so the
                // gap only appears between rows.
                if (parent.getChildAdapterPosition(view) <= 0) return;
                LayoutManager lm = parent.getLayoutManager();
                // Only a horizontal LinearLayoutManager, or a subclass of it, puts the gap on the
                // left; any other layout manager gets it on top.
                if (lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == HORIZONTAL) {
                    outRect.left = space;
                } else {
                    outRect.top = space;
                }
            }
        };
        addItemDecoration(divider);
    }
}
