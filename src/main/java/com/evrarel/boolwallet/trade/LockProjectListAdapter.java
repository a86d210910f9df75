/*
 * Binds each lock project row, a ContentValues from the list given to MyAdapter, onto a
 * lock_project_item cell. The cell shows a coin icon, title, annualized yield, lock start and end
 * dates and a colored status badge. getContentCellView caches the cell's child views in a
 * ViewHolder kept as the view's tag, so a recycled cell only has its data rebound.
 * getNoContentCellView supplies the placeholder cell used for an empty list.
 */
package com.evrarel.boolwallet.trade;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyAdapter;

import java.util.List;

public class LockProjectListAdapter extends MyAdapter {

    boolean showAssets;
    public void setShowAssets(boolean flag) {
        showAssets = flag;
    }

    public LockProjectListAdapter(Context context, List<ContentValues> list) {
        super(context, list);
    }

    static final String TAG = "LockProjectListAdapter";

    /**
     * Holds the child views found once per inflated cell, so a recycled cell skips the
     * findViewById lookups.
     */
    static class ViewHolder {
        ImageView iconIV;
        TextView titleTV;
        TextView yieldTV;
        TextView startTimeTV;
        TextView endTimeTV;
        TextView statusTV;
    }

    @Override
    public View getContentCellView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder = null;
            // A recycled view is reused only when its tag is exactly this ViewHolder class. A view
            // with no tag or with another tag type, such as the empty cell, is inflated fresh
            // instead of failing the cast.
            if (convertView != null && convertView.getTag() != null && convertView.getTag().getClass().equals(ViewHolder.class)) { //判断转换是否有效
                holder = (ViewHolder) convertView.getTag();
            } else { //创建新的布局和ViewHolder
                convertView = mInflater.inflate(R.layout.lock_project_item, parent, false);
                holder = new ViewHolder();
                holder.iconIV = (ImageView) convertView.findViewById(R.id.IconIV);
                holder.titleTV = (TextView) convertView.findViewById(R.id.TitleVT);
                holder.yieldTV = (TextView) convertView.findViewById(R.id.YieldTV);
                holder.startTimeTV = (TextView) convertView.findViewById(R.id.StartTimeTV);
                holder.endTimeTV = (TextView) convertView.findViewById(R.id.EndTimeTV);
                holder.statusTV = (TextView) convertView.findViewById(R.id.StatusTV);
                convertView.setTag(holder);
            }
            // The inner catch keeps one bad row from losing the whole cell. A missing key, such as
            // a null CoinName on length() or a null Status on unboxing, is logged as B. The views
            // set so far keep their values, and convertView is still returned.
            try {
                ContentValues rowValue = getItem(position);

                // An empty CoinName, or no mipmap named co_<lowercased coin>, shows the layout's
                // co_usdt. Example: CoinName ABC looks up co_abc.
                holder.iconIV.setImageResource(R.mipmap.co_usdt);
                if (rowValue.getAsString("CoinName").length() > 0) {
                    String iconName = "co_" + rowValue.getAsString("CoinName").toLowerCase();

                    int rid = myFunc.getResID(myContext, "mipmap", iconName);
                    if (rid != 0) {
                        holder.iconIV.setImageResource(rid);
                    }
                }

                holder.titleTV.setText(rowValue.getAsString("Title"));
                // The yield string is shown as sent with a percent sign appended, so 12.5 becomes
                // 12.5%.
                holder.yieldTV.setText(rowValue.getAsString("AnnualizedYield") + "%");
                holder.startTimeTV.setText(myFunc.timeStampToDate(rowValue.getAsLong("LockStartTime")));
                holder.endTimeTV.setText(myFunc.timeStampToDate(rowValue.getAsLong("LockEndTime")));

                // Status picks the label, text color and badge shape: 0 uses the coming strings, 1
                // the lock strings and 2 the locking strings. Any other value matches no case and
                // leaves the badge as it was.
                switch (rowValue.getAsInteger("Status")) {
                    case 0:
                        holder.statusTV.setText(R.string.lock_project_coming);
                        holder.statusTV.setTextColor(myContext.getResources().getColor(R.color.whiteColor));
                        holder.statusTV.setBackgroundResource(R.drawable.shape_lock_no);
                        break;
                    case 1:
                        holder.statusTV.setText(R.string.lock_project_lock);
                        holder.statusTV.setTextColor(myContext.getResources().getColor(R.color.whiteColor));
                        holder.statusTV.setBackgroundResource(R.drawable.shape_lock);
                        break;
                    case 2:
                        holder.statusTV.setText(R.string.lock_project_locking);
                        holder.statusTV.setTextColor(myContext.getResources().getColor(R.color.greenColor));
                        holder.statusTV.setBackgroundResource(R.drawable.shape_locking);
                        break;
                }
            } catch (Exception ex) {
                Log.e(TAG, "getContentCellView Exception B: ", ex);
            }
        } catch (Exception ex) {
            Log.e(TAG, "getContentCellView Exception A: ", ex);
        }
        return convertView;
    }

    /**
     * Inflates a new public_cell_empty view on every call, without reuse, and sets its tip image
     * to list_empty.
     */
    @Override
    public View getNoContentCellView(ViewGroup parent) {
        View convertView = mInflater.inflate(R.layout.public_cell_empty, parent, false);
        ImageView img_v = convertView.findViewById(R.id.CellTipsImgV);
        img_v.setImageResource(R.mipmap.list_empty);
        return convertView;
    }
}
