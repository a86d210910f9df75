// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Collections;
import java.util.List;

/** Messages, recent contacts and unread counts of the logged-in account. */
public class MsgService {

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        ImServer.setParser(parser);
    }

    /** Delivers the message at once; a receiver who blacklisted the sender fails it with 7101. */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // Delivery happens in process before this returns, so the future is already settled,
        // whereas the SDK sends through its server and completes the future later.
        if (!(message instanceof ImServer.Message)) return InvocationFuture.failed(ResponseCode.RES_FORBIDDEN);
        int code = ImServer.send((ImServer.Message) message);
        return code == ResponseCode.RES_SUCCESS ? InvocationFuture.<Void>success(null) : InvocationFuture.<Void>failed(code);
    }

    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        if (!(message instanceof ImServer.Message) || ImServer.current() == null) {
            return InvocationFuture.failed(ResponseCode.RES_FORBIDDEN);
        }
        ImServer.saveLocal((ImServer.Message) message, notify);
        return InvocationFuture.success(null);
    }

    public List<IMMessage> queryMessageHistoryBlock(String sessionId, SessionTypeEnum type) {
        String me = ImServer.current();
        return me == null ? Collections.<IMMessage>emptyList() : ImServer.history(me, sessionId, type);
    }

    public void clearChattingHistory(String sessionId, SessionTypeEnum type) {
        String me = ImServer.current();
        if (me != null) ImServer.clearHistory(me, sessionId, type);
    }

    public RecentContact queryRecentContact(String contactId, SessionTypeEnum type) {
        String me = ImServer.current();
        return me == null ? null : ImServer.recent(me, contactId, type);
    }

    public List<RecentContact> queryRecentContactsBlock() {
        String me = ImServer.current();
        return me == null ? Collections.<RecentContact>emptyList() : ImServer.recents(me);
    }

    /** Stores the contact's changed tag (the object is the stored one) and tells the observers. */
    public void updateRecent(RecentContact recent) {
        String me = ImServer.current();
        if (me == null || recent == null) return;
        RecentContact stored = ImServer.recent(me, recent.getContactId(), recent.getSessionType());
        if (stored != null) {
            if (stored != recent) stored.setTag(recent.getTag());
            ImServer.fire(ImServer.EV_RECENT, Collections.singletonList(stored));
        }
    }

    public void deleteRecentContact(RecentContact recent) {
        String me = ImServer.current();
        if (me != null) ImServer.deleteRecent(me, recent);
    }

    public void clearUnreadCount(String contactId, SessionTypeEnum type) {
        String me = ImServer.current();
        if (me != null) ImServer.clearUnread(me, contactId, type);
    }

    public int getTotalUnreadCount() {
        String me = ImServer.current();
        return me == null ? 0 : ImServer.totalUnread(me);
    }

    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        String me = ImServer.current();
        if (me == null) return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        notification.setFromAccount(me);
        if (notification.getTime() == 0) notification.setTime(System.currentTimeMillis());
        ImServer.notify(notification);
        return InvocationFuture.success(null);
    }
}
