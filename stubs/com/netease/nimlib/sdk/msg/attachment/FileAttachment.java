// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/** A file sent with a message (audio, image, video use it too). */
public class FileAttachment implements MsgAttachment {
    /**
     * Unlike the SDK class, this stub keeps no url or md5, and it holds a duration, which the SDK
     * keeps on its audio and video attachments.
     */
    protected String path;
    protected long size;
    protected String displayName;
    protected String extension;
    protected long duration;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject o = new JSONObject();
            o.put("path", path);
            o.put("size", size);
            o.put("name", displayName);
            o.put("ext", extension);
            o.put("dur", duration);
            return o.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static FileAttachment fromJson(String json) {
        FileAttachment a = new FileAttachment();
        try {
            JSONObject o = new JSONObject(json);
            a.path = o.optString("path", null);
            a.size = o.optLong("size");
            a.displayName = o.optString("name", null);
            a.extension = o.optString("ext", null);
            a.duration = o.optLong("dur");
        } catch (JSONException ignored) {
        }
        return a;
    }
}
