/*
 * Integer codes sent as the "type" value of custom attachment JSON, which CustomAttachParser maps
 * to attachment classes.
 */
package com.netease.nim.uikit.business.session.attach;

/**
 * 定义代表自定义消息附件的type
 */
public interface CustomAttachmentType {
    int EncryText = 10;
    int EncryImage = 11;
    int TransCoin = 12;
    int EncryVideo = 13;
    int EncryAudio = 14;
    int MultiRetweet = 15;

    // 群组
    int EncryTeamText = 20;
    int EncryTeamImage = 21;

    //行情
    int Quotes = 30;
    int QuotesLine = 31;

}
