// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/** Text rows, and a short label for media and messages without their own holder. */
public class MsgViewHolderDefault extends MsgViewHolderBase {
    private TextView text;

    public MsgViewHolderDefault(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return 0;
    }

    @Override
    protected View createContentView(Context context) {
        TextView t = new TextView(context);
        float d = context.getResources().getDisplayMetrics().density;
        t.setPadding((int) (10 * d), (int) (8 * d), (int) (10 * d), (int) (8 * d));
        t.setTextColor(Color.BLACK);
        t.setTextSize(15);
        return t;
    }

    @Override
    public void inflateContentView() {
        text = (TextView) view;
    }

    @Override
    public void bindContentView() {
        String s;
        MsgTypeEnum type = message.getMsgType();
        if (type == MsgTypeEnum.text || type == MsgTypeEnum.tip) {
            s = message.getContent();
            if (type == MsgTypeEnum.tip && message.getRemoteExtension() != null && message.getRemoteExtension().get("content") != null) {
                s = String.valueOf(message.getRemoteExtension().get("content"));
            }
        } else if (message.getAttachment() instanceof FileAttachment) {
            s = "[" + type + "] " + ((FileAttachment) message.getAttachment()).getDisplayName();
        } else {
            s = message.getContent() == null || message.getContent().isEmpty() ? "[" + type + "]" : message.getContent();
        }
        if (message.getStatus() == MsgStatusEnum.fail) s = "(!) " + s;
        text.setText(s);
        text.setBackgroundColor(type == MsgTypeEnum.tip ? Color.TRANSPARENT : isReceivedMessage() ? 0xFFFFFFFF : 0xFFB8E0FF);
        text.setTextColor(type == MsgTypeEnum.tip ? Color.GRAY : Color.BLACK);
    }

    @Override
    protected boolean isMiddleItem() {
        return message != null && message.getMsgType() == MsgTypeEnum.tip;
    }
}
