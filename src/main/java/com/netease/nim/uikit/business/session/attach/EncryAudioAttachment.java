/*
 * Adds two keys to the shared encrypted-file fields. parseData and packData call the parent first,
 * so duration and version sit in the same flat data object as path, size and the rest.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

/** An encrypted voice message (its two halves swapped), with duration in ms and scrambling version. */
public class EncryAudioAttachment extends EncryFileAttachment {
    /**
     * Video uses the same key names; that is harmless because each message carries its own type
     * next to its data.
     */
    private final static String KEY_DURATION = "dur";
    private final static String KEY_VERSION = "version";

    protected long duration;
    protected int version;

    /**
     * Fixing the type here tags every instance as EncryAudio when toJson packs it.
     */
    public EncryAudioAttachment() {
        super(CustomAttachmentType.EncryAudio);
    }

    public EncryAudioAttachment(JSONObject data) {
        this();
        // fromJson skips parsing for null data, which leaves duration and version at 0 and the
        // file fields null.
        fromJson(data);
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // fastjson's getLongValue and getIntValue return 0 for a missing key.
        duration = data.getLongValue(KEY_DURATION);
        version = data.getIntValue(KEY_VERSION);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put(KEY_DURATION, duration);
        data.put(KEY_VERSION, version);
        return data;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
