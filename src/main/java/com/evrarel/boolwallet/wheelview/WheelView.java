/*
 * The adapter is the only source of items. setViewAdapter and every data-set change rebuild all
 * child views, then reapply the selected flag from currentItem. A tap first goes to the clicking
 * listeners and then through setCurrentItem, which notifies the changing listeners only when the
 * index actually changes. All items are plain children of a vertical LinearLayout, created at
 * once.
 */
package com.evrarel.boolwallet.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evrarel.boolwallet.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker column: shows the items of its WheelViewAdapter one above the other; the current one
 * is marked selected. A tap on an item reports the click and makes it current, and a change of
 * the current item reports old and new index to the changing listeners.
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter viewAdapter;
    /**
     * An adapter index. Each rebuild keeps it below the item count.
     */
    private int currentItem = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    /**
     * One observer instance serves the view's whole life, so unregistering always removes the same
     * object that was registered.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            layoutItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter is detached first so that its later changes no longer rebuild this view.
        if (viewAdapter != null) viewAdapter.unregisterDataSetObserver(observer);
        viewAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        layoutItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Requests with no adapter, an index out of range or the current index are ignored without
        // any callback. For example, tapping the current item reports a click but no change.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        // Selection is marked before the listeners run, so they see the children already updated.
        markCurrent();
        for (OnWheelChangedListener l : changingListeners) l.onChanged(this, old, index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    /**
     * getItem gets a null convertView, so every rebuild creates fresh item views.
     */
    private void layoutItems() {
        removeAllViews();
        if (viewAdapter == null) return;
        int count = viewAdapter.getItemsCount();
        if (count == 0) {
            // With no items, the adapter's empty view is shown if it returns one; otherwise the
            // column stays blank.
            View empty = viewAdapter.getEmptyItem(null, this);
            if (empty != null) addView(empty);
            return;
        }
        // Clamps after the adapter shrinks without notifying the changing listeners. For example,
        // a current item of 5 with 3 items left becomes 2.
        if (currentItem >= count) currentItem = count - 1;
        for (int i = 0; i < count; i++) {
            final int index = i;
            View item = viewAdapter.getItem(i, null, this);
            // index is a per-item final copy, so each listener reports its own position.
            item.setOnClickListener(v -> {
                for (OnWheelClickedListener l : clickingListeners) l.onItemClicked(this, index);
                setCurrentItem(index);
            });
            addView(item);
        }
        markCurrent();
    }

    private void markCurrent() {
        // A child's position equals its adapter index because items are added in adapter order.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == currentItem);
        }
    }
}
