package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

//创建时间	Long
//奖励名称	string
//奖励图标	String
//用户箱子 类型	int
data class AwardListBean(
    @SerializedName("PrizeIcon") val prizeIcon: String,
    @SerializedName("BoxType") val boxType: Int,
    @SerializedName("PrizeName") val prizeName: String,
    @SerializedName("CreateTime") val createTime: Long
)
