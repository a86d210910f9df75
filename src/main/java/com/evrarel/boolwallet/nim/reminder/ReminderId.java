/*
 * Fixed integer reminder IDs for the session and contact lists, with -1 marking an invalid ID.
 */
package com.evrarel.boolwallet.nim.reminder;

/**
 * 提醒的ID
 *
 */
public class ReminderId {

    public static final int INVALID = -1;

    // 会话列表里面的id每一项固定
    public static final int SESSION = 0;

    // 联系人列表固定id
    public static final int CONTACT = 1;
}
