/*
 * Adds four keys to the shared encrypted-file fields. Both parseData and packData call the parent
 * first, then read or write dur, w, h and version in the same data object. The no-argument
 * constructor fixes the type to EncryVideo, and the JSON constructor then fills the fields through
 * fromJson.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

/**
 * An encrypted video (its two halves swapped), with duration in ms, frame size and the version of
 * the scrambling.
 */
public class EncryVideoAttachment extends EncryFileAttachment {
    /**
     * The same names as the audio and image kinds use; each message's type tells them apart.
     */
    private final static String KEY_DURATION = "dur";
    private final static String KEY_WIDTH = "w";
    private final static String KEY_HEIGHT = "h";
    private final static String KEY_VERSION = "version";

    protected long duration;
    protected int width;
    protected int height;
    protected int version;

    public EncryVideoAttachment() {
        // Fixing the type here is what toJson writes beside the data.
        super(CustomAttachmentType.EncryVideo);
    }

    public EncryVideoAttachment(JSONObject data) {
        this();
        // With null data, fromJson parses nothing, so every field keeps its default value.
        fromJson(data);
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Each getter returns 0 when its key is absent, so an older message without version reads
        // as version 0.
        duration = data.getLongValue(KEY_DURATION);
        width = data.getIntValue(KEY_WIDTH);
        height = data.getIntValue(KEY_HEIGHT);
        version = data.getIntValue(KEY_VERSION);
    }

    @Override
    protected JSONObject packData() {
        // The file keys are already in this object; these four are added beside them.
        JSONObject data = super.packData();
        data.put(KEY_DURATION, duration);
        data.put(KEY_WIDTH, width);
        data.put(KEY_HEIGHT, height);
        data.put(KEY_VERSION, version);
        return data;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
