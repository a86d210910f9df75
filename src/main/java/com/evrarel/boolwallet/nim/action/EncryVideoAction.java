/*
 * Lets the user record or choose a video and sends it as a custom message whose file bytes have
 * their two halves swapped. A click shows the source chooser of a lazily created
 * VideoMessageHelper, and onActivityResult hands the capture or pick result back to that same
 * helper. The helper's callback copies the file into the pictures directory and reads duration and
 * size from the copy. It then rewrites the original with the swapped bytes and sends an attachment
 * that points at both files. Every access goes through videoHelper, so the callback exists before
 * either request runs.
 */
package com.evrarel.boolwallet.nim.action;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.utils.CommonUtils;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.session.attach.EncryVideoAttachment;
import com.netease.nim.uikit.business.session.helper.VideoMessageHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.Arrays;

import mobile30.Mobile30;

public class EncryVideoAction extends VideoAction {

    @Override
    public void onClick() {
        // 录制小视频和本地视频选择，均调用视频助手显示选择框
        videoHelper().showVideoSource(makeRequestCode(2), makeRequestCode(1));
    }

    private void initVideoMessageHelper() {
        videoMessageHelper = new VideoMessageHelper(getActivity(), (file, md5) -> {
                File dir = new File(CommonUtils.INSTANCE.getPath(Environment.DIRECTORY_PICTURES), file.getName());
                FileUtils.copy(file, dir);
                try {
                    // Metadata comes from the untouched copy. If MediaPlayer cannot open it,
                    // duration, width and height fall back to 0 and the video is still sent.
                    MediaPlayer mediaPlayer = getVideoMediaPlayer(dir);
                    long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
                    int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
                    int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
                    if (mediaPlayer != null) {
                        // Released right after reading, since the player is only needed for
                        // metadata.
                        mediaPlayer.release();
                    }

                    //使用加密视频数据进行加密
                    String s = file.getAbsolutePath();
                    byte[] b = FileIOUtils.readFile2BytesByChannel(s);
                    byte[] b1 = videoEncryptByte(b);
                    FileIOUtils.writeFileFromBytesByChannel(s, b1, true);

                    //生成自定义消息附件
                    EncryVideoAttachment encryVideoAttachment = new EncryVideoAttachment();
                    encryVideoAttachment.setPath(file.getPath());
                    // Read after the write-back, so it reflects the rewritten file.
                    encryVideoAttachment.setSize(file.length());
                    encryVideoAttachment.setLocalPath(dir.getAbsolutePath());
                    encryVideoAttachment.setName(dir.getName());
                    encryVideoAttachment.setDuration(duration);
                    encryVideoAttachment.setWidth(width);
                    encryVideoAttachment.setHeight(height);
                    encryVideoAttachment.setVersion(1);
                    encryVideoAttachment.setExt("");

                    //构建自定义消息
                    CustomMessageConfig config = new CustomMessageConfig();
                    // With all three off, the message is not kept in history, not roamed, and not
                    // synced to the sender's other devices.
                    config.enableHistory = false;
                    config.enableRoaming = false;
                    config.enableSelfSync = false;
                    IMMessage imMessage = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "加密视频消息", encryVideoAttachment, config);
                    sendMessage(imMessage);
                }catch (Exception e){
                    e.printStackTrace();
                    String err = Mobile30.messageLangValue(e.getMessage(), "ZH");
                    LogUtils.e("go error-->"+err);
                    ToastUtils.showShort(R.string.t164);
                }
        });
    }

    // 将数据前后两半互换
    private static byte[] videoEncryptByte(byte byte2[]) {
        // For even lengths, applying this twice restores the input: [1,2,3,4] becomes [3,4,1,2]
        // and then [1,2,3,4] again. For odd lengths the extra byte stays with the second half:
        // [1,2,3] becomes [2,3,1].
        int halfLen = byte2.length/2;
        byte byte1[] = Arrays.copyOf(byte2, halfLen);
        byte2 = Arrays.copyOfRange(byte2, halfLen, byte2.length);
        byte save[] = byteMergerAll(byte2,byte1);
        return save;
    }

    /**
     * First sums all lengths to size the result exactly. Then it copies each array at a running
     * offset, in argument order.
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

    /**
     * Returns null when MediaPlayer.create fails or throws. The caller treats null as unknown
     * metadata.
     */
    private MediaPlayer getVideoMediaPlayer(File file) {
        MediaPlayer mediaPlayer;
        try {
            mediaPlayer = MediaPlayer.create(getActivity(), Uri.fromFile(file));
        } catch (Exception e) {
            mediaPlayer = null;
            e.printStackTrace();
        }
        return mediaPlayer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 goes to the capture handler and code 2 to the local-pick handler. Any other code
        // is ignored.
        if (requestCode == 1) { // 视频拍摄
            videoHelper().onCaptureVideoResult(data);
        }
        if (requestCode == 2) { // 本地视频选择
            videoHelper().onGetLocalVideoResult(data);
        }
    }

    /**
     * Creates the helper on first use and reuses it afterwards, so the send callback is attached
     * once per action instance.
     */
    private VideoMessageHelper videoHelper(){
        if(videoMessageHelper==null){initVideoMessageHelper();}
        return videoMessageHelper;
    }
}
