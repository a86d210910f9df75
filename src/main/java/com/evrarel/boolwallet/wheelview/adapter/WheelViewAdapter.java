/*
 * View item source for a wheel. It gives an item count, a view per index or an empty view, each
 * taking a convertView and the parent, and DataSetObserver registration.
 */
package com.evrarel.boolwallet.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
