/*
 * Subclasses extend parseData and packData by calling these first, so these five keys sit beside
 * their own in one flat data object. packData always starts a new JSONObject that subclasses then
 * add to. parseData leaves missing string keys null and a missing size at 0.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

/**
 * Fields shared by the encrypted media attachments: the uploaded file's path, its size, the local
 * copy, the display name and the file extension.
 */
public abstract class EncryFileAttachment extends CustomAttachment {
    /**
     * These names are the stored field names; changing one means earlier messages no longer read
     * back into that field.
     */
    private final static String KEY_PATH = "path";
    private final static String KEY_SIZE = "size";
    private final static String KEY_LOCAL_PATH = "localPath";
    private final static String KEY_NAME = "name";
    private final static String KEY_EXT = "ext";

    protected String path;
    protected long size;
    protected String localPath;
    protected String name;
    protected String ext;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    EncryFileAttachment(int type) {
        super(type);
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString returns null when the key is absent.
        path = data.getString(KEY_PATH);
        // getLongValue gives 0 for a missing or null size.
        size = data.getLongValue(KEY_SIZE);
        localPath = data.getString(KEY_LOCAL_PATH);
        name = data.getString(KEY_NAME);
        ext = data.getString(KEY_EXT);
    }

    @Override
    protected JSONObject packData() {
        // A new object on every call, so subclasses can add their keys without affecting other
        // messages.
        JSONObject data = new JSONObject();
        data.put(KEY_PATH, path);
        data.put(KEY_SIZE, size);
        data.put(KEY_LOCAL_PATH, localPath);
        data.put(KEY_NAME, name);
        data.put(KEY_EXT, ext);
        return data;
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

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
