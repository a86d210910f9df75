// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.api.model.user;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
