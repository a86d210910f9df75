/*
 * Binds lock project rows from a list of ContentValues, showing each row's coin icon, title,
 * yield, lock dates and status badge. TradeIndex builds a new adapter on each redraw, then calls
 * setIsAll and setOnItemClickListener, and a tap reports the row's bind-time position back through
 * ItemClickListener.
 */
package com.evrarel.boolwallet.trade;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrarel.boolwallet.base.AppContext;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.inc.MyFunction;

import java.util.List;

public class TradeIndexAdapter extends RecyclerView.Adapter<TradeIndexAdapter.ViewHolder> {

    /**
     * Stored as passed in, without a copy. TradeIndex may pass a subList view of its project list.
     */
    private final List<ContentValues> dataList;

    Context context;
    MyFunction myFunc;
    /**
     * When true, the last row gets a bottom-rounded background because no "more" row follows it.
     */
    boolean isAll = false;

    public TradeIndexAdapter(List<ContentValues> data) {
        this.dataList = data;
    }

    public void setIsAll(boolean isAll){
        this.isAll = isAll;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context and myFunc are set when a holder is created. onBindViewHolder uses them, which
        // works because RecyclerView creates a holder before binding it.
        context = parent.getContext();
        myFunc = new MyFunction();
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trade_index_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ContentValues item = dataList.get(position);

        // Holders are recycled, so the background is set on every bind. Otherwise a row that was
        // once last would keep its rounded bottom. For example, with 5 rows and isAll true, only
        // position 4 gets it.
        if(isAll && position+1 == dataList.size()){
            holder.getCellLay().setBackgroundResource(R.drawable.public_cell_bg_r8_bottom);
        } else {
            holder.getCellLay().setBackground(holder.defaultCellBg);
        }

        // The icon is reset to the layout default first, so a recycled row with no matching mipmap
        // does not keep the previous coin's icon. The lookup uses "co_" plus the lowercased
        // CoinName, and a resID of 0 means no match.
        holder.getIcon().setImageDrawable(holder.defaultIcon);
        if(item.getAsString("CoinName").length() > 0) {
            String coinNameLC = "co_" + item.getAsString("CoinName").toLowerCase();
            int resID = myFunc.getResID(context, "mipmap", coinNameLC);
            if (resID != 0) {
                holder.getIcon().setImageResource(resID);
            }
        }

        holder.getTitle().setText(item.getAsString("Title"));
        holder.getYield().setText(item.getAsString("AnnualizedYield")+"%");
        holder.getStartTime().setText(myFunc.timeStampToDate(item.getAsLong("LockStartTime")));
        holder.getEndTime().setText(myFunc.timeStampToDate(item.getAsLong("LockEndTime")));
        // Statuses 0, 1 and 2 map to three badge texts, colours and shapes. Any other value leaves
        // the badge as it was last bound on this holder.
        switch (item.getAsInteger("Status")){
            case 0:
                holder.getStatus().setText(AppContext.getString_(R.string.lock_project_coming));
                holder.getStatus().setTextColor(context.getResources().getColor(R.color.whiteColor));
                holder.getStatus().setBackgroundResource(R.drawable.shape_lock_no);
                break;
            case 1:
                holder.getStatus().setText(AppContext.getString_(R.string.lock_project_lock));
                holder.getStatus().setTextColor(context.getResources().getColor(R.color.whiteColor));
                holder.getStatus().setBackgroundResource(R.drawable.shape_lock);
                break;
            case 2:
                holder.getStatus().setText(AppContext.getString_(R.string.lock_project_locking));
                holder.getStatus().setTextColor(context.getResources().getColor(R.color.greenColor));
                holder.getStatus().setBackgroundResource(R.drawable.shape_locking);
                break;
        }
        // The listener is called without a null check, so setOnItemClickListener must be called
        // before any row can be tapped.
        holder.itemView.setOnClickListener(view -> mItemClickListener.onItemClick(holder, position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout cellLay;
        private final ImageView iconIV;
        private final TextView titleTV;
        private final TextView yieldTV;
        private final TextView startTimeTV;
        private final TextView endTimeTV;
        private final TextView statusTV;
        /**
         * Captured from the freshly inflated layout so each bind can restore the default
         * background and icon.
         */
        private final Drawable defaultCellBg;
        private final Drawable defaultIcon;

        public ViewHolder(View view) {
            super(view);
            cellLay = view.findViewById(R.id.CellLay);
            iconIV = view.findViewById(R.id.IconIV);
            titleTV = view.findViewById(R.id.TitleVT);
            yieldTV = view.findViewById(R.id.YieldTV);
            startTimeTV = view.findViewById(R.id.StartTimeTV);
            endTimeTV = view.findViewById(R.id.EndTimeTV);
            statusTV = view.findViewById(R.id.StatusTV);
            defaultCellBg = cellLay.getBackground();
            defaultIcon = iconIV.getDrawable();
        }

        public RelativeLayout getCellLay() {return cellLay;}

        public ImageView getIcon() {
            return iconIV;
        }

        public TextView getTitle() {
            return titleTV;
        }

        public TextView getYield() {return yieldTV;}

        public TextView getStartTime() {
            return startTimeTV;
        }

        public TextView getEndTime() {
            return endTimeTV;
        }

        public TextView getStatus() {
            return statusTV;
        }
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    // 接口实现类回调
    public interface ItemClickListener {
        /**
         * pos is the adapter position captured at bind time, which TradeIndex uses as an index
         * into its full project list.
         */
        void onItemClick(RecyclerView.ViewHolder holder, int pos);
    }
}
