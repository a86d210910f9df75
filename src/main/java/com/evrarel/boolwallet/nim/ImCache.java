/*
 * Static holder read by other IM classes. NimUserPreferences needs the context and builds its
 * per-account preference file name from the account, and the push handler uses the context to
 * clear notifications.
 */
package com.evrarel.boolwallet.nim;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Process-wide IM state: the application context, the logged-in IM account and the notification
 * config in use.
 */
public class ImCache {

    private static Context context;

    private static String account;

    private static StatusBarNotificationConfig notificationConfig;

    public static void clear() {
        // Only the account is reset; the context and the notification config survive.
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        ImCache.account = account;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        // Stores the application context so that an Activity passed in is not kept alive by this
        // static field.
        ImCache.context = context == null ? null : context.getApplicationContext();
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        ImCache.notificationConfig = notificationConfig;
    }
}
