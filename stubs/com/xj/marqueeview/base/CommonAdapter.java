// Stand-in for MarqueeView: not served by any registry; written from the app's calls.
package com.xj.marqueeview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Makes one view per item from [layoutId]; the subclass fills it in [convert]. */
public abstract class CommonAdapter<T> {
    protected final Context mContext;
    protected final int mLayoutId;
    protected final List<T> mDatas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public View getItemView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        convert(new ViewHolder(view), mDatas.get(position), position);
        return view;
    }

    protected abstract void convert(ViewHolder viewHolder, T item, int position);
}
