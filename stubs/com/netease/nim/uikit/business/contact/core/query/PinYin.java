// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

import java.util.Locale;

/**
 * Sort keys for contact names. Latin letters sort by themselves; other characters go to "#".
 */
public class PinYin {
    private static boolean ready;

    public static void init(Context context) {
        ready = true;
    }

    public static boolean validate() {
        return ready;
    }

    public static String getLeadingLo(String name) {
        if (name == null || name.isEmpty()) return "#";
        char c = Character.toLowerCase(name.charAt(0));
        return c >= 'a' && c <= 'z' ? String.valueOf(c) : "#";
    }
}
