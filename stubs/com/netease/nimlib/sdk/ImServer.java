// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The in-process IM "server" behind the services: every account's user info, friends, blacklist,
 * messages, recent contacts, system messages and teams live here, in memory. The services act as
 * the logged-in account ({@link #current()}); observers hear about changes for that account.
 */
public final class ImServer {
    private ImServer() {
    }

    // ---------------------------------------------------------------- data types

    public static class User implements NimUserInfo {
        public final String account;
        public String name;
        public String avatar;
        public String signature;
        public String extension;

        User(String account) {
            this.account = account;
            this.name = account;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getSignature() {
            return signature;
        }

        @Override
        public String getExtension() {
            return extension;
        }

        @Override
        public Map<String, Object> getExtensionMap() {
            Map<String, Object> map = new HashMap<>();
            if (extension == null || extension.isEmpty()) return map;
            try {
                JSONObject o = new JSONObject(extension);
                Iterator<String> keys = o.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    map.put(k, o.isNull(k) ? null : o.get(k));
                }
            } catch (JSONException ignored) {
            }
            return map;
        }
    }

    public static class Message implements IMMessage {
        public String uuid = UUID.randomUUID().toString();
        public String sessionId;
        public SessionTypeEnum sessionType;
        public String fromAccount;
        public MsgTypeEnum msgType;
        public MsgDirectionEnum direct = MsgDirectionEnum.Out;
        public long time = System.currentTimeMillis();
        public String content;
        public MsgAttachment attachment;
        public MsgStatusEnum status = MsgStatusEnum.sending;
        public Map<String, Object> localExtension;
        public Map<String, Object> remoteExtension;
        public CustomMessageConfig config;

        public Message(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
            this.sessionId = sessionId;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.fromAccount = current();
        }

        @Override public String getUuid() { return uuid; }
        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public String getFromAccount() { return fromAccount; }
        @Override public MsgTypeEnum getMsgType() { return msgType; }
        @Override public MsgDirectionEnum getDirect() { return direct; }
        @Override public long getTime() { return time; }
        @Override public String getContent() { return content; }
        @Override public void setContent(String content) { this.content = content; }
        @Override public MsgAttachment getAttachment() { return attachment; }
        @Override public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
        @Override public MsgStatusEnum getStatus() { return status; }
        @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
        @Override public Map<String, Object> getLocalExtension() { return localExtension; }
        @Override public void setLocalExtension(Map<String, Object> ext) { this.localExtension = ext; }
        @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
        @Override public void setRemoteExtension(Map<String, Object> ext) { this.remoteExtension = ext; }
        @Override public CustomMessageConfig getConfig() { return config; }
        @Override public void setConfig(CustomMessageConfig config) { this.config = config; }

        @Override
        public boolean isTheSame(IMMessage other) {
            return other != null && uuid.equals(other.getUuid());
        }
    }

    public static class Recent implements RecentContact {
        public final String contactId;
        public final SessionTypeEnum sessionType;
        public Message last;
        public int unread;
        public long tag;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override public String getContactId() { return contactId; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public String getFromAccount() { return last == null ? null : last.fromAccount; }
        @Override public String getRecentMessageId() { return last == null ? null : last.uuid; }
        @Override public MsgTypeEnum getMsgType() { return last == null ? MsgTypeEnum.undef : last.msgType; }
        @Override public MsgStatusEnum getMsgStatus() { return last == null ? MsgStatusEnum.success : last.status; }
        @Override public String getContent() { return last == null ? "" : last.content; }
        @Override public MsgAttachment getAttachment() { return last == null ? null : last.attachment; }
        @Override public long getTime() { return last == null ? 0 : last.time; }
        @Override public int getUnreadCount() { return unread; }
        @Override public long getTag() { return tag; }
        @Override public void setTag(long tag) { this.tag = tag; }
    }

    public static class TeamRec implements Team {
        public final String id;
        public String name;
        public String icon;
        public TeamTypeEnum type;
        public String announcement;
        public String introduce;
        public String extension;
        public String creator;
        public VerifyTypeEnum verifyType = VerifyTypeEnum.Apply;
        public Object inviteMode;
        public Object beInviteMode;
        public final Set<String> members = new LinkedHashSet<>();

        TeamRec(String id) {
            this.id = id;
        }

        @Override public String getId() { return id; }
        @Override public String getName() { return name; }
        @Override public String getIcon() { return icon; }
        @Override public TeamTypeEnum getType() { return type; }
        @Override public String getAnnouncement() { return announcement; }
        @Override public String getIntroduce() { return introduce; }
        @Override public String getExtension() { return extension; }
        @Override public String getCreator() { return creator; }
        @Override public VerifyTypeEnum getVerifyType() { return verifyType; }
        @Override public int getMemberCount() { synchronized (ImServer.class) { return members.size(); } }
        @Override public boolean isMyTeam() { synchronized (ImServer.class) { return members.contains(current()); } }

        /** The member set itself (callers hold the ImServer lock). */
        public Set<String> getMembersLive() {
            return members;
        }

        public Set<String> getMembers() {
            synchronized (ImServer.class) {
                return new LinkedHashSet<>(members);
            }
        }
    }

    /** Everything kept for one account. */
    public static class Account {
        public final User user;
        public String token;
        public final Map<String, String> friendAlias = new LinkedHashMap<>();
        public final Set<String> blackList = new LinkedHashSet<>();
        public final Set<String> muted = new LinkedHashSet<>();
        public final Map<String, List<Message>> messages = new HashMap<>();
        public final Map<String, Recent> recents = new LinkedHashMap<>();
        public final List<SystemMessage> systemMessages = new ArrayList<>();
        public final List<CustomNotification> notifications = new ArrayList<>();

        Account(String account) {
            this.user = new User(account);
        }
    }

    // ---------------------------------------------------------------- state

    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static final Map<String, TeamRec> teams = new LinkedHashMap<>();
    private static final AtomicLong ids = new AtomicLong(1000);
    private static String current;
    private static MsgAttachmentParser parser;

    /** Observers of the current account's events, by kind (see the constants below). */
    private static final Map<String, List<Observer<?>>> observers = new HashMap<>();

    public static final String EV_RECEIVE_MESSAGE = "receiveMessage";      // List<IMMessage>
    public static final String EV_MESSAGE_STATUS = "messageStatus";        // IMMessage
    public static final String EV_RECENT = "recentContact";                // List<RecentContact>
    public static final String EV_RECENT_DELETED = "recentDeleted";        // RecentContact
    public static final String EV_CUSTOM_NOTIFICATION = "customNotification"; // CustomNotification
    public static final String EV_SYSTEM_MESSAGE = "systemMessage";        // SystemMessage
    public static final String EV_SYSTEM_UNREAD = "systemUnread";          // Integer
    public static final String EV_FRIENDS_ADDED = "friendsAdded";          // List<String>
    public static final String EV_FRIENDS_DELETED = "friendsDeleted";      // List<String>
    public static final String EV_BLACK_ADDED = "blackAdded";              // List<String>
    public static final String EV_BLACK_REMOVED = "blackRemoved";          // List<String>
    public static final String EV_USER_INFO = "userInfo";                  // List<String>
    public static final String EV_TEAM_UPDATED = "teamUpdated";            // List<Team>
    public static final String EV_TEAM_REMOVED = "teamRemoved";            // Team
    public static final String EV_MESSAGES_CLEARED = "messagesCleared";    // String sessionId

    public static synchronized void observe(String kind, Observer<?> observer, boolean register) {
        List<Observer<?>> list = observers.get(kind);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            observers.put(kind, list);
        }
        if (register) {
            if (!list.contains(observer)) list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    /**
     * Observers are called right away on the caller's thread, after the lock is released; the NIM
     * SDK delivers its observer callbacks on the main thread instead.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void fire(String kind, Object event) {
        List<Observer<?>> list;
        synchronized (ImServer.class) {
            list = observers.get(kind);
        }
        if (list == null) return;
        for (Observer o : list) o.onEvent(event);
    }

    /** Forgets every account, team and observer (tests start from a clean IM). */
    public static synchronized void reset() {
        accounts.clear();
        teams.clear();
        observers.clear();
        current = null;
    }

    // ---------------------------------------------------------------- accounts

    public static synchronized Account account(String id) {
        Account a = accounts.get(id);
        if (a == null) {
            a = new Account(id);
            accounts.put(id, a);
        }
        return a;
    }

    public static synchronized Account me() {
        if (current == null) throw new IllegalStateException("not logged in");
        return account(current);
    }

    public static synchronized String current() {
        return current;
    }

    /** Creates or updates an account's user info (the app's backend keeps the IM accounts in step). */
    public static void registerUser(String account, String name, String avatar, String extensionJson) {
        synchronized (ImServer.class) {
            User u = account(account).user;
            if (name != null) u.name = name;
            if (avatar != null) u.avatar = avatar;
            if (extensionJson != null) u.extension = extensionJson;
        }
        fire(EV_USER_INFO, Collections.singletonList(account));
    }

    /** Sets the token an account must log in with (until then any token is accepted). */
    public static synchronized void setToken(String account, String token) {
        account(account).token = token;
    }

    public static synchronized NimUserInfo userInfo(String account) {
        if (account == null) return null;
        Account a = accounts.get(account);
        return a == null ? null : a.user;
    }

    /**
     * An account that was never set up is created here on its first login, and an account with no
     * token set accepts any token; the NIM server checks both the account and its token, and it
     * rejects unknown accounts.
     */
    public static synchronized int login(String account, String token) {
        if (account == null || account.isEmpty()) return ResponseCode.RES_EUNAUTHORIZED;
        Account a = account(account);
        if (a.token != null && !a.token.equals(token)) return ResponseCode.RES_EUNAUTHORIZED;
        current = account;
        return ResponseCode.RES_SUCCESS;
    }

    public static synchronized void logout() {
        current = null;
    }

    public static synchronized void setParser(MsgAttachmentParser p) {
        parser = p;
    }

    // ---------------------------------------------------------------- friends

    public static boolean isFriend(String owner, String other) {
        synchronized (ImServer.class) {
            Account a = accounts.get(owner);
            return a != null && a.friendAlias.containsKey(other);
        }
    }

    public static void makeFriends(String a, String b) {
        synchronized (ImServer.class) {
            if (!account(a).friendAlias.containsKey(b)) account(a).friendAlias.put(b, null);
            if (!account(b).friendAlias.containsKey(a)) account(b).friendAlias.put(a, null);
        }
        notifyFriend(a, b, EV_FRIENDS_ADDED);
    }

    public static void removeFriends(String a, String b) {
        synchronized (ImServer.class) {
            account(a).friendAlias.remove(b);
            account(b).friendAlias.remove(a);
        }
        notifyFriend(a, b, EV_FRIENDS_DELETED);
    }

    private static void notifyFriend(String a, String b, String kind) {
        String me = current();
        if (a.equals(me)) fire(kind, Collections.singletonList(b));
        else if (b.equals(me)) fire(kind, Collections.singletonList(a));
    }

    public static synchronized String alias(String owner, String friend) {
        Account a = accounts.get(owner);
        return a == null ? null : a.friendAlias.get(friend);
    }

    public static synchronized List<String> friends(String owner) {
        Account a = accounts.get(owner);
        return a == null ? new ArrayList<>() : new ArrayList<>(a.friendAlias.keySet());
    }

    // ---------------------------------------------------------------- system messages

    public static void addSystemMessage(String to, SystemMessage msg) {
        int unread;
        synchronized (ImServer.class) {
            Account a = account(to);
            a.systemMessages.add(0, msg);
            unread = systemUnread(to);
        }
        if (to.equals(current())) {
            fire(EV_SYSTEM_MESSAGE, msg);
            fire(EV_SYSTEM_UNREAD, unread);
        }
    }

    public static synchronized int systemUnread(String owner) {
        int n = 0;
        for (SystemMessage m : account(owner).systemMessages) if (m.isUnread()) n++;
        return n;
    }

    public static synchronized List<SystemMessage> systemMessages(String owner) {
        return new ArrayList<>(account(owner).systemMessages);
    }

    public static long nextId() {
        return ids.incrementAndGet();
    }

    // ---------------------------------------------------------------- messages

    public static String key(String sessionId, SessionTypeEnum type) {
        return type + ":" + sessionId;
    }

    /** Delivers a message sent by the current account; returns a response code. */
    public static int send(Message msg) {
        String from = current();
        if (from == null) return ResponseCode.RES_EUNAUTHORIZED;
        msg.fromAccount = from;
        msg.direct = MsgDirectionEnum.Out;
        List<String> receivers = new ArrayList<>();
        synchronized (ImServer.class) {
            if (msg.sessionType == SessionTypeEnum.Team) {
                TeamRec t = teams.get(msg.sessionId);
                if (t == null) return ResponseCode.RES_TEAM_ENOTEXIST;
                if (!t.members.contains(from)) return ResponseCode.RES_TEAM_ENACCESS;
                for (String m : t.members) if (!m.equals(from)) receivers.add(m);
            } else {
                Account to = account(msg.sessionId);
                if (to.blackList.contains(from)) {
                    msg.status = MsgStatusEnum.fail;
                    store(from, msg.sessionId, msg, false);
                    return ResponseCode.RES_IN_BLACK_LIST;
                }
                receivers.add(msg.sessionId);
            }
            msg.status = MsgStatusEnum.success;
            store(from, msg.sessionId, msg, false);
        }
        fire(EV_MESSAGE_STATUS, msg);
        fireRecent(from, msg.sessionId, msg.sessionType);
        String json = msg.attachment == null ? null : msg.attachment.toJson(true);
        for (String r : receivers) {
            Message copy = copyFor(msg, json);
            String sessionId = msg.sessionType == SessionTypeEnum.Team ? msg.sessionId : from;
            copy.sessionId = sessionId;
            boolean countUnread = msg.config == null || msg.config.enableUnreadCount;
            synchronized (ImServer.class) {
                store(r, sessionId, copy, countUnread);
            }
            if (r.equals(current())) {
                fire(EV_RECEIVE_MESSAGE, Collections.singletonList((IMMessage) copy));
                fireRecent(r, sessionId, copy.sessionType);
            }
        }
        return ResponseCode.RES_SUCCESS;
    }

    /** The receiver's copy: the attachment travels as JSON and is parsed back on arrival. */
    private static Message copyFor(Message msg, String attachJson) {
        Message c = new Message(msg.sessionId, msg.sessionType, msg.msgType);
        c.uuid = msg.uuid;
        c.fromAccount = msg.fromAccount;
        c.direct = MsgDirectionEnum.In;
        c.time = msg.time;
        c.content = msg.content;
        c.status = MsgStatusEnum.unread;
        c.remoteExtension = msg.remoteExtension == null ? null : new HashMap<>(msg.remoteExtension);
        c.config = msg.config;
        if (attachJson != null) {
            if (msg.msgType == MsgTypeEnum.custom) {
                MsgAttachmentParser p;
                synchronized (ImServer.class) {
                    p = parser;
                }
                c.attachment = p == null ? null : p.parse(attachJson);
            } else {
                c.attachment = FileAttachment.fromJson(attachJson);
            }
        }
        return c;
    }

    private static void store(String owner, String sessionId, Message msg, boolean countUnread) {
        Account a = account(owner);
        String k = key(sessionId, msg.sessionType);
        List<Message> list = a.messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            a.messages.put(k, list);
        }
        list.add(msg);
        Recent r = a.recents.get(k);
        if (r == null) {
            r = new Recent(sessionId, msg.sessionType);
            a.recents.put(k, r);
        }
        r.last = msg;
        if (countUnread && msg.direct == MsgDirectionEnum.In) r.unread++;
    }

    /** Saves a message into the current account's history without delivering it. */
    public static void saveLocal(Message msg, boolean notify) {
        String me = current();
        if (me == null) return;
        synchronized (ImServer.class) {
            store(me, msg.sessionId, msg, false);
        }
        if (notify) {
            fire(EV_RECEIVE_MESSAGE, Collections.singletonList((IMMessage) msg));
            fireRecent(me, msg.sessionId, msg.sessionType);
        }
    }

    private static void fireRecent(String owner, String sessionId, SessionTypeEnum type) {
        if (!owner.equals(current())) return;
        RecentContact r;
        synchronized (ImServer.class) {
            r = account(owner).recents.get(key(sessionId, type));
        }
        if (r != null) fire(EV_RECENT, Collections.singletonList(r));
    }

    public static synchronized List<IMMessage> history(String owner, String sessionId, SessionTypeEnum type) {
        List<Message> list = account(owner).messages.get(key(sessionId, type));
        return list == null ? new ArrayList<>() : new ArrayList<IMMessage>(list);
    }

    public static void clearHistory(String owner, String sessionId, SessionTypeEnum type) {
        synchronized (ImServer.class) {
            account(owner).messages.remove(key(sessionId, type));
        }
        if (owner.equals(current())) fire(EV_MESSAGES_CLEARED, sessionId);
    }

    public static synchronized RecentContact recent(String owner, String sessionId, SessionTypeEnum type) {
        return account(owner).recents.get(key(sessionId, type));
    }

    public static synchronized List<RecentContact> recents(String owner) {
        List<RecentContact> list = new ArrayList<RecentContact>(account(owner).recents.values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    public static void deleteRecent(String owner, RecentContact r) {
        if (r == null) return;
        RecentContact removed;
        synchronized (ImServer.class) {
            removed = account(owner).recents.remove(key(r.getContactId(), r.getSessionType()));
        }
        if (removed != null && owner.equals(current())) fire(EV_RECENT_DELETED, removed);
    }

    public static void clearUnread(String owner, String sessionId, SessionTypeEnum type) {
        synchronized (ImServer.class) {
            Recent r = account(owner).recents.get(key(sessionId, type));
            if (r == null || r.unread == 0) return;
            r.unread = 0;
        }
        fireRecent(owner, sessionId, type);
    }

    public static synchronized int totalUnread(String owner) {
        int n = 0;
        for (Recent r : account(owner).recents.values()) n += r.unread;
        return n;
    }

    public static synchronized boolean isMuted(String owner, String other) {
        return account(owner).muted.contains(other);
    }

    public static synchronized void setMuted(String owner, String other, boolean muted) {
        if (muted) account(owner).muted.add(other);
        else account(owner).muted.remove(other);
    }

    // ---------------------------------------------------------------- black list

    public static void setBlack(String owner, String other, boolean black) {
        boolean changed;
        synchronized (ImServer.class) {
            Set<String> set = account(owner).blackList;
            changed = black ? set.add(other) : set.remove(other);
        }
        if (changed && owner.equals(current())) {
            fire(black ? EV_BLACK_ADDED : EV_BLACK_REMOVED, Collections.singletonList(other));
        }
    }

    public static synchronized boolean isBlack(String owner, String other) {
        Account a = accounts.get(owner);
        return a != null && a.blackList.contains(other);
    }

    public static synchronized List<String> blackList(String owner) {
        return new ArrayList<>(account(owner).blackList);
    }

    // ---------------------------------------------------------------- custom notifications

    public static void notify(CustomNotification n) {
        List<String> to = new ArrayList<>();
        synchronized (ImServer.class) {
            if (n.getSessionType() == SessionTypeEnum.Team) {
                TeamRec t = teams.get(n.getSessionId());
                if (t != null) to.addAll(t.members);
                to.remove(n.getFromAccount());
            } else {
                to.add(n.getSessionId());
            }
        }
        for (String r : to) {
            CustomNotification c = new CustomNotification();
            c.setSessionId(n.getSessionType() == SessionTypeEnum.Team ? n.getSessionId() : n.getFromAccount());
            c.setSessionType(n.getSessionType());
            c.setFromAccount(n.getFromAccount());
            c.setContent(n.getContent());
            c.setTime(n.getTime());
            c.setSendToOnlineUserOnly(n.isSendToOnlineUserOnly());
            boolean online = r.equals(current());
            if (online) fire(EV_CUSTOM_NOTIFICATION, c);
            else if (!n.isSendToOnlineUserOnly()) {
                synchronized (ImServer.class) {
                    account(r).notifications.add(c);
                }
            }
        }
    }

    /** Hands over notifications kept while the account was not logged in. */
    public static void flushNotifications(String owner) {
        List<CustomNotification> pending;
        synchronized (ImServer.class) {
            Account a = account(owner);
            pending = new ArrayList<>(a.notifications);
            a.notifications.clear();
        }
        for (CustomNotification c : pending) fire(EV_CUSTOM_NOTIFICATION, c);
    }

    // ---------------------------------------------------------------- teams

    public static synchronized TeamRec newTeam(String creator) {
        TeamRec t = new TeamRec(String.valueOf(nextId()));
        t.creator = creator;
        t.members.add(creator);
        teams.put(t.id, t);
        return t;
    }

    public static synchronized TeamRec team(String id) {
        return id == null ? null : teams.get(id);
    }

    public static synchronized List<Team> teamsOf(String account) {
        List<Team> list = new ArrayList<>();
        for (TeamRec t : teams.values()) if (t.members.contains(account)) list.add(t);
        return list;
    }

    public static void addMember(TeamRec t, String account) {
        synchronized (ImServer.class) {
            t.members.add(account);
        }
        teamChanged(t);
    }

    public static void teamChanged(TeamRec t) {
        if (t.getMembers().contains(current())) fire(EV_TEAM_UPDATED, Collections.singletonList((Team) t));
    }
}
