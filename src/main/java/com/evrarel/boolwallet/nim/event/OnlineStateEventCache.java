package com.evrarel.boolwallet.nim.event;

import com.netease.nimlib.sdk.NIMClient;

import java.util.HashMap;
import java.util.Map;

/** The last known online state of each subscribed account. */
public class OnlineStateEventCache {
    private static final Map<String, OnlineState> states = new HashMap<>();

    /**
     * The account's state. An account counts as online while it is the one logged in to the IM of
     * this process.
     */
    public static synchronized OnlineState getOnlineState(String account) {
        boolean online = account != null && account.equals(NIMClient.getCurrentAccount());
        OnlineState cached = states.get(account);
        if (cached == null || cached.isOnline() != online) {
            cached = new OnlineState(online, OnlineState.CLIENT_ANDROID, System.currentTimeMillis());
            states.put(account, cached);
        }
        return cached;
    }

    public static synchronized void clear() {
        states.clear();
    }
}
