// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import java.io.Serializable;

/** A friend request, team invite or team application addressed to the current account. */
public class SystemMessage implements Serializable {
    private long messageId;
    private SystemMessageType type;
    private String targetId;
    private String fromAccount;
    private String content;
    private String attach;
    private long time;
    private boolean unread = true;
    private SystemMessageStatus status = SystemMessageStatus.init;

    /**
     * The stub's services create these records in memory through this constructor, whereas in the
     * SDK they arrive from the server.
     */
    public SystemMessage(long messageId, SystemMessageType type, String targetId, String fromAccount, String content, long time) {
        this.messageId = messageId;
        this.type = type;
        this.targetId = targetId;
        this.fromAccount = fromAccount;
        this.content = content;
        this.time = time;
    }

    public long getMessageId() {
        return messageId;
    }

    public SystemMessageType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public long getTime() {
        return time;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public SystemMessageStatus getStatus() {
        return status;
    }

    public void setStatus(SystemMessageStatus status) {
        this.status = status;
    }
}
