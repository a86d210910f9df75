// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.netease.nim.uikit.business.session.helper.VideoMessageHelper;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;

/** Sends a recorded or chosen video as a video message. */
public class VideoAction extends BaseAction {
    private static final int CAPTURE = 1;
    private static final int LOCAL = 2;
    protected VideoMessageHelper videoMessageHelper;

    public VideoAction() {
        super(0, 0);
    }

    @Override
    public String getTitleText(Context context) {
        return getTitleId() != 0 ? super.getTitleText(context) : "Video";
    }

    @Override
    public void onClick() {
        helper().showVideoSource(makeRequestCode(LOCAL), makeRequestCode(CAPTURE));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == CAPTURE) helper().onCaptureVideoResult(data);
        if (requestCode == LOCAL) helper().onGetLocalVideoResult(data);
    }

    private VideoMessageHelper helper() {
        if (videoMessageHelper == null) {
            videoMessageHelper = new VideoMessageHelper(getActivity(), (file, md5) -> sendVideo(file));
        }
        return videoMessageHelper;
    }

    /**
     * Unlike the UIKit action, which builds the message with MessageBuilder.createVideoMessage
     * including width, height and the md5, this stub keeps only path, size, name and duration, and
     * drops the md5 the helper passes.
     */
    private void sendVideo(File file) {
        ImServer.Message m = new ImServer.Message(getAccount(), getSessionType(), MsgTypeEnum.video);
        FileAttachment a = new FileAttachment();
        a.setPath(file.getPath());
        a.setSize(file.length());
        a.setDisplayName(file.getName());
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(file.getPath());
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d != null) a.setDuration(Long.parseLong(d));
        } catch (RuntimeException ignored) {
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
        m.setAttachment(a);
        sendMessage(m);
    }
}
