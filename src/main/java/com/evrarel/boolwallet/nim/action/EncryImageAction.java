/*
 * Sends a picked photo to the current chat as an encrypted custom message. onPicked first copies
 * the original into the app's pictures directory. It then encrypts the picked file's bytes with
 * Mobile30.eccEncryptByte, using the key last given to setPublicKey, and writes them back to the
 * same path. The attachment points at both the rewritten file and the readable copy. The message
 * is built with history, roaming and self-sync turned off, and any exception stops the send and
 * shows a toast.
 */
package com.evrarel.boolwallet.nim.action;

import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.utils.CommonUtils;
import com.netease.nim.uikit.business.session.actions.PickImageAction;
import com.netease.nim.uikit.business.session.attach.EncryImageAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

import mobile30.Mobile30;

public class EncryImageAction extends PickImageAction {
    private String publicKey;
    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public EncryImageAction() {
        super(R.drawable.ico_nim_message_photo, R.string.input_panel_photo, true);
    }

    @Override
    protected void onPicked(File file) {
        // The copy is made before encryption, so dir keeps the readable image. Its path, name and
        // pixel size are what the attachment records.
        File dir = new File(CommonUtils.INSTANCE.getPath(Environment.DIRECTORY_PICTURES), file.getName());
        FileUtils.copy(file, dir);
        try {
            //使用ECC公钥加密
            String s = file.getAbsolutePath();
            byte[] bytes = FileIOUtils.readFile2BytesByChannel(s);
            // Uses whatever key setPublicKey last stored, so the key must be set before a photo is
            // picked.
            byte[] b1 = Mobile30.eccEncryptByte(bytes,publicKey);
            FileIOUtils.writeFileFromBytesByChannel(s, b1, true);
            // 生成自定义消息附件
            EncryImageAttachment encryImageAttachment = new EncryImageAttachment();
            encryImageAttachment.setPath(file.getPath());
            // Read after the write-back, so it reports the length of the rewritten file.
            encryImageAttachment.setSize(file.length());
            encryImageAttachment.setLocalPath(dir.getAbsolutePath());
            encryImageAttachment.setName(dir.getName());
            int[] imgWidthAndHeight = ImageUtils.getSize(dir);
            encryImageAttachment.setWidth(imgWidthAndHeight[0]);
            encryImageAttachment.setHeight(imgWidthAndHeight[1]);

            // 构建自定义消息
            CustomMessageConfig config = new CustomMessageConfig();
            // With all three off, the message is not kept in cloud history, not roamed, and not
            // synced to the sender's other logged-in devices.
            config.enableHistory = false;
            config.enableRoaming = false;
            config.enableSelfSync = false;
            IMMessage imMessage = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "加密图片消息", encryImageAttachment, config);
            sendMessage(imMessage);
        }catch (Exception e){
            e.printStackTrace();
            String err = Mobile30.messageLangValue(e.getMessage(), "ZH");
            LogUtils.e("go error-->"+err);
            ToastUtils.showShort(R.string.t164);
        }
    }
}
