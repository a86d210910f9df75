package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

//创建时间	Int
//奖励名称	string
//奖励图标	String
//用户箱子 类型	int
//完成时间	Int
//兑奖提交时间	String
//ID	Int
//账户ID	Int
//钱包ID	Int
//奖励 ID	Int
//币种类型	String
//链类型	String
//来源地址	String
//目标地址	String
//兑奖数量	String
//当前状态	Int
data class AwardRecordEntity(
    val AccountID: Int,
    val Amount: String,
    val AmountToUSDT: String,
    val BoxType: Int,
    val ChainType: String,
    val CoinType: String,
    val CompleteTime: Int,
    val CreateTime: Int,
    val FailTime: String,
    val FromAddr: String,
    val ID: Int,
    val PocketID: Int,
    val PrizeID: Int,
    @SerializedName("PrizeIcon") val prizeIcon: String,
    @SerializedName("PrizeName") val prizeName: String,
    val Status: Int,
    val SubmitTime: String,
    val ToAddr: String,
    val TxID: String
)
