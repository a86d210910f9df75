/*
 * Shows the current user's BTC, ETH and TRON addresses from a User record, and copies an address
 * to the clipboard when its text view is tapped. initEventAndData loads the record once into
 * rowUser, and onClick later reads from that same record. If no record is found, the screen shows
 * a failure toast and closes.
 */
package com.evrarel.boolwallet.msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.base.SimpleActivity;
import com.evrarel.boolwallet.mode.User;

public class MyWalletActivity extends SimpleActivity {

    @BindView(com.netease.nim.uikit.R.id.tv_title)
    TextView tv_title;

    @Override
    public void initTitle() {
        super.initTitle();
        tv_title.setText("我的钱包地址");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_my_wallet;
    }

    @BindView(R.id.tvBTC)
    TextView tvBTC;
    @BindView(R.id.tvETH)
    TextView tvETH;
    @BindView(R.id.tvTRON)
    TextView tvTRON;
    
    ContentValues rowUser;

    @Override
    protected void initEventAndData() {
        // The whole address set comes from a single detail() lookup, and each view shows one of
        // its columns.
        rowUser = new User(mContext).detail();
        if (rowUser != null){
            tvBTC.setText("地址：" + rowUser.getAsString("BTCAddr"));
            tvETH.setText("地址：" + rowUser.getAsString("ETHAddr"));
            tvTRON.setText("地址：" + rowUser.getAsString("TRONAddr"));
        } else {
            ToastUtils.showShort("地址获取失败");
            finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.tvBTC, R.id.tvETH, R.id.tvTRON})
    public void onClick(View view) {
        // Each address view copies its own column of rowUser, so the copied text matches what that
        // view shows; the back icon closes the screen through finishActivity.
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.tvBTC:
                copyAddr(rowUser.getAsString("BTCAddr"));
                break;
            case R.id.tvETH:
                copyAddr(rowUser.getAsString("ETHAddr"));
                break;
            case R.id.tvTRON:
                copyAddr(rowUser.getAsString("TRONAddr"));
                break;
        }
    }
    /**
     * Replaces the system's primary clip with the address as plain text under the label "Label",
     * then confirms with a short toast.
     */
    private void copyAddr(String addr) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", addr);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showShort("复制成功");
    }
}
