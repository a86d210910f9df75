/*
 * Converts between attachment JSON and typed attachment objects, using an envelope with an integer
 * "type" and a "data" object. parse picks the class by the type code from CustomAttachmentType.
 * Image, video, audio and team-image types receive data in their constructors and return at once,
 * while the other types are created empty and then filled by fromJson(data). An unknown type code,
 * or any exception while parsing, yields null, and the exception is only logged. packData builds
 * the same envelope.
 */
package com.netease.nim.uikit.business.session.attach;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    static final String TAG = "CustomAttachParser";
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // If "type" is absent, getInteger yields null and unboxing throws; the catch below
            // turns that into a null result.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);
            switch (type) {
                case CustomAttachmentType.EncryText:
                    attachment = new EncryTextAttachment();
                    break;
                // media attachments are built from data directly, without fromJson
                case CustomAttachmentType.EncryImage:
                    return new EncryImageAttachment(data);
                case CustomAttachmentType.EncryVideo:
                    return new EncryVideoAttachment(data);
                case CustomAttachmentType.EncryAudio:
                    return new EncryAudioAttachment(data);
                case CustomAttachmentType.TransCoin:
                    attachment = new TransCoinAttachment();
                    break;
                case CustomAttachmentType.MultiRetweet:
                    attachment = new MultiRetweetAttachment();
                    break;
                case CustomAttachmentType.EncryTeamText:
                    attachment = new EncryTeamTextAttachment();
                    break;
                case CustomAttachmentType.EncryTeamImage:
                    return new EncryTeamImageAttachment(data);
                case CustomAttachmentType.Quotes:
                    attachment = new QuotesAttachment();
                    break;
                case CustomAttachmentType.QuotesLine:
                    attachment = new QuotesLineAttachment();
                    break;

                // An unknown code leaves attachment null, so parse returns null.
                default:
                    break;
            }

            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            Log.e(TAG, "parse: ", e);
        }

        return attachment;
    }

    /**
     * Example: packData(12, data) gives {"type":12,"data":data}, which parse turns into a
     * TransCoinAttachment. With null data the "data" key is left out.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }
}
