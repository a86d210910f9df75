// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.List;

/** What a session screen adds: the extra input actions. */
public class SessionCustomization implements Serializable {
    public List<BaseAction> actions;
}
