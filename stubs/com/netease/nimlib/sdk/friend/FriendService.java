// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Friends, remarks, black list and per-contact notify settings of the logged-in account. */
public class FriendService {

    public boolean isMyFriend(String account) {
        String me = ImServer.current();
        return me != null && ImServer.isFriend(me, account);
    }

    public List<String> getFriendAccounts() {
        String me = ImServer.current();
        return me == null ? Collections.<String>emptyList() : ImServer.friends(me);
    }

    /** Direct add makes both sides friends; a request leaves a system message for the other side. */
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        // Here the friend list or the request changes in memory at once and the returned future is
        // already settled, whereas the SDK sends the request to its server and completes the
        // future later.
        String me = ImServer.current();
        if (me == null) return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        String other = data.getAccount();
        if (other == null || other.isEmpty() || other.equals(me)) return InvocationFuture.failed(ResponseCode.RES_FORBIDDEN);
        if (ImServer.isBlack(other, me)) return InvocationFuture.failed(ResponseCode.RES_IN_BLACK_LIST);
        if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
            ImServer.makeFriends(me, other);
        } else {
            ImServer.addSystemMessage(other, new SystemMessage(ImServer.nextId(), SystemMessageType.AddFriend,
                    me, me, data.getMsg(), System.currentTimeMillis()));
        }
        return InvocationFuture.success(null);
    }

    /** Answers a friend request from account: accepting makes both sides friends. */
    public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
        String me = ImServer.current();
        if (me == null) return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        SystemMessage request = null;
        for (SystemMessage m : ImServer.systemMessages(me)) {
            if (m.getType() == SystemMessageType.AddFriend && account != null && account.equals(m.getFromAccount())
                    && m.getStatus() == SystemMessageStatus.init) {
                request = m;
                break;
            }
        }
        if (request == null) return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        request.setStatus(agree ? SystemMessageStatus.passed : SystemMessageStatus.declined);
        request.setUnread(false);
        if (agree) ImServer.makeFriends(me, account);
        return InvocationFuture.success(null);
    }

    public InvocationFuture<Void> deleteFriend(String account) {
        String me = ImServer.current();
        if (me == null) return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        if (!ImServer.isFriend(me, account)) return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        ImServer.removeFriends(me, account);
        return InvocationFuture.success(null);
    }

    /** Only the remark (ALIAS) is kept per friend. */
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        String me = ImServer.current();
        if (me == null) return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        if (!ImServer.isFriend(me, account)) return InvocationFuture.failed(ResponseCode.RES_ENONEXIST);
        Object alias = fields.get(FriendFieldEnum.ALIAS);
        if (fields.containsKey(FriendFieldEnum.ALIAS)) {
            synchronized (ImServer.class) {
                ImServer.account(me).friendAlias.put(account, alias == null ? null : alias.toString());
            }
            ImServer.fire(ImServer.EV_FRIENDS_ADDED, Collections.singletonList(account));
        }
        return InvocationFuture.success(null);
    }

    public String getAlias(String account) {
        String me = ImServer.current();
        return me == null ? null : ImServer.alias(me, account);
    }

    public InvocationFuture<Void> addToBlackList(String account) {
        String me = ImServer.current();
        if (me == null) return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        ImServer.setBlack(me, account, true);
        return InvocationFuture.success(null);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        String me = ImServer.current();
        if (me == null) return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        ImServer.setBlack(me, account, false);
        return InvocationFuture.success(null);
    }

    public boolean isInBlackList(String account) {
        String me = ImServer.current();
        return me != null && ImServer.isBlack(me, account);
    }

    public List<String> getBlackList() {
        String me = ImServer.current();
        return me == null ? Collections.<String>emptyList() : ImServer.blackList(me);
    }

    public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
        String me = ImServer.current();
        if (me == null) return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        ImServer.setMuted(me, account, !notify);
        return InvocationFuture.success(null);
    }

    public boolean isNeedMessageNotify(String account) {
        String me = ImServer.current();
        return me == null || !ImServer.isMuted(me, account);
    }
}
