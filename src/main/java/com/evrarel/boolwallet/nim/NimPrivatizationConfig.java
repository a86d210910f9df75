package com.evrarel.boolwallet.nim;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * Settings of a private IM deployment, kept in the "nim_private_config" preferences: "appkey",
 * "lbs" and "link". Without them the defaults stay in force (both methods return null).
 */
public class NimPrivatizationConfig {
    private static final String PREFS = "nim_private_config";

    public static ServerAddresses getServerAddresses(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp == null) return null;
        String lbs = sp.getString("lbs", null);
        String link = sp.getString("link", null);
        if (TextUtils.isEmpty(lbs) && TextUtils.isEmpty(link)) return null;
        ServerAddresses addresses = new ServerAddresses();
        addresses.lbs = lbs;
        addresses.defaultLink = link;
        return addresses;
    }

    public static String getAppKey(Context context) {
        SharedPreferences sp = prefs(context);
        return sp == null ? null : sp.getString("appkey", null);
    }

    private static SharedPreferences prefs(Context context) {
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
