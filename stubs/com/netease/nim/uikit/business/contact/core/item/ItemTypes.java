// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.contact.core.item;

/** Row kinds of contact lists; a provider's type may add a team filter in the high bits. */
public interface ItemTypes {
    int LABEL = -1;
    int FUNC = 0;
    int FRIEND = 1;
    int TEAM = 2;

    interface TEAMS {
        /** Teams of the advanced kind only. */
        int ADVANCED_TEAM = 0x20000 | TEAM;
        int NORMAL_TEAM = 0x10000 | TEAM;
    }
}
