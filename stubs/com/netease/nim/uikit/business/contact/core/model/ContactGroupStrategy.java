// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

import java.util.LinkedHashMap;
import java.util.Map;

/** Which group a row goes in, and the groups' order and titles. */
public class ContactGroupStrategy {
    public static final String GROUP_NULL = "?";

    private final Map<String, Integer> orders = new LinkedHashMap<>();
    private final Map<String, String> titles = new LinkedHashMap<>();

    protected void add(String group, int order, String title) {
        orders.put(group, order);
        titles.put(group, title);
    }

    protected void addABC(int order) {
        for (char c = 'a'; c <= 'z'; c++) add(String.valueOf(c), order, String.valueOf(Character.toUpperCase(c)));
        add("#", order + 1, "#");
    }

    public String belongs(AbsContactItem item) {
        return item.belongsGroup();
    }

    public int order(String group) {
        Integer o = orders.get(group);
        return o == null ? Integer.MAX_VALUE : o;
    }

    public String title(String group) {
        return titles.get(group);
    }
}
