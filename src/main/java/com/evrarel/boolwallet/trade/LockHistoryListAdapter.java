/*
 * Binds each record to a recycled list item, showing the coin icon, account-kind badge,
 * unlock-type tag, locked amount with coin name, yield and profit. Each row's RowProject JSON
 * string is parsed on every bind to get the badge kind and the yield. When showAssets is false,
 * both amounts become six asterisks. getNoContentCellView supplies the empty-state item. Binding
 * errors are logged instead of thrown, and the view is returned as far as it was filled.
 */
package com.evrarel.boolwallet.trade;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyAdapter;
import com.evrarel.boolwallet.utils.CoinUtil;

import java.util.List;

public class LockHistoryListAdapter extends MyAdapter {

    static final String TAG = "LockHistoryListAdapter";

    /**
     * Defaults to false, so amounts stay masked until setShowAssets is called.
     */
    boolean showAssets;


    public void setShowAssets(boolean _showAssets) {
        showAssets = _showAssets;

    }


    public LockHistoryListAdapter(Context _mContext, List<ContentValues> _list) {
        super(_mContext, _list);
    }


    @Override
    public View getContentCellView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ContentValues celValue;
        ContentValues celValueProject;
        try {

            // A convertView is reused only when its tag is exactly a ViewHolder. A missing or
            // differently tagged view is inflated fresh, and its children are cached in a new
            // holder.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag().getClass().equals(ViewHolder.class))) {
                convertView = mInflater.inflate(R.layout.lock_history_item, parent, false);
                holder = new ViewHolder();
                holder.cellLay = (RelativeLayout) convertView.findViewById(R.id.CellLay);
                holder.iconIV = (ImageView) convertView.findViewById(R.id.IconIV);
                holder.titleTV = (TextView) convertView.findViewById(R.id.TitleVT);
                holder.yieldTV = (TextView) convertView.findViewById(R.id.YieldTV);
                holder.incomeTV = (TextView) convertView.findViewById(R.id.IncomeTV);
                holder.kindIV = (ImageView) convertView.findViewById(R.id.KindIV);
                holder.tagTV = (TextView) convertView.findViewById(R.id.TagTV);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            try {

                // Only position 0 gets explicit padding: 15 dp horizontally and 11 dp vertically,
                // converted to pixels by myFunc.dp2px.
                if (position == 0) {
                    holder.cellLay.setPadding(myFunc.dp2px(myContext, 15), myFunc.dp2px(myContext, 11), myFunc.dp2px(myContext, 15), myFunc.dp2px(myContext, 11));
                }


                celValue = getItem(position);
                celValueProject = myFunc.jsonObjectToContentValues(celValue.getAsString("RowProject"));

                // The icon name is co_ plus the lowercased coin name, so BTC becomes co_btc. When
                // the resource id is 0, the layout's default co_usdt icon is shown.
                holder.iconIV.setImageResource(R.mipmap.co_usdt);
                if (celValue.getAsString("CoinName").length() > 0) {
                    String iconRes = "co_" + (celValue.getAsString("CoinName")).toLowerCase();
                    int resId = myFunc.getResID(myContext, "mipmap", iconRes);
                    if (resId != 0) {
                        holder.iconIV.setImageResource(resId);
                    }
                }


                // ToAccountKind 2 shows the svip badge and 1 shows the vip badge. Any other value
                // hides the badge, so a recycled row does not keep an old one. A missing value
                // fails unboxing and is caught below, which leaves the rest of the row unbound.
                if (celValueProject.getAsInteger("ToAccountKind") == 2) {
                    holder.kindIV.setVisibility(View.VISIBLE);
                    holder.kindIV.setImageResource(R.mipmap.ico_svip);
                } else if (celValueProject.getAsInteger("ToAccountKind") == 1) {
                    holder.kindIV.setVisibility(View.VISIBLE);
                    holder.kindIV.setImageResource(R.mipmap.ico_vip);
                } else {
                    holder.kindIV.setVisibility(View.GONE);
                }

                // UnLockType 2 gets the advance-unlock tag; every other value gets the expiry tag,
                // each with its own text colour and background shape.
                if (celValue.getAsInteger("UnLockType") == 2) {
                    holder.tagTV.setText(R.string.lock_unlock_advance);
                    holder.tagTV.setTextColor(0xFFF18800);
                    holder.tagTV.setBackgroundResource(R.drawable.shape_lock_tag_y);

                } else {
                    holder.tagTV.setText(R.string.lock_unlock_expire);
                    holder.tagTV.setTextColor(0xFF447BF9);
                    holder.tagTV.setBackgroundResource(R.drawable.shape_lock_tag_b);
                }


                String lockAmount;
                // CoinUtil formats the amount for the record's coin, so CoinName BTC yields the
                // formatted amount followed by " BTC". When amounts are hidden, the coin name
                // still follows the asterisks.
                if (this.showAssets) {
                    lockAmount = CoinUtil.formatToAmountMaxByCoin(celValue.getAsString("LockAmount"), celValue.getAsString("CoinName"));
                } else {
                    lockAmount = "******";
                }
                holder.titleTV.setText(lockAmount + " " + celValue.getAsString("CoinName"));
                holder.yieldTV.setText(celValueProject.getAsString("AnnualizedYield"));

                // Profit gets a "+ " prefix only when it is shown; the masked text has no sign.
                if (this.showAssets) {
                    holder.incomeTV.setText("+ " + CoinUtil.formatToAmountMaxByCoin(celValue.getAsString("LockProfit"), celValue.getAsString("CoinName")));
                } else {
                    holder.incomeTV.setText("******");
                }

            } catch (Exception e) {
                // The partly filled view is still returned, so one bad record does not stop the
                // list from drawing.
                Log.e(TAG, "getContentCellView Exception B: ", e);
            }

        } catch (Exception e) {
            Log.e(TAG, "getContentCellView Exception A: ", e);
        }

        return convertView;
    }


    @Override
    public View getNoContentCellView(ViewGroup parent) {
        View convertView;

        // A new view is inflated on every call, with no holder and no reuse.
        convertView = mInflater.inflate(R.layout.public_cell_empty, parent, false);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.CellTipsImgV);
        imageView.setImageResource(R.mipmap.list_empty);
        return convertView;
    }


    /**
     * Caches the child views, so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder {
        RelativeLayout cellLay;
        ImageView iconIV;
        TextView titleTV;
        TextView yieldTV;
        TextView incomeTV;
        ImageView kindIV;
        TextView tagTV;
    }


}
