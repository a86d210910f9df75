/*
 * Extends CustomAttachment directly, not the encrypted-file base, and carries four string fields.
 * parseData reads each field with getString, so a missing key leaves it null. packData writes the
 * same four keys into a fresh object, so a parsed and then repacked attachment keeps the same key
 * names.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

/** Several forwarded messages in one: a title, the file with the merged messages and a digest. */
public class MultiRetweetAttachment extends CustomAttachment {
    private final static String KEY_SESSION_NAME = "sessionName";
    private final static String KEY_URL = "url";
    private final static String KEY_MD5 = "md5";
    /**
     * The wire key is "abstracts", plural, matching the field name.
     */
    private final static String KEY_ABSTRACT = "abstracts";

    protected String sessionName;
    protected String url;
    protected String md5;
    protected String abstracts;

    /**
     * Unlike the encrypted kinds there is no constructor taking data; the fields are filled by
     * calling fromJson after construction.
     */
    public MultiRetweetAttachment() {
        super(CustomAttachmentType.MultiRetweet);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Parsing does not check the md5 against the file at url; it is only stored.
        sessionName = data.getString(KEY_SESSION_NAME);
        url = data.getString(KEY_URL);
        md5 = data.getString(KEY_MD5);
        abstracts = data.getString(KEY_ABSTRACT);
    }

    @Override
    protected JSONObject packData() {
        // Built fresh on each call; toJson wraps it with this attachment's type.
        JSONObject data = new JSONObject();
        data.put(KEY_SESSION_NAME, sessionName);
        data.put(KEY_URL, url);
        data.put(KEY_MD5, md5);
        data.put(KEY_ABSTRACT, abstracts);
        return data;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }
}
