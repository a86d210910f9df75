/*
 * Adds the picture's width and height to the shared encrypted-file fields. The public constructors
 * tag it as EncryImage, while the protected one lets the team variant keep the same fields and
 * parsing under a different type.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

/**
 * An encrypted picture in a one-to-one chat: the file holds the picture encrypted for the receiver's key.
 */
public class EncryImageAttachment extends EncryFileAttachment {
    private final static String KEY_WIDTH = "w";
    private final static String KEY_HEIGHT = "h";

    protected int width;
    protected int height;

    /**
     * Goes through the protected constructor rather than super, so type selection lives in one
     * place.
     */
    public EncryImageAttachment() {
        this(CustomAttachmentType.EncryImage);
    }

    /**
     * Lets subclasses choose their own type while reusing this class's parseData and packData
     * unchanged.
     */
    protected EncryImageAttachment(int type) {
        super(type);
    }

    public EncryImageAttachment(JSONObject data) {
        this();
        fromJson(data);
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // A missing w or h reads as 0.
        width = data.getIntValue(KEY_WIDTH);
        height = data.getIntValue(KEY_HEIGHT);
    }

    @Override
    protected JSONObject packData() {
        // The parent fills the file keys first; w and h are then added to the same object.
        JSONObject data = super.packData();
        data.put(KEY_WIDTH, width);
        data.put(KEY_HEIGHT, height);
        return data;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
