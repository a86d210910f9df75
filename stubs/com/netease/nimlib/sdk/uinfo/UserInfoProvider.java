// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/** Supplies user infos for notifications; set in SDKOptions. */
public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
}
