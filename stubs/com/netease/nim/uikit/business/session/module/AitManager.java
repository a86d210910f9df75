// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.module;

import java.util.ArrayList;
import java.util.List;

/** Accounts mentioned ("@") in the text being typed. */
public class AitManager {
    private final List<String> aitAccounts = new ArrayList<>();

    public void addAit(String account) {
        if (!aitAccounts.contains(account)) aitAccounts.add(account);
    }

    public List<String> getAitAccounts() {
        return new ArrayList<>(aitAccounts);
    }

    public void reset() {
        aitAccounts.clear();
    }
}
