package com.evrarel.boolwallet.nim.event;

import android.text.TextUtils;

/** Which accounts need no online-state subscription. */
public class OnlineStateEventSubscribe {

    /**
     * True for accounts whose state is not subscribed to. Every real account is subscribed, so
     * only an empty account is filtered out.
     */
    public static boolean subscribeFilter(String account) {
        return TextUtils.isEmpty(account);
    }
}
