// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {
    public abstract int getItemType();

    /** Group key used when the strategy does not decide. */
    public abstract String belongsGroup();

    public String getDisplayName() {
        return "";
    }
}
