// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.Collections;
import java.util.List;

/** Friend requests, team invites and applications addressed to the logged-in account. */
public class SystemMessageService {
    public List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        String me = ImServer.current();
        if (me == null) return Collections.emptyList();
        List<SystemMessage> all = ImServer.systemMessages(me);
        int from = Math.min(Math.max(offset, 0), all.size());
        int to = Math.min(from + Math.max(limit, 0), all.size());
        return all.subList(from, to);
    }

    public int querySystemMessageUnreadCountBlock() {
        String me = ImServer.current();
        return me == null ? 0 : ImServer.systemUnread(me);
    }

    public void resetSystemMessageUnreadCount() {
        String me = ImServer.current();
        if (me == null) return;
        for (SystemMessage m : ImServer.systemMessages(me)) m.setUnread(false);
        ImServer.fire(ImServer.EV_SYSTEM_UNREAD, 0);
    }
}
