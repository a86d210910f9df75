// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class SystemMessageObserver {
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        ImServer.observe(ImServer.EV_SYSTEM_MESSAGE, observer, register);
    }

    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        ImServer.observe(ImServer.EV_SYSTEM_UNREAD, observer, register);
    }
}
