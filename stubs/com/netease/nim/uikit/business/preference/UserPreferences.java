// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.api.NimUIKit;

/** The kit's small key-value settings. */
public class UserPreferences {
    private static SharedPreferences prefs() {
        return NimUIKit.getContext().getSharedPreferences("uikit_prefs", Context.MODE_PRIVATE);
    }

    public static void saveLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }
}
