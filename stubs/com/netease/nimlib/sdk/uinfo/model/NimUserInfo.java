// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    String getSignature();

    String getExtension();

    /** The extension parsed as a JSON object (empty when there is none). */
    Map<String, Object> getExtensionMap();
}
