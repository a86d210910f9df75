// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    ALIAS, EXTENSION;
}
