package com.evrarel.boolwallet.nim.event;

import android.content.Context;

import com.evrarel.boolwallet.R;

import java.util.HashSet;
import java.util.Set;

/** Online-state subscriptions and the texts shown for a state. */
public class OnlineStateEventManager {
    private static final Set<String> subscribed = new HashSet<>();

    /** Subscribes to the account's state once. */
    public static synchronized void checkSubscribe(String account) {
        if (account != null) {
            subscribed.add(account);
        }
    }

    public static synchronized boolean isSubscribed(String account) {
        return subscribed.contains(account);
    }

    /** "Online"/"Offline"; the long form also names the client. Empty when the state is unknown. */
    public static String getOnlineClientContent(Context context, OnlineState state, boolean simple) {
        if (state == null) {
            return "";
        }
        if (!state.isOnline()) {
            return context.getString(R.string.nim_offline);
        }
        if (simple) {
            return context.getString(R.string.nim_online);
        }
        return context.getString(R.string.nim_online_android);
    }
}
