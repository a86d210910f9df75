// Stand-in for MobPush: not served by any registry; written from the app's calls.
package com.mob.pushsdk;

/** Push service settings; only the notification icon is set by the app, and it is kept here. */
public final class MobPush {
    private static int notifyIcon;

    private MobPush() {
    }

    public static void setNotifyIcon(int resId) {
        notifyIcon = resId;
    }

    public static int getNotifyIcon() {
        return notifyIcon;
    }
}
