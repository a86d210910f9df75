/*
 * Binds an encrypted voice message to a bubble that shows whole seconds, and on tap rebuilds a
 * playable file and plays it. onItemClick reads the stored file, reorders its bytes with restore,
 * writes them to the cache under the message's UUID and hands that path to the one MediaPlayer
 * held in player. That field is shared between taps and the completion callback, so a new tap
 * releases any earlier player first.
 */
package com.evrarel.boolwallet.nim;

import android.media.MediaPlayer;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
import com.evrarel.boolwallet.R;
import com.netease.nim.uikit.business.session.attach.EncryAudioAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.io.File;

/**
 * An encrypted voice message: shows its length in seconds; a tap restores the file (the sender
 * swapped its two halves) into the cache and plays it.
 */
public class EncryAudioViewHolder extends MsgViewHolderBase {

    protected EncryAudioAttachment attachment;
    private TextView durationLabel;
    /**
     * At most one player per holder; null when nothing is playing or when preparing failed.
     */
    private MediaPlayer player;

    public EncryAudioViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_encry_audio;
    }

    @Override
    public void inflateContentView() {
        durationLabel = findViewById(R.id.nim_audio_duration);
    }

    @Override
    public void bindContentView() {
        attachment = (EncryAudioAttachment) message.getAttachment();
        // Whole seconds, rounded down and never below 1: 2500 ms gives 2, and 400 ms gives 1.
        long seconds = Math.max(1, attachment.getDuration() / 1000);
        durationLabel.setText(seconds + "\"");
    }

    @Override
    protected int leftBackground() {
        return R.drawable.nim_bubble_left;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_bubble_right;
    }

    @Override
    protected void onItemClick() {
        // Nothing is played when no bind has happened yet, the path is missing or no regular file
        // exists there.
        if (attachment == null || attachment.getPath() == null || !new File(attachment.getPath()).isFile()) {
            return;
        }
        byte[] scrambled = FileIOUtils.readFile2BytesByChannel(attachment.getPath());
        // Named by the message UUID, so tapping the same message again writes over the same cache
        // file.
        File plain = new File(context.getCacheDir(), "voice_" + message.getUuid());
        FileIOUtils.writeFileFromBytesByChannel(plain, restore(scrambled), true);
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                // Clears the field only if no newer tap has already replaced this player.
                if (player == mp) {
                    player = null;
                }
            }
        });
        try {
            player.setDataSource(plain.getPath());
            player.prepare();
            player.start();
        } catch (Exception e) {
            // A failure to open, prepare or start drops the player without any message.
            player.release();
            player = null;
        }
    }

    /** Undoes the swap: the sender put the second half (length - length / 2 bytes) first. */
    static byte[] restore(byte[] scrambled) {
        // For the 5 bytes ABCDE, firstLen is 3, so out becomes DE followed by ABC, which gives
        // DEABC; an empty array gives an empty result.
        int firstLen = scrambled.length - scrambled.length / 2;
        byte[] out = new byte[scrambled.length];
        System.arraycopy(scrambled, firstLen, out, 0, scrambled.length - firstLen);
        System.arraycopy(scrambled, 0, out, scrambled.length - firstLen, firstLen);
        return out;
    }
}
