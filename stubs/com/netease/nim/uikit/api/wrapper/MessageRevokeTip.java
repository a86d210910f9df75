// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRevokeTip {
    /** "You recalled a message" for your own recall, else "<name> recalled a message". */
    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        String who = revokeAccount != null ? revokeAccount : item == null ? null : item.getFromAccount();
        if (who != null && who.equals(ImServer.current())) return "You recalled a message";
        return UserInfoHelper.getUserTitleName(who, item == null ? null : item.getSessionType()) + " recalled a message";
    }
}
