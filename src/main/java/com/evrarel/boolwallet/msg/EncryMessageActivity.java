/*
 * Hosts a one-to-one chat whose message fragment is an EncryMessageFragment, and keeps a custom
 * title bar in step with the contact. Observers for user info, friend changes and online state are
 * registered in onCreate and removed in onDestroy; those that get account lists act only for the
 * current sessionId. Each onResume reads the contact's PubKey from cached user info and hands it
 * to the fragment. Leaving the screen or saving state stores the current time under the contact id
 * plus "last_time".
 */
package com.evrarel.boolwallet.msg;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.evrarel.boolwallet.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

// nim 消息发送界面
public class EncryMessageActivity extends BaseMessageActivity {

    /**
     * True from onResume until onStop; command notifications are shown only while it is true.
     */
    private boolean isResume = false;
    /**
     * Drops notifications from other sessions and from sessions that are not P2P.
     */
    private Observer<CustomNotification> commandObserver = message -> {
        if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
            return;
        }

        showCommandMessage(message);
    };
    private UserInfoObserver userInfoObserver = accounts -> {
        if (!accounts.contains(sessionId)) {
            return;
        }

        requestBuddyInfo();
    };

    /**
     * Any friend or blacklist change, for any account, rebuilds this session's title and level
     * icon.
     */
    private ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P), UserInfoHelper.getUserLevel(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P), UserInfoHelper.getUserLevel(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P), UserInfoHelper.getUserLevel(sessionId, SessionTypeEnum.P2P));
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P), UserInfoHelper.getUserLevel(sessionId, SessionTypeEnum.P2P));
        }
    };
    /**
     * Registered only when the UI kit enables online state; it updates the subtitle only for this
     * session's account.
     */
    private OnlineStateChangeObserver onlineStateChangeObserver = accounts -> {
        if (!accounts.contains(sessionId)) {
            return;
        }

        displayOnlineState();
    };
    protected View ivBack;
    protected TextView tvUserName;
    private View ivMore;
    /**
     * The "account" extra from the launching intent, used as the key for the stored preferences
     * and for the PubKey lookup.
     */
    protected String contactId;

    @Override
    protected int getContentViewId() {
        return R.layout.nim_encry_message_activity;
    }

    /**
     * Left empty, so the base toolbar setup does not run; the layout's own bar with tvUserName,
     * iv_back and ivMore is used instead.
     */
    @Override
    protected void initToolBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvUserName = findViewById(R.id.tvUserName);
        contactId = getIntent().getStringExtra("account");
        ivBack = findViewById(R.id.iv_back);
        ivMore = findViewById(R.id.ivMore);
        // 初始化标题栏
        initTitle();
        // Fills the title and online state before the observers are registered, so both show even
        // if no change event ever arrives.
        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
        // Removes any SPUtils entry stored under the contact id when the chat opens.
        SPUtils.getInstance().remove(contactId);
        ivBack.setOnClickListener(v -> {
            onBackPressed();
        });
        ivMore.setOnClickListener(v -> {
            String contactId1 = this.getIntent().getStringExtra("account");
            Bundle b1 = new Bundle();
            b1.putString("account", contactId1);
            ActivityUtils.startActivity(b1, ChatSettingActivity.class);
        });
    }

    /**
     * If the cached info or its extension map is missing, the fragment keeps its current key.
     * Otherwise the "PubKey" extension value is cast to String and passed on.
     */
    private void searchUserByImAccID(String imAccid) {
        NimUserInfo localData = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(imAccid);
        if (localData == null || localData.getExtensionMap() == null) {
            return;
        }
        String pubKey = (String) localData.getExtensionMap().get("PubKey");
        messageFragment.setPublicKey(pubKey);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        registerObservers(false);
        // For contact "abc" the key is "abclast_time", and it holds the current time in
        // milliseconds.
        UserPreferences.saveLong(contactId + "last_time", TimeUtils.getNowMills());
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        UserPreferences.saveLong(contactId + "last_time", TimeUtils.getNowMills());
    }

    @Override
    protected void onResume() {
        super.onResume();

        searchUserByImAccID(contactId);

        isResume = true;
    }

    @Override
    protected void onStop() {
        super.onStop();

        isResume = false;
    }

    /**
     * 请求用户数据
     */
    private void requestBuddyInfo() {
        setTitle(UserInfoHelper.getUserTitleName(sessionId, SessionTypeEnum.P2P), UserInfoHelper.getUserLevel(sessionId, SessionTypeEnum.P2P));
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }

    /**
     * 显示在线离线状态
     */
    private void displayOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    /**
     * 注册监听
     */
    private void registerObservers(boolean register) {
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    /**
     * 显示命令消息
     */
    protected void showCommandMessage(CustomNotification message) {
        // Notifications that arrive while the screen is stopped are dropped, not queued.
        if (!isResume) {
            return;
        }

        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            // getIntValue gives 0 when id is missing, so such content falls to the generic
            // "command:" toast. Content that is not JSON is ignored without a message.
            int id = json.getIntValue("id");
            // An id of 1 means the other side is typing, and a long toast says so.
            if (id == 1) {
                // 正在输入
                ToastHelper.showToastLong(this, "对方正在输入...");
            } else {
                ToastHelper.showToast(this, "command: " + content);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the fragment from the launching intent's extras plus a "type" of P2P, so it gets the
     * same account and options as the activity.
     */
    @Override
    protected MessageFragment fragment() {
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new EncryMessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    /**
     * identity is used as a drawable resource id shown after the name; 0 means no icon.
     */
    private void setTitle(String u, int identity) {
        if (tvUserName != null) {
            tvUserName.setText(u);
        }
        if (identity != 0) {
            tvUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(identity), null);
        }
    }
}
