// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Addresses of a private deployment (unused by the in-memory IM, kept for the options). */
public class ServerAddresses implements Serializable {
    public String lbs;
    public String defaultLink;
    public String nosUploadLbs;
    public String nosDownloadUrlFormat;
}
