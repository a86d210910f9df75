/*
 * Turns each ContentValues row into a lock-record list cell, and builds a separate placeholder
 * cell with an empty-list image and message. Each row carries its own fields (CoinName,
 * LockAmount, Status, RecordProfitYesterday) and a JSON string in RowProject, which is parsed into
 * a second ContentValues holding plan fields such as the account kind, the yield and the lock
 * times. The showAssets flag, set through setShowAssets, decides whether amounts are formatted or
 * masked with asterisks. It is read at bind time, so a change only shows in cells bound
 * afterwards. Child views are cached in a ViewHolder stored as the cell's tag.
 */
package com.evrarel.boolwallet.trade;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrarel.boolwallet.base.AppContext;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyAdapter;
import com.evrarel.boolwallet.utils.CoinUtil;

import java.util.List;

public class LockRecordListAdapter extends MyAdapter {
    final static String TAG = "LockRecordListAdapter";
    /**
     * Defaults to false, so amounts stay masked until setShowAssets(true) is called.
     */
    boolean showAssets;
    public void setShowAssets(boolean show){
        showAssets = show;
    }

    public LockRecordListAdapter(Context c, List<ContentValues> dataRows) {
        super(c, dataRows);
    }


    @Override
    public View getContentCellView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        try {
            // A new cell is inflated when there is no recycled view, or when its tag is missing or
            // is not this ViewHolder. The empty cell from getNoContentCellView sets no tag, so it
            // is never reused as a record cell.
            if (convertView == null || convertView.getTag() == null || !convertView.getTag().getClass().equals(ViewHolder.class)) {
                convertView = mInflater.inflate(R.layout.lock_record_list_item, parent, false);
                holder = new ViewHolder();
                holder.iconIV = (ImageView) convertView.findViewById(R.id.IconIV);
                holder.titleTV = (TextView) convertView.findViewById(R.id.TitleVT);
                holder.yieldTV = (TextView) convertView.findViewById(R.id.YieldTV);
                holder.incomeTV = (TextView) convertView.findViewById(R.id.IncomeTV);
                holder.markTV = (TextView) convertView.findViewById(R.id.MarkTV);
                holder.kindIV = (ImageView) convertView.findViewById(R.id.KindIV);
                // Storing the holder lets later reuse skip the findViewById lookups.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A failure while binding is logged, and the partly bound view is still returned. One
            // example is a missing key: getAsInteger returns null, and comparing it with an int
            // then throws on unboxing.
            try {
                ContentValues row = getItem(position);
                // Plan fields (ToAccountKind, AnnualizedYield, LockStartTime, LockEndTime) come
                // from this parsed JSON, not from the row itself.
                ContentValues item = myFunc.jsonObjectToContentValues(row.getAsString("RowProject"));

                // The icon resource is "co_" plus the lowercased coin name, so "BTC" looks up
                // mipmap co_btc. If the name is empty or no such resource exists (id 0), the image
                // falls back to the layout's co_usdt.
                holder.iconIV.setImageResource(R.mipmap.co_usdt);
                if (row.getAsString("CoinName").length() > 0) {
                    String coinIcoName = "co_" + row.getAsString("CoinName").toLowerCase();
                    int coinIco = myFunc.getResID(myContext, "mipmap", coinIcoName);
                    if (coinIco != 0) {
                        holder.iconIV.setImageResource(coinIco);
                    }
                }

                // Kind 2 shows the svip badge and kind 1 the vip badge. Any other kind uses GONE
                // so that a recycled cell does not keep a badge from an earlier row.
                if (item.getAsInteger("ToAccountKind") == 2) {
                    holder.kindIV.setImageResource(R.mipmap.ico_svip);
                    holder.kindIV.setVisibility(View.VISIBLE);
                } else if (item.getAsInteger("ToAccountKind") == 1) {
                    holder.kindIV.setImageResource(R.mipmap.ico_vip);
                    holder.kindIV.setVisibility(View.VISIBLE);
                } else {
                    holder.kindIV.setVisibility(View.GONE);
                }

                String assets;
                if (showAssets) assets = CoinUtil.formatToAmountMaxByCoin(row.getAsString("LockAmount"), row.getAsString("CoinName"));
                else assets = "******";
                // For example, a masked BTC row reads "****** BTC".
                holder.titleTV.setText(assets +" "+row.getAsString("CoinName"));

                holder.yieldTV.setText(item.getAsString("AnnualizedYield"));
                // Times are in seconds, so the current millis are divided by 1000. Status 1 shows
                // days counted from the start, and status 2 shows the lock length and the days
                // until it ends. Any other status clears markTV and incomeTV.
                if (row.getAsInteger("Status") == 1) {
                    // Counts the days from the lock start to now.
                    int dayLeft = myFunc.getDateDays(item.getAsLong("LockStartTime"), System.currentTimeMillis() / 1000, false);
                    holder.markTV.setText(AppContext.getString_(R.string.lock_start_dayLeft, dayLeft));
                    // While this status is active, no income figure is shown, only "--" or the
                    // mask.
                    if (showAssets) holder.incomeTV.setText("--");
                    else holder.incomeTV.setText("******");
                } else if (row.getAsInteger("Status") == 2) {
                    // dayLeft is the lock length, from start to end. dayLeftExpire counts from now
                    // to the end. Both fill the two placeholders of lock_end_dayLeft.
                    int dayLeft = myFunc.getDateDays(item.getAsLong("LockEndTime"), item.getAsLong("LockStartTime"), true);
                    int dayLeftExpire = myFunc.getDateDays(item.getAsLong("LockEndTime"), System.currentTimeMillis() / 1000, true);
                    holder.markTV.setText(AppContext.getString_(R.string.lock_end_dayLeft, dayLeft, dayLeftExpire));
                    // Shows yesterday's profit with a "+ " prefix, formatted for the row's coin.
                    if (showAssets) holder.incomeTV.setText("+ " + CoinUtil.formatToAmountMaxByCoin(row.getAsString("RecordProfitYesterday"), row.getAsString("CoinName")));
                    else holder.incomeTV.setText("******");
                } else {
                    // Both texts are cleared because a recycled cell may still hold another row's
                    // values.
                    holder.markTV.setText("");
                    holder.incomeTV.setText("");
                }
            }catch (Exception e2){
                Log.e(TAG, "getContentCellView Exception B: ", e2);
            }
        } catch (Exception e) {
            Log.e(TAG, "getContentCellView Exception A: ", e);
        }
        // If inflating itself failed, this is the view that was passed in, which may be null.
        return convertView;
    }

    @Override
    public View getNoContentCellView(ViewGroup parent) {
        // A fresh view is inflated on every call, with no recycling.
        View convertView = mInflater.inflate(R.layout.public_cell_empty, parent, false);
        ((ImageView) convertView.findViewById(R.id.CellTipsImgV)).setImageResource(R.mipmap.list_empty);
        ((TextView) convertView.findViewById(R.id.CellMessageTV)).setText(R.string.lock_empty);
        return convertView;
    }



    /**
     * Caches the six child views of lock_record_list_item.
     */
    static class ViewHolder {
        ImageView iconIV;
        TextView titleTV;
        TextView yieldTV;
        TextView incomeTV;
        TextView markTV;
        ImageView kindIV;
    }
}
