/*
 * Caches the ID text view and its enclosing cell layout for one grid item, looked up once when the
 * holder is created so each bind can reuse them.
 */
package com.evrarel.boolwallet.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrarel.boolwallet.R;

public class CheckBoolHolder extends RecyclerView.ViewHolder {

    public TextView textView;
    public RelativeLayout cellLay;

    public CheckBoolHolder(View v) {
        super(v);
        this.textView = v.findViewById(R.id.CellBoolTV);
        this.cellLay = v.findViewById(R.id.CellBool);
    }
}
