// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.AitManager;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.MessageListPanelEx;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A session's screen body: the message list, the action bar (the actions of getActionList) and a
 * text input with a send button. Arguments: "account", "type" (SessionTypeEnum), "customization".
 */
public class MessageFragment extends Fragment implements ModuleProxy {
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    protected String publicKey;
    protected SessionCustomization customization;
    protected MessageListPanelEx messageListPanel;
    protected AitManager aitManager;
    private int containerId;
    private List<BaseAction> actions = new ArrayList<>();
    private EditText input;

    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        if (messageListPanel != null) messageListPanel.onIncomingMessage(messages);
        if (isResumed()) NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    };

    private final MessageListPanelHelper.LocalMessageObserver clearObserver = account -> {
        if (messageListPanel != null && account != null && account.equals(sessionId)) messageListPanel.clearMessages();
    };

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    public void setPublicKey(String key) {
        this.publicKey = key;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        sessionId = args.getString("account");
        Object type = args.getSerializable("type");
        sessionType = type instanceof SessionTypeEnum ? (SessionTypeEnum) type : SessionTypeEnum.P2P;
        if (args.containsKey("customization")) customization = NimUIKit.CustomizationHolder.get(args.getInt("customization"));
        aitManager = new AitManager();
        actions = getActionList();
        Container container = new Container(getActivity(), sessionId, sessionType, this);
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(container);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The actions sit in an always-visible scrolling row over a plain text box and Send
        // button, unlike the UIKit fragment, whose input panel has emoji and voice input and hides
        // the actions behind a more button.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageListPanel = new MessageListPanelEx(inflater.getContext(), sessionId, sessionType);
        root.addView(messageListPanel.getRecyclerView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        HorizontalScrollView bar = new HorizontalScrollView(inflater.getContext());
        LinearLayout buttons = new LinearLayout(inflater.getContext());
        for (BaseAction a : actions) {
            Button b = new Button(inflater.getContext());
            b.setText(a.getTitleText(inflater.getContext()));
            if (a.getIconResId() != 0) {
                try {
                    b.setCompoundDrawablesWithIntrinsicBounds(0, a.getIconResId(), 0, 0);
                } catch (RuntimeException ignored) {
                    // missing art: text only
                }
            }
            b.setOnClickListener(v -> a.onClick());
            buttons.addView(b);
        }
        bar.addView(buttons);
        root.addView(bar);

        LinearLayout inputRow = new LinearLayout(inflater.getContext());
        input = new EditText(inflater.getContext());
        inputRow.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(inflater.getContext());
        send.setText("Send");
        send.setOnClickListener(v -> onSendClicked());
        inputRow.addView(send);
        root.addView(inputRow);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        MessageListPanelHelper.getInstance().registerObserver(clearObserver, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The UIKit fragment calls setChattingAccount here, which also keeps this session's
        // notifications quiet while it is shown; this stub only clears the unread count.
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        MessageListPanelHelper.getInstance().registerObserver(clearObserver, false);
        super.onDestroyView();
    }

    /** The input's text as a text message (empty text is not sent). */
    protected void onSendClicked() {
        String text = input.getText().toString();
        if (text.trim().isEmpty()) return;
        if (sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text))) input.setText("");
    }

    public EditText getInput() {
        return input;
    }

    /** The session's action buttons: the customization's actions. */
    protected List<BaseAction> getActionList() {
        List<BaseAction> list = new ArrayList<>();
        if (customization != null && customization.actions != null) list.addAll(customization.actions);
        return list;
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        // The UIKit fragment first runs its isAllowSendMessage check and shows a tip instead when
        // it fails; this stub sends every message.
        appendTeamMemberPush(message);
        IMMessage msg = changeToRobotMsg(message);
        appendPushConfig(msg);
        NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                sendFailWithBlackList(code, msg);
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        messageListPanel.onMsgSend(msg);
        if (aitManager != null) aitManager.reset();
        return true;
    }

    /** Team messages that mention members carry their accounts for the push. */
    protected void appendTeamMemberPush(IMMessage message) {
        if (aitManager == null || sessionType != SessionTypeEnum.Team || aitManager.getAitAccounts().isEmpty()) return;
        Map<String, Object> ext = message.getRemoteExtension() == null ? new HashMap<>() : message.getRemoteExtension();
        // The UIKit fragment sets a MemberPushOption that force-pushes to these accounts; this
        // stub only stores them under "ait" in the remote extension.
        ext.put("ait", aitManager.getAitAccounts());
        message.setRemoteExtension(ext);
    }

    /** There are no robot accounts here, so the message stays as it is. */
    protected IMMessage changeToRobotMsg(IMMessage message) {
        return message;
    }

    /** Messages follow the session's push setting (custom messages keep their own config). */
    protected void appendPushConfig(IMMessage message) {
        // Only an empty CustomMessageConfig is added here, whereas the UIKit fragment sets push
        // content and payload from the kit's custom push content provider.
        if (message.getConfig() == null) message.setConfig(new CustomMessageConfig());
    }

    /** When the receiver blocked us, the message shows failed and a tip says it was rejected. */
    protected void sendFailWithBlackList(int code, IMMessage msg) {
        if (code != ResponseCode.RES_IN_BLACK_LIST) return;
        msg.setStatus(MsgStatusEnum.fail);
        IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
        tip.setContent("The message was sent but rejected by the receiver");
        tip.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        tip.setConfig(config);
        NIMClient.getService(MsgService.class).saveMessageToLocal(tip, false);
        if (messageListPanel != null) {
            messageListPanel.refresh();
            messageListPanel.onMsgSend(tip);
        }
    }

    /** Results of the actions' requests (the action index is in the code's upper bits). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
    }
}
