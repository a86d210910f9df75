/*
 * Binds an encrypted video by taking a frame from the plain local file with
 * MediaMetadataRetriever, for outgoing messages only, and showing it as the thumbnail. Received
 * messages, missing files and any failure of the retriever all leave frame null, and a null frame
 * selects the placeholder.
 */
package com.evrarel.boolwallet.nim;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.nim.view.EncryImageView;
import com.netease.nim.uikit.business.session.attach.EncryVideoAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.io.File;

/**
 * An encrypted video. The sender sees the first frame of the plain local copy; otherwise a
 * placeholder is shown.
 */
public class EncryVideoViewHolder extends MsgViewHolderBase {

    protected EncryVideoAttachment attachment;
    private EncryImageView thumbnail;

    public EncryVideoViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_encry_video;
    }

    @Override
    public void inflateContentView() {
        thumbnail = findViewById(R.id.message_item_thumb_thumbnail);
    }

    @Override
    public void bindContentView() {
        attachment = (EncryVideoAttachment) message.getAttachment();
        // Stays null on every path that cannot produce a picture, and the check below relies on
        // that.
        Bitmap frame = null;
        String local = attachment.getLocalPath();
        if (!isReceivedMessage() && local != null && new File(local).isFile()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // setDataSource and getFrameAtTime throw unchecked exceptions for unreadable or
            // unsupported files. These are swallowed, so binding goes on to the placeholder.
            try {
                retriever.setDataSource(local);
                frame = retriever.getFrameAtTime();
            } catch (RuntimeException ignored) {
            } finally {
                try {
                    // release is wrapped so that an error there cannot discard a frame that was
                    // already taken.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        if (frame != null) {
            thumbnail.setImageBitmap(frame);
        } else {
            thumbnail.showPlaceholder(R.drawable.nim_encry_placeholder);
        }
    }
}
