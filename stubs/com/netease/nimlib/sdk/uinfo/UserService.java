// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;


public class UserService {
    /** Local lookup: null when the account is unknown. */
    public NimUserInfo getUserInfo(String account) {
        return ImServer.userInfo(account);
    }
}
