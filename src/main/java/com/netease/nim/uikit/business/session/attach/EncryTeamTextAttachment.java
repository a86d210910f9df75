/*
 * Team text attachment with type code EncryTeamText (20), laid out exactly like
 * EncryTextAttachment: one string under the "text" key. parseData reads it from the data object
 * and packData writes it back unchanged. A missing key leaves the field null.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class EncryTeamTextAttachment extends CustomAttachment{

        private final static String KEY_TARGET_TEXT= "text";
        protected String tagetEncryText; //加密文本

        public EncryTeamTextAttachment(){
            super(CustomAttachmentType.EncryTeamText);
        }

        @Override
        protected void parseData(JSONObject data){
            tagetEncryText = data.getString(KEY_TARGET_TEXT);
        }

        @Override
        protected JSONObject packData(){
            JSONObject data = new JSONObject();
            data.put(KEY_TARGET_TEXT,tagetEncryText);
            return data;
        }

        public String getTagetEncryText() {
            return tagetEncryText;
        }

        public void setTagetEncryText(String tagetEncryText) {
            this.tagetEncryText = tagetEncryText;
        }
}
