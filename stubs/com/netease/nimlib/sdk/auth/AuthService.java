// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;

public class AuthService {
    /** Logs the account in (the first login of an account fixes its token). */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        int code = ImServer.login(info.getAccount(), info.getToken());
        if (code == ResponseCode.RES_SUCCESS) ImServer.flushNotifications(info.getAccount());
        return code == ResponseCode.RES_SUCCESS ? InvocationFuture.success(info) : InvocationFuture.failed(code);
    }

    public void logout() {
        ImServer.logout();
    }
}
