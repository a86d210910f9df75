// Stand-in for MarqueeView: not served by any registry; written from the app's calls.
package com.xj.marqueeview.base;

import android.util.SparseArray;
import android.view.View;

/** One inflated marquee item and a cache of its child views by id. */
public class ViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = convertView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }
}
