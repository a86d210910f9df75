/*
 * Caps the unread count shown in the recent contacts list at 99, so 150 unread shows as 99.
 */
package com.evrarel.boolwallet.nim.reminder;

/**
 * 最近联系人界面,最多显示的未读数目
 *
 */
public class ReminderSettings {

    public final static int MAX_UNREAD_SHOW_NUMBER = 99;

    public static int unreadMessageShowRule(int unread) {
        return Math.min(MAX_UNREAD_SHOW_NUMBER, unread);
    }
}
