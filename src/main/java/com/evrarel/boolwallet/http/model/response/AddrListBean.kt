/*
 * Holds one address entry decoded by Gson, and is Serializable for Java serialization.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Unannotated properties such as AccountID are matched to JSON keys by their exact names.
 */
data class AddrListBean(val AccountID: String, //账户iD
                        @SerializedName("Addr") val addr: String,   //地址
                        @SerializedName("ChainType") val chainType: String,  //链类型
                        val CreateTime: String,
                        val ID: String,
                        val Mark: String,   //备注
                        val Mobile: String, //手机号
                        @SerializedName("Name") val name: String    //姓名
) : Serializable
