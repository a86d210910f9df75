/*
 * Keeps the notification toggle and the status-bar config in static fields and, once ImCache has a
 * context, also in a preference file named after the current IM account. Reads prefer the
 * preference file and fall back to the static values, so a value set before the context existed
 * still serves as the default. The config is stored as one JSON string: setStatusConfig writes the
 * keys and getStatusConfig reads them back, so both must use the same names.
 */
package com.evrarel.boolwallet.nim;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings: the on/off toggle and the status-bar config. Kept in
 * shared preferences once ImCache has a context, in memory before that.
 */
public class NimUserPreferences {
    private final static String KEY_NOTIFICATION_TOGGLE = "sb_notify_toggle";
    private final static String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    /**
     * Boxed so that null can mean "never set", which reads as on.
     */
    private static Boolean toggle;
    private static StatusBarNotificationConfig statusConfig;

    public static void setNotificationToggle(boolean on) {
        toggle = on;
        SharedPreferences sp = getSharedPreferences();
        if (sp != null) sp.edit().putBoolean(KEY_NOTIFICATION_TOGGLE, on).apply();
    }

    /** On unless the user turned it off. */
    public static boolean getNotificationToggle() {
        SharedPreferences sp = getSharedPreferences();
        // The saved value wins, then the in-memory value, then true. For example,
        // setNotificationToggle(false) called before a context exists is not saved, so later reads
        // return false until a value is stored.
        if (sp != null) return sp.getBoolean(KEY_NOTIFICATION_TOGGLE, toggle == null || toggle);
        return toggle == null || toggle;
    }

    /** Null until a config was saved. */
    public static StatusBarNotificationConfig getStatusConfig() {
        SharedPreferences sp = getSharedPreferences();
        if (sp == null) return statusConfig;
        String json = sp.getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        if (json == null) return statusConfig;
        // A new object is built on each call, so changes to the returned config are kept only
        // after setStatusConfig. Keys absent from the JSON read as false, 0 or null.
        JSONObject o = JSONObject.parseObject(json);
        StatusBarNotificationConfig c = new StatusBarNotificationConfig();
        c.downTimeEnableNotification = o.getBooleanValue("downTimeEnableNotification");
        c.ring = o.getBooleanValue("ring");
        c.vibrate = o.getBooleanValue("vibrate");
        c.notificationSound = o.getString("notificationSound");
        c.ledARGB = o.getIntValue("ledargb");
        c.ledOnMs = o.getIntValue("ledonms");
        c.ledOffMs = o.getIntValue("ledoffms");
        c.showBadge = o.getBooleanValue("showBadge");
        c.notificationFolded = o.getBooleanValue("notificationFolded");
        c.notificationColor = o.getIntValue("notificationColor");
        c.notificationSmallIconId = o.getIntValue("notificationSmallIconId");
        return c;
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        statusConfig = config;
        SharedPreferences sp = getSharedPreferences();
        // A null config is kept in memory only, and nothing is written.
        if (sp == null || config == null) return;
        JSONObject o = new JSONObject();
        o.put("downTimeEnableNotification", config.downTimeEnableNotification);
        o.put("ring", config.ring);
        o.put("vibrate", config.vibrate);
        o.put("notificationSound", config.notificationSound);
        o.put("ledargb", config.ledARGB);
        o.put("ledonms", config.ledOnMs);
        o.put("ledoffms", config.ledOffMs);
        o.put("showBadge", config.showBadge);
        o.put("notificationFolded", config.notificationFolded);
        o.put("notificationColor", config.notificationColor);
        o.put("notificationSmallIconId", config.notificationSmallIconId);
        sp.edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, o.toJSONString()).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        Context context = ImCache.getContext();
        // There is one file per account; before an account is set, the name becomes NimUser.null.
        return context == null ? null : context.getSharedPreferences("NimUser." + ImCache.getAccount(), Context.MODE_PRIVATE);
    }
}
