// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * A session screen: sets the layout of getContentViewId(), then puts fragment() into the
 * fragment's container. Extras: "account" (the session id), "type".
 */
public abstract class BaseMessageActivity extends AppCompatActivity {
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected MessageFragment messageFragment;
    private String subTitle;

    protected abstract MessageFragment fragment();

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    protected boolean enableSensor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra("account");
        Object type = getIntent().getSerializableExtra("type");
        sessionType = type instanceof SessionTypeEnum ? (SessionTypeEnum) type : SessionTypeEnum.P2P;
        setContentView(getContentViewId());
        initToolBar();
        messageFragment = fragment();
        if (messageFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(messageFragment.getContainerId(), messageFragment)
                    .commitNow();
        }
    }

    /** The activity title: the contact's or team's display name. */
    protected void initTitle() {
        setTitle(UserInfoHelper.getUserTitleName(sessionId, sessionType));
    }

    protected void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        if (getSupportActionBar() != null) getSupportActionBar().setSubtitle(subTitle);
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSessionId() {
        return sessionId;
    }

    public MessageFragment getMessageFragment() {
        return messageFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) messageFragment.onActivityResult(requestCode, resultCode, data);
    }
}
