// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.ImServer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** User infos from the IM; an unknown account gives null (success with no info when asked async). */
public class IUserInfoProvider {
    public UserInfo getUserInfo(String account) {
        return ImServer.userInfo(account);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void getUserInfoAsync(String account, SimpleCallback<? extends UserInfo> callback) {
        if (callback == null) return;
        ((SimpleCallback) callback).onResult(true, ImServer.userInfo(account), ResponseCode.RES_SUCCESS);
    }

    public void getUserInfoAsync(List<String> accounts, SimpleCallback<List<UserInfo>> callback) {
        List<UserInfo> list = new ArrayList<>();
        for (String a : accounts) {
            UserInfo u = ImServer.userInfo(a);
            if (u != null) list.add(u);
        }
        if (callback != null) callback.onResult(true, list, ResponseCode.RES_SUCCESS);
    }
}
