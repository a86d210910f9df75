// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

/** The kit's own session screen, built in code: a title line over the message fragment. */
public abstract class SimpleMessageActivity extends BaseMessageActivity {
    private int containerId;
    private TextView titleView;

    @Override
    protected int getContentViewId() {
        // Zero makes setContentView build the screen in code, a title text over a frame for the
        // fragment, whereas the UIKit's P2P and team screens load a layout resource with a
        // toolbar.
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID != 0) {
            super.setContentView(layoutResID);
            return;
        }
        float d = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding((int) (16 * d), (int) (12 * d), (int) (16 * d), (int) (12 * d));
        root.addView(titleView);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
    }

    @Override
    protected void initToolBar() {
        if (titleView != null) titleView.setText(UserInfoHelper.getUserTitleName(sessionId, sessionType));
    }

    @Override
    protected MessageFragment fragment() {
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        args.putSerializable("type", sessionType);
        MessageFragment f = new MessageFragment();
        f.setArguments(args);
        f.setContainerId(containerId);
        return f;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
