// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

public class LabelHolder extends AbsContactViewHolder<LabelItem> {
    private TextView name;

    @Override
    public View inflate(LayoutInflater inflater) {
        // Built in code with fixed padding and colours; the UIKit holder inflates a layout
        // resource instead.
        name = new TextView(inflater.getContext());
        int p = (int) (6 * inflater.getContext().getResources().getDisplayMetrics().density);
        name.setPadding(p * 2, p, p, p);
        name.setTextColor(Color.DKGRAY);
        name.setBackgroundColor(0xFFF2F2F2);
        return name;
    }

    @Override
    public void refresh(ContactDataAdapter adapter, int position, LabelItem item) {
        name.setText(item.getText());
    }
}
