package com.evrarel.boolwallet.nim;

import android.text.TextUtils;
import android.widget.TextView;

import com.evrarel.boolwallet.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.Map;

/**
 * A tip line in the middle of the chat. The text is the "content" entry of the message's remote
 * extension (as the app saves tips), else the message content.
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    protected TextView notificationTextView;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_tip;
    }

    @Override
    public void inflateContentView() {
        notificationTextView = findViewById(R.id.message_item_tips_label);
    }

    @Override
    public void bindContentView() {
        String text = null;
        Map<String, Object> content = message.getRemoteExtension();
        if (content != null && content.get("content") != null) {
            text = String.valueOf(content.get("content"));
        }
        if (TextUtils.isEmpty(text)) {
            text = message.getContent();
        }
        notificationTextView.setText(text);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
