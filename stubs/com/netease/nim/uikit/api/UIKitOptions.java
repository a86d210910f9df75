// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    /** Folder for the kit's cached files (picked images, videos). */
    public String appCacheDir;
}
