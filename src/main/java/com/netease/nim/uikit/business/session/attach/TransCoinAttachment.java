/*
 * Coin transfer attachment with type code TransCoin (12) that holds seven strings: amount,
 * coinName, hash, unit, coinType, txId and chainName. parseData reads each one from the data
 * object and packData writes each back under the same key. The key constants are the only link
 * between the two directions and must match the JSON the message carries. Values are kept as text,
 * and no amount is parsed or checked here.
 */
package com.netease.nim.uikit.business.session.attach;

import com.alibaba.fastjson.JSONObject;

public class TransCoinAttachment extends CustomAttachment{
    private final static String KEY_AMOUNT = "amount";
    private final static String KEY_COIN_NAME = "coinName";
    /**
     * The field hash is stored under "txhash", a different key from "txId".
     */
    private final static String KEY_HASH = "txhash";
    private final static String KEY_UNIT = "unit";
    private final static String KEY_COIN_TYPE = "coinType";
    private final static String KEY_TXID = "txId";
    private final static String KEY_CHAIN_NAME = "chainName";

    protected String amount;
    protected String coinName;
    protected String hash;
    protected String unit;
    protected String coinType;
    protected String txId;
    protected String chainName;


    public TransCoinAttachment() {
        super(CustomAttachmentType.TransCoin);
    }

    @Override
    protected void parseData(JSONObject data) {
        // getString returns null for a missing key and text for any other value, so an amount sent
        // as the number 0.5 is stored as "0.5".
        amount = data.getString(KEY_AMOUNT);
        coinName = data.getString(KEY_COIN_NAME);
        hash = data.getString(KEY_HASH);
        unit = data.getString(KEY_UNIT);
        coinType = data.getString(KEY_COIN_TYPE);
        txId = data.getString(KEY_TXID);
        chainName = data.getString(KEY_CHAIN_NAME);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // The keys written here match those read in parseData one for one.
        data.put(KEY_AMOUNT, amount);
        data.put(KEY_COIN_NAME, coinName);
        data.put(KEY_HASH, hash);
        data.put(KEY_UNIT, unit);
        data.put(KEY_COIN_TYPE, coinType);
        data.put(KEY_TXID, txId);
        data.put(KEY_CHAIN_NAME, chainName);
        return data;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }


    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCoinType() {
        return coinType;
    }

    public void setCoinType(String coinType){this.coinType = coinType;}

    public String getTxId() {
        return txId;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }
}
