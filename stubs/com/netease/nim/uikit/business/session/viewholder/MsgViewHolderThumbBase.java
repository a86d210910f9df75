// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.res.Resources;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/** Base of rows showing a picture thumbnail. */
public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {
    public MsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** Longest edge of a thumbnail in pixels: half the shorter side of the screen. */
    public static int getImageMaxEdge() {
        android.util.DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
        return Math.max(1, Math.min(m.widthPixels, m.heightPixels) / 2);
    }
}
