package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

/**
 * An encrypted picture in a team chat: the same content as the one-to-one kind, under its own type.
 */
public class EncryTeamImageAttachment extends EncryImageAttachment {

    public EncryTeamImageAttachment() {
        super(CustomAttachmentType.EncryTeamImage);
    }

    public EncryTeamImageAttachment(JSONObject data) {
        this();
        fromJson(data);
    }
}
