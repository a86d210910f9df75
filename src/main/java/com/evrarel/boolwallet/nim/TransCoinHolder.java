/*
 * Renders a coin-transfer chat message. bindContentView picks a direction-specific bubble and
 * caption, shows the amount followed by its unit, and chooses a coin icon by coin name.
 * onItemClick opens a web detail page for the transfer's transaction id. It reads the attachment
 * field set during binding, so a message must be bound before it can be clicked.
 */
package com.evrarel.boolwallet.nim;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.evrarel.boolwallet.base.AppContext;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.msg.WebPageActivity;
import com.netease.nim.uikit.business.session.attach.TransCoinAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class TransCoinHolder extends MsgViewHolderBase {
    protected TransCoinAttachment attachment;
    private View rlBg;
    private ImageView ivCoin;
    private TextView tvTip, tvAmount;

    public TransCoinHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        rlBg = findViewById(R.id.rlBg);
        ivCoin = findViewById(R.id.ivCoin);
        tvAmount = findViewById(R.id.tvAmount);
        tvTip = findViewById(R.id.tvTip);
    }

    @Override
    public void bindContentView() {
        attachment = (TransCoinAttachment) message.getAttachment();
        // Messages this user sent use the right-hand bubble and the transfer-to-other caption.
        // Received ones use the left-hand bubble and the transfer-to-you caption.
        if (!isReceivedMessage()) {
            rlBg.setBackgroundResource(R.mipmap.nim_trans_msg_right);
            tvTip.setText(R.string.im_transfer_to_other);
        } else {
            rlBg.setBackgroundResource(R.mipmap.nim_trans_msg_left);
            tvTip.setText(R.string.im_transfer_to_you);
        }
        // Joined with no separator, e.g. amount "1.5" and unit "BTC" display as "1.5BTC".
        tvAmount.setText(attachment.getAmount() + attachment.getUnit());
        // Exact, case-sensitive match on the coin name. Any other name, such as "usdt" or an
        // unlisted coin, gets the USDT icon. A null coin name makes this string switch throw
        // NullPointerException.
        switch (attachment.getCoinName()) {
            case "BTC":
                ivCoin.setImageResource(R.mipmap.ico_btc_shadow);
                break;
            case "ETH":
                ivCoin.setImageResource(R.mipmap.ico_eth_shadow);
                break;
            case "TRX":
                ivCoin.setImageResource(R.mipmap.ico_tron_shadow);
                break;
            case "BTT":
                ivCoin.setImageResource(R.mipmap.ico_btt_shadow);
                break;
            case "FTC":
                ivCoin.setImageResource(R.mipmap.ico_ftc_shadow);
                break;
            default:
                ivCoin.setImageResource(R.mipmap.ico_usdt_shadow);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_transfer_msg_item;
    }
    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }
    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }
    @Override
    public void onItemClick() {
        Bundle bundle = new Bundle();
        bundle.putString("pageName", AppContext.getString_(R.string.wallet_transfer_detail));
        // The page is addressed by transaction id, as "detail?ID=" followed by the id. Its title
        // is the localized transfer-detail string.
        bundle.putString("pagePath", "detail?ID=" + attachment.getTxId());
        ActivityUtils.startActivity(bundle, WebPageActivity.class);
    }
}
