package com.evrarel.boolwallet.http.model.response

import java.io.Serializable

/**
 * Serializable so an address entry can be passed whole in an Intent extra or Bundle.
 */
data class AddrListBean(val AccountID: String, //账户iD
                        val Addr: String,   //地址
                        val ChainType: String,  //链类型
                        val CreateTime: String,
                        val ID: String,
                        val Mark: String,   //备注
                        val Mobile: String, //手机号
                        val Name: String    //姓名
) : Serializable
