/*
 * RecyclerView adapter that shows each Market as a checkbox labelled with its name, with "-"
 * turned into "/", next to its icon. Checked state lives in a name-to-Boolean map. The constructor
 * fills it with false for every item, and setMap replaces it and rebinds. A checkbox click flips
 * its map entry, but refuses a new check when three entries are already true: it unchecks the box
 * and posts SelectTipEvent on the EventBus it was given. getMap returns the live map so the caller
 * can read the choices, and row clicks go to an optional ItemClickListener.
 */
package com.evrarel.boolwallet.trade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.trade.bean.Market;
import com.evrarel.boolwallet.trade.bean.SelectTipEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectFollowCoinAdapter extends RecyclerView.Adapter<SelectFollowCoinAdapter.ItemViewHolder> {
    private final EventBus eventBus;
    private final List<Market> mItems;
    /**
     * Null unless setOnItemClickListener is called; row clicks are ignored while it is null.
     */
    private ItemClickListener mItemClickListener;
    public HashMap<String, Boolean> map;

    public SelectFollowCoinAdapter(List<Market> items, EventBus eventBus) {
        this.mItems = items;
        this.eventBus = eventBus;
        map = new HashMap<>();
        this.init();
    }

    /**
     * Every item starts unchecked.
     */
    private void init() {
        if (this.mItems != null && this.mItems.size() > 0) {
            int count = this.mItems.size();
            for (int i = 0; i < count; i++) {
                this.map.put(this.mItems.get(i).getName(), false);
            }
        }
    }

    public SelectFollowCoinAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_follow_coin_item, parent, false);
        return new SelectFollowCoinAdapter.ItemViewHolder(view);
    }

    public void onBindViewHolder(final SelectFollowCoinAdapter.ItemViewHolder holder, final int position) {
        if (this.mItems != null && this.mItems.size() > 0) {
            holder.checkBox.setText(this.mItems.get(position).getName().replace("-", "/"));
            // The tag keeps the raw name so the click listener can use it as the map key.
            holder.checkBox.setTag(this.mItems.get(position).getName());
            // An icon of 0 means no resource was found. Clearing the drawable stops a recycled row
            // from showing the previous icon.
            if(this.mItems.get(position).getIcon() != 0) holder.iconIV.setImageResource(this.mItems.get(position).getIcon());
            else holder.iconIV.setImageDrawable(null);

            if (this.map != null) {
                // Every item name must be a key in the map, because a missing key returns null and
                // throws when unboxed.
                holder.checkBox.setChecked(this.map.get(this.mItems.get(position).getName()));
            } else {
                holder.checkBox.setChecked(false);
            }

            // The CheckBox has already toggled itself when onClick runs. With three true entries,
            // clicking an unchecked fourth box reverts it and posts the tip. Clicking one of the
            // three checked boxes passes, because its entry is true, and flips that entry to
            // false.
            holder.checkBox.setOnClickListener(view -> {
                String msg = (String) view.getTag();
                if (this.map != null) {
                    if (this.selected(this.map) >= 3 && !this.map.get(msg)) {
                        holder.checkBox.setChecked(false);
                        eventBus.post(new SelectTipEvent(true));
                    } else {
                        if (this.map.get(msg)) {
                            this.map.put(msg, false);
                        } else {
                            this.map.put(msg, true);
                        }

                    }
                }
            });
            // The position is read at click time, since the position bound here can go stale.
            holder.itemView.setOnClickListener(view -> {
                if (this.mItemClickListener != null) {
                    this.mItemClickListener.onItemClick(holder, holder.getAbsoluteAdapterPosition());
                }
            });
        }
    }

    /**
     * Counts the true values across all keys, which takes one full pass per checkbox click.
     */
    private int selected(HashMap<String, Boolean> map) {
        int n = 0;
        Iterator iterator = map.keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (map.get(key)) {
                ++n;
            }
        }

        return n;
    }

    public int getItemCount() {
        return this.mItems == null ? 0 : this.mItems.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final ImageView iconIV;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            this.iconIV = (ImageView) itemView.findViewById(R.id.iconIV);
        }
    }

    /**
     * Returns the same map object that the click listener mutates.
     */
    public HashMap<String, Boolean> getMap() {
        return this.map;
    }

    public void setMap(HashMap<String, Boolean> map) {
        this.map = map;
        // Rebinds every row so each checkbox re-reads its state from the new map.
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(SelectFollowCoinAdapter.ItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }


    public interface ItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, int pos);
    }
}
