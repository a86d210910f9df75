// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

public class NimUIKitImpl {
    public static boolean enableOnlineState() {
        return NimUIKit.enableOnlineState();
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return NimUIKit.getOnlineStateContentProvider();
    }
}
