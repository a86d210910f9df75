/*
 * Provides one lazily created, shared RecentEventHelper instance through a static holder class.
 */
package com.evrarel.boolwallet.nim.event;

/**
 * 事件辅助类
 *
 */
public class RecentEventHelper {

    private static class HelperHolder {
        private final static RecentEventHelper instance = new RecentEventHelper();
    }

    public static RecentEventHelper getInstance() {
        return HelperHolder.instance;
    }
}
