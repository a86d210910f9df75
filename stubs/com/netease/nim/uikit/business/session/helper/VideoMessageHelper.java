// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;

/** Lets the user record or choose a video; the result file goes to the listener. */
public class VideoMessageHelper {
    public interface VideoMessageHelperListener {
        void onVideoPicked(File file, String md5);
    }

    private final Activity activity;
    private final VideoMessageHelperListener listener;

    public VideoMessageHelper(Activity activity, VideoMessageHelperListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showVideoSource(int localRequestCode, int captureRequestCode) {
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{"Record video", "Choose video"}, (d, which) -> {
                    if (which == 0) {
                        activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), captureRequestCode);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("video/*");
                        activity.startActivityForResult(intent, localRequestCode);
                    }
                })
                .show();
    }

    public void onCaptureVideoResult(Intent data) {
        onGetLocalVideoResult(data);
    }

    public void onGetLocalVideoResult(Intent data) {
        if (data == null) return;
        File f = MediaFiles.copy(activity, data.getData(), ".mp4");
        if (f != null) listener.onVideoPicked(f, MediaFiles.md5(f));
    }
}
