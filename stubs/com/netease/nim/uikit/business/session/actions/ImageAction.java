// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.actions;

import android.content.Context;

import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/** Sends picked images as image messages. */
public class ImageAction extends PickImageAction {
    public ImageAction() {
        super(0, 0, true);
    }

    @Override
    public String getTitleText(Context context) {
        return getTitleId() != 0 ? super.getTitleText(context) : "Photo";
    }

    @Override
    protected void onPicked(File file) {
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
