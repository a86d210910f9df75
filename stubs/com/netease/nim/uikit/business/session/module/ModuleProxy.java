// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** What the session screen does for its parts (actions, input). */
public interface ModuleProxy {
    boolean sendMessage(IMMessage msg);
}
