// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.contact.IContactProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.session.MsgForwardFilter;
import com.netease.nim.uikit.api.model.session.MsgRevokeFilter;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.team.ITeamProvider;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The kit's static entry: settings, providers, observables and session start. */
public class NimUIKit {
    private static Context context;
    private static UIKitOptions options;
    private static final IUserInfoProvider userInfoProvider = new IUserInfoProvider();
    private static final ITeamProvider teamProvider = new ITeamProvider();
    private static final IContactProvider contactProvider = new IContactProvider();
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();
    private static final OnlineStateChangeObservable onlineStateChangeObservable = new OnlineStateChangeObservable();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> holders = new HashMap<>();
    private static Class<? extends MsgViewHolderBase> tipHolder;
    private static SessionCustomization p2pCustomization;
    private static SessionCustomization teamCustomization;
    private static SessionEventListener sessionListener;
    private static ContactEventListener contactEventListener;
    private static MsgRevokeFilter msgRevokeFilter;
    private static MsgForwardFilter msgForwardFilter;
    private static OnlineStateContentProvider onlineStateContentProvider;

    private static final Observer<List<String>> userInfoObs = userInfoObservable::notifyUserInfoChanged;
    private static final Observer<List<String>> friendAddObs = contactChangedObservable::notifyAddedOrUpdated;
    private static final Observer<List<String>> friendDelObs = contactChangedObservable::notifyDelete;
    private static final Observer<List<String>> blackAddObs = contactChangedObservable::notifyAddToBlackList;
    private static final Observer<List<String>> blackRemoveObs = contactChangedObservable::notifyRemoveFromBlackList;
    private static final Observer<List<Team>> teamUpdateObs = teamChangedObservable::notifyTeamDataUpdate;
    private static final Observer<Team> teamRemoveObs = teamChangedObservable::notifyTeamDataRemove;

    /** Keeps the options and forwards the IM's changes to the kit's observables. */
    public static void init(Context ctx, UIKitOptions uiKitOptions) {
        context = ctx.getApplicationContext();
        options = uiKitOptions == null ? new UIKitOptions() : uiKitOptions;
        ImServer.observe(ImServer.EV_USER_INFO, userInfoObs, true);
        ImServer.observe(ImServer.EV_FRIENDS_ADDED, friendAddObs, true);
        ImServer.observe(ImServer.EV_FRIENDS_DELETED, friendDelObs, true);
        ImServer.observe(ImServer.EV_BLACK_ADDED, blackAddObs, true);
        ImServer.observe(ImServer.EV_BLACK_REMOVED, blackRemoveObs, true);
        ImServer.observe(ImServer.EV_TEAM_UPDATED, teamUpdateObs, true);
        ImServer.observe(ImServer.EV_TEAM_REMOVED, teamRemoveObs, true);
    }

    public static Context getContext() {
        return context;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    /**
     * The account is read from ImServer.current() here, whereas NimUIKit returns the account the
     * app stored with setAccount, which this stub does not have.
     */
    public static String getAccount() {
        return ImServer.current();
    }

    /**
     * NimUIKit's logout clears its user, team and friend data caches; nothing runs here.
     */
    public static void logout() {
        // the kit keeps no per-account cache beyond the IM itself
    }

    public static void startP2PSession(Context ctx, String account) {
        startChatting(ctx, account, SessionTypeEnum.P2P, P2PMessageActivity.class, p2pCustomization);
    }

    public static void startTeamSession(Context ctx, String teamId, IMMessage anchor) {
        startTeamSession(ctx, teamId, teamCustomization, anchor);
    }

    public static void startTeamSession(Context ctx, String teamId, SessionCustomization customization, IMMessage anchor) {
        // The anchor message is dropped here; NimUIKit passes it to the team message activity so
        // that the list opens at that message.
        startChatting(ctx, teamId, SessionTypeEnum.Team, TeamMessageActivity.class, customization);
    }

    private static void startChatting(Context ctx, String id, SessionTypeEnum type, Class<?> activity,
                                      SessionCustomization customization) {
        if (ctx == null || id == null) return;
        Intent intent = new Intent(ctx, activity);
        intent.putExtra("account", id);
        intent.putExtra("type", type);
        SessionCustomization c = customization != null ? customization
                : type == SessionTypeEnum.Team ? teamCustomization : p2pCustomization;
        // The intent carries an int key into CustomizationHolder, not the customization itself.
        // NimUIKit puts the Serializable customization in the intent instead. A reader of this
        // extra therefore gets an int and must look it up with CustomizationHolder.get in the same
        // process.
        if (c != null) intent.putExtra("customization", CustomizationHolder.put(c));
        if (!(ctx instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /** Customizations hold live actions, so the intent carries a key to them instead. */
    public static final class CustomizationHolder {
        private static final Map<Integer, SessionCustomization> map = new HashMap<>();

        static synchronized int put(SessionCustomization c) {
            int k = System.identityHashCode(c);
            map.put(k, c);
            return k;
        }

        public static synchronized SessionCustomization get(int key) {
            return map.get(key);
        }
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static ITeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static IContactProvider getContactProvider() {
        return contactProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return onlineStateChangeObservable;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> holder) {
        holders.put(attach, holder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> holder) {
        tipHolder = holder;
    }

    /** The holder registered for an attachment class (or one of its super classes). */
    public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<?> attach) {
        for (Class<?> c = attach; c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> h = holders.get(c);
            if (h != null) return h;
        }
        return null;
    }

    public static Class<? extends MsgViewHolderBase> getTipMsgViewHolder() {
        return tipHolder;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization c) {
        p2pCustomization = c;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization c) {
        teamCustomization = c;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return p2pCustomization;
    }

    public static SessionCustomization getCommonTeamSessionCustomization() {
        return teamCustomization;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setContactEventListener(ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    public static MsgRevokeFilter getMsgRevokeFilter() {
        return msgRevokeFilter;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        msgForwardFilter = filter;
    }

    public static MsgForwardFilter getMsgForwardFilter() {
        return msgForwardFilter;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    /** Online state is shown once an app supplies its texts. */
    public static boolean enableOnlineState() {
        return onlineStateContentProvider != null;
    }
}
