// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

/** The app's hook for taps on vendor push notifications. */
public interface MixPushMessageHandler {
    /** Returns true when the app handled the tap itself. */
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    /** Returns true when the app cleared the notifications itself. */
    boolean cleanMixPushNotifications(int pushType);
}
