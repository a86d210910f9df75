/*
 * Shows currencies held as ContentValues and ticks the row whose Code equals the selected code.
 * The list passed in is kept and returned as it is. setSelect redraws every row, so only the
 * matching row stays checked.
 */
package com.evrarel.boolwallet.user;

import android.content.ContentValues;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrarel.boolwallet.R;

import java.util.List;

/**
 * Rows of UnitList: each currency (Code, Name, Symbol) as "Name(Symbol)", the selected Code
 * ticked.
 */
public class UnitListAdapter extends RecyclerView.Adapter<UnitListAdapter.ViewHolder> {
    private final List<ContentValues> list;
    /**
     * Starts empty, so no row is checked until setSelect names a code; a null code is also stored
     * as empty.
     */
    private String select = "";

    public UnitListAdapter(List<ContentValues> list) {
        this.list = list;
    }

    public List<ContentValues> getList() {
        return list;
    }

    public void setSelect(String code) {
        this.select = code == null ? "" : code;
        // All rows are rebound, because both the old and the new checked row change.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_currency, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentValues row = list.get(position);
        // A missing key prints as "null": Name "Dollar" with no Symbol shows "Dollar(null)".
        holder.name.setText(row.getAsString("Name") + "(" + row.getAsString("Symbol") + ")");
        // select is never null and is the receiver here, so a row without a Code is simply
        // unchecked.
        holder.checkBox.setChecked(select.equals(row.getAsString("Code")));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvCurrency);
            checkBox = itemView.findViewById(R.id.checkBox);
            // The row takes the tap (WrapRecyclerView's item click), the box only shows the choice.
            checkBox.setClickable(false);
        }
    }
}
