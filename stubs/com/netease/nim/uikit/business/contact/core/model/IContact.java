// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {
    int TYPE_FRIEND = 1;
    int TYPE_TEAM = 2;

    String getContactId();

    int getContactType();

    String getDisplayName();
}
