/*
 * Binds an encrypted picture. Only an outgoing message whose local file still exists gets a
 * thumbnail, decoded from that file's bytes and limited to the UIKit's maximum image edge. A
 * received message, a missing file or a failed decode all fall back to the placeholder drawable.
 */
package com.evrarel.boolwallet.nim;

import com.blankj.utilcode.util.FileIOUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.nim.view.EncryImageView;
import com.netease.nim.uikit.business.session.attach.EncryImageAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.io.File;

/**
 * An encrypted picture (one-to-one or, through EncryTeamImageViewHolder, team chat). The sender sees the plain local copy; the encrypted file shows as a placeholder.
 */
public class EncryImageViewHolder extends MsgViewHolderBase {

    protected EncryImageAttachment attachment;
    private EncryImageView thumbnail;

    public EncryImageViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_encry_picture;
    }

    @Override
    public void inflateContentView() {
        thumbnail = findViewById(R.id.message_item_thumb_thumbnail);
    }

    @Override
    public void bindContentView() {
        // The cast expects only messages with an EncryImageAttachment to be routed here, team
        // messages included.
        attachment = (EncryImageAttachment) message.getAttachment();
        String local = attachment.getLocalPath();
        boolean shown = false;
        if (!isReceivedMessage() && local != null && new File(local).isFile()) {
            shown = thumbnail.loadBytes(FileIOUtils.readFile2BytesByChannel(local), MsgViewHolderThumbBase.getImageMaxEdge());
        }
        // loadBytes reports whether it displayed anything, so a failed decode also ends up here.
        if (!shown) {
            thumbnail.showPlaceholder(R.drawable.nim_encry_placeholder);
        }
    }
}
