/*
 * Fills the bubble with a fixed string resource instead of the message text, so none of the
 * content is read or shown. The attachment is only cast and kept in a protected field.
 */
package com.evrarel.boolwallet.nim;

import android.widget.TextView;

import com.evrarel.boolwallet.R;
import com.netease.nim.uikit.business.session.attach.CustomAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * An encrypted text message (one-to-one or, through EncryTeamTextHolder, team chat). The text travels encrypted; the bubble shows it marked as encrypted.
 */
public class EncryTextHolder extends MsgViewHolderBase {

    protected CustomAttachment attachment;
    private TextView textView;

    public EncryTextHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_encry_text;
    }

    @Override
    public void inflateContentView() {
        textView = findViewById(R.id.nim_encry_text_label);
    }

    @Override
    public void bindContentView() {
        // The cast throws if a message with another kind of attachment reaches this holder.
        attachment = (CustomAttachment) message.getAttachment();
        textView.setText(R.string.nim_encrypted_text);
    }

    /**
     * Both sides use the app's own bubble drawables in place of the UIKit defaults.
     */
    @Override
    protected int leftBackground() {
        return R.drawable.nim_bubble_left;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_bubble_right;
    }
}
