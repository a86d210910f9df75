// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        ImServer.Message m = new ImServer.Message(sessionId, type, MsgTypeEnum.text);
        m.setContent(text);
        return m;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        ImServer.Message m = new ImServer.Message(sessionId, type, MsgTypeEnum.custom);
        m.setContent(content);
        m.setAttachment(attachment);
        m.setConfig(config);
        return m;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum type) {
        return new ImServer.Message(sessionId, type, MsgTypeEnum.tip);
    }

    /**
     * The SDK builds an image attachment that carries the picture's width and height, but this
     * stub stores a plain FileAttachment with only path, size and display name.
     */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum type, File file, String displayName) {
        ImServer.Message m = new ImServer.Message(sessionId, type, MsgTypeEnum.image);
        FileAttachment a = new FileAttachment();
        a.setPath(file.getPath());
        a.setSize(file.length());
        a.setDisplayName(displayName);
        m.setAttachment(a);
        return m;
    }
}
