package com.evrarel.boolwallet.http.model.response

import java.io.Serializable

/**
 * What the login screen collected (loginType 1 = mobile, 2 = email) and what checkUserExists
 * answered; handed on to the code screen.
 */
data class LoginAuthEntity(
    var mobile: String?,
    var email: String?,
    var loginType: Int?,
    var emailCode: String,
    var smsCode: String,
    var token: String,
    var countryCode: String?,
    var exists: Boolean?,
    var isBindPayPassword: Boolean?
) : Serializable
