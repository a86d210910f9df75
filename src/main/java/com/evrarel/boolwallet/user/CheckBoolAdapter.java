/*
 * Feeds a list of ID strings to a RecyclerView, one text cell per ID, and reports taps through an
 * optional listener. setData replaces the contents and refreshes the whole view, and each bound
 * cell passes its own string to the listener.
 */
package com.evrarel.boolwallet.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.inc.MyFunction;

import java.util.ArrayList;
import java.util.List;

public class CheckBoolAdapter extends RecyclerView.Adapter<CheckBoolHolder> {
    List<String> list = new ArrayList<>();

    private OnItemClickListener listener;

    MyFunction myFunc = new MyFunction();

    Context context;

    public CheckBoolAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> datum) {
        // The list is cleared and refilled rather than replaced, so later changes to the caller's
        // list do not reach the adapter.
        list.clear();
        list.addAll(datum);
        notifyDataSetChanged();
    }

    @Override
    public CheckBoolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.check_boolid_item, parent, false);
        return new CheckBoolHolder(v);
    }

    @Override
    public void onBindViewHolder(final CheckBoolHolder holder, final int position) {
        String bool = list.get(position);
        // Positions 0 to 2 get 15dp of top padding. The else branch resets it because recycled
        // holders keep the padding from earlier binds.
        if (position < 3)
            holder.cellLay.setPadding(0, myFunc.dp2px(context, 15), 0, 0);
        else
            holder.cellLay.setPadding(0, 0, 0, 0);

        holder.textView.setText(bool);

        holder.textView.setOnClickListener(v -> {
            // Taps are ignored until a listener is set.
            if (listener != null) {
                listener.onClick(bool);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String boolID);
    }
}
