package com.evrarel.boolwallet.http.model.response

//创建时间	Long
//奖励名称	string
//奖励图标	String
//用户箱子 类型	int
data class AwardListBean(
    val PrizeIcon: String,
    val BoxType: Int,
    val PrizeName: String,
    val CreateTime: Long
)
