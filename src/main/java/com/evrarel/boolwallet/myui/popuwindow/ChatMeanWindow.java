/*
 * Shows a small popup menu with four entries, passes a tap on any entry to a listener supplied by
 * the caller, then closes. The constructor inflates the layout, binds its entries to onClick
 * through ButterKnife, and sets the size and how the popup is dismissed.
 */
package com.evrarel.boolwallet.myui.popuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrarel.boolwallet.R;

public class ChatMeanWindow extends PopupWindow {

    private final Context context;
    private OnMeanClickListener listener;
    View view;

    public ChatMeanWindow(Context context, OnMeanClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.popu_main_mean, null);
        setContentView(view);
        // Binding has to come after inflation, because it looks up the four entry views inside
        // this layout.
        ButterKnife.bind(this, view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with outside-touchable and focusable, lets a tap outside
        // the popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    @OnClick({R.id.tvWallet, R.id.tv_add_friend, R.id.tvRegularTeam, R.id.tvScan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvWallet:
                listener.onOpenWallet();
                break;
            case R.id.tvScan:
                listener.onScan();
                break;
            case R.id.tv_add_friend:
                listener.onAddFriend();
                break;
            case R.id.tvRegularTeam:
                listener.onCreateTeam();
                break;
        }

        // Reached after every tap, so the menu closes once a choice is made.
        dismiss();
    }

    public interface OnMeanClickListener {
        void onOpenWallet();

        void onScan();

        void onAddFriend();

        void onCreateTeam();
    }
}
