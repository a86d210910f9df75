// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.api.model.contact;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

public class IContactProvider {
    /** The remark set for a friend, or null. */
    public String getAlias(String account) {
        return NIMClient.getService(FriendService.class).getAlias(account);
    }
}
