/*
 * Chat fragment that changes outgoing text and audio before they are sent. Text goes through
 * Mobile30.eccEncrypt twice: once with the contact's publicKey for the sent attachment, once with
 * the user's own IM key for a local copy. It is then sent as a custom message. Audio files are
 * rewritten in place with their halves swapped and sent as a custom message with an
 * EncryAudioAttachment. setPublicKey also passes the key to the image action, so getActionList
 * must run first.
 */
package com.evrarel.boolwallet.msg;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.FileIOUtils;
import com.evrarel.boolwallet.base.AppContext;
import com.evrarel.boolwallet.mode.User;
import com.evrarel.boolwallet.nim.action.EncryImageAction;
import com.evrarel.boolwallet.nim.action.EncryVideoAction;
import com.evrarel.boolwallet.nim.action.QuotesAction;
import com.evrarel.boolwallet.nim.action.TransferAction;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.attach.EncryAudioAttachment;
import com.netease.nim.uikit.business.session.attach.EncryTextAttachment;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobile30.Mobile30;

public class EncryMessageFragment extends MessageFragment {

    /**
     * Assigned inside getActionList and null until the action list has been built.
     */
    protected EncryImageAction encryImageAction;

    public EncryMessageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setPublicKey(String key) {
        super.setPublicKey(key);
        encryImageAction.setPublicKey(key);
    }

    /**
     * 加载消息事件
     * 更多按钮
     */
    @Override
    protected List<BaseAction> getActionList() {
        // Replaces the default actions with image, video, transfer and quote actions, in that
        // order.
        List<BaseAction> actions = new ArrayList<>();
        actions.add(encryImageAction = new EncryImageAction());
        actions.add(new EncryVideoAction());
        actions.add(new TransferAction());  //可转账
        actions.add(new QuotesAction());  //可引用
        return actions;
    }

    /**
     * 音频加密（交换前后一半字节）
     */
    private static byte[] audioEncryptByte(byte[] originBytes) {
        int half;
        byte[] temp;

        // Splits at half the length, rounded down, and puts the back part first. For 5 bytes
        // ABCDE, half is 2, temp is AB, and the result is CDEAB; for ABCD it is CDAB.
        half = originBytes.length / 2;
        temp = Arrays.copyOf(originBytes, half);
        return byteMergerAll(Arrays.copyOfRange(originBytes, half, originBytes.length), temp);
    }

    /**
     * Joins the arrays in argument order into one new array sized to their total length; with no
     * arguments the result is empty.
     */
    private static byte[] byteMergerAll(byte[]... values) {
        int length_byte = 0;
        for (int i = 0; i < values.length; i++) {
            length_byte += values[i].length;
        }
        byte[] all_byte = new byte[length_byte];
        int countLength = 0;
        for (int i = 0; i < values.length; i++) {
            byte[] b = values[i];
            System.arraycopy(b, 0, all_byte, countLength, b.length);
            countLength += b.length;
        }
        return all_byte;
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        // 文本消息加密
        if (msg.getMsgType() == MsgTypeEnum.text) {
            String content = msg.getContent();
            try {
                // PubKey加密
                String encryContent = Mobile30.eccEncrypt(content, publicKey);
                User user = new User(AppContext.getContext());
                // 数据库内文本保存
                String encryLocalContent = Mobile30.eccEncrypt(content, user.getIMPubKey());

                EncryTextAttachment textAttachment = new EncryTextAttachment();
                textAttachment.setTagetEncryText(encryContent);
                msg.setAttachment(textAttachment);
                msg.setContent("");

                CustomMessageConfig config = new CustomMessageConfig();
                // Turns off the SDK's server history for this custom message.
                config.enableHistory = false;
                // 创建自定义消息
                IMMessage customMsg = MessageBuilder.createCustomMessage(sessionId, sessionType, "", textAttachment, config);

                // 向本地扩展添加自己的公钥加密文本数据
                Map<String, Object> map = new HashMap<>();
                // The copy encrypted with the user's own key is stored only in the local extension
                // under "self_text"; the attachment carries only the text encrypted with the
                // contact's key.
                map.put("self_text", encryLocalContent);
                customMsg.setLocalExtension(map);
                // From here the original text message is dropped, and customMsg goes down the
                // shared send path.
                msg = customMsg;

            } catch (Exception e) {
                e.printStackTrace();
                // Any encryption failure returns false, and nothing is sent.
                return false;
            }
        } else if (msg.getMsgType() == MsgTypeEnum.audio) {
            FileAttachment attachment = (FileAttachment) msg.getAttachment();
            try {
                File file = new File(attachment.getPath());
                MediaPlayer mp = MediaPlayer.create(getActivity(), Uri.fromFile(file));
                // The duration is read while the file still has its original byte order; the
                // player is released at once.
                int duration = mp.getDuration();
                mp.release();

                // 交换音频文件前后两半
                String originPath = file.getAbsolutePath();
                // Reads the whole file, swaps its halves and overwrites the same path, so the file
                // the attachment points to is the swapped one.
                FileIOUtils.writeFileFromBytesByChannel(originPath, audioEncryptByte(FileIOUtils.readFile2BytesByChannel(originPath)), true);

                EncryAudioAttachment audioAttachment = new EncryAudioAttachment();
                audioAttachment.setPath(file.getPath());
                audioAttachment.setVersion(1);
                audioAttachment.setDuration(duration);
                msg.setAttachment(audioAttachment);

                CustomMessageConfig config = new CustomMessageConfig();
                config.enableHistory = false;
                IMMessage customMsg = MessageBuilder.createCustomMessage(sessionId, sessionType, "", audioAttachment, config);

                msg = customMsg;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // Other message types skip both branches and are sent unchanged. The message that is sent
        // and listed is the one returned by changeToRobotMsg.
        appendTeamMemberPush(msg);
        IMMessage message = changeToRobotMsg(msg);
        appendPushConfig(message);
        // The false flag sends this as a new message, not a resend. Failures with a code go to
        // sendFailWithBlackList; success and exceptions do nothing here.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                sendFailWithBlackList(code, message);
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
        // The list panel shows the message before the send callback arrives. The method returns
        // true once the send is queued, whatever its outcome.
        messageListPanel.onMsgSend(message);
        if (aitManager != null) {
            aitManager.reset();
        }
        return true;
    }
}
