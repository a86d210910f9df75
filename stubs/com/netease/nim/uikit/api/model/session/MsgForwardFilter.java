// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.api.model.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** True keeps the "forward" choice away from a message. */
public interface MsgForwardFilter {
    boolean shouldIgnore(IMMessage message);
}
