/*
 * App-wide constants: web URLs taken from BuildConfig, storage keys, page size, SDK identifiers
 * and a password pattern.
 */
package com.evrarel.boolwallet.constants

import com.evrarel.boolwallet.BuildConfig

object Constants {

    val WEB_HOST  = BuildConfig.WEB_URL
    val COLD_WALLET_URL  =  BuildConfig.WEB_URL + "/cold"


    const val ACCOUNT_INFO_KEY = "account_info"
    const val USER_INFO_KEY = "user_info"
    const val PAY_PASSWORD = "pay_password"
    const val UNIT = "unit"
    const val ASSETS_VISIBI = "assets_visibi"
    /**
     * Number of items requested per page.
     */
    const val PAGE_SIZE = 20

    const val APP_KEY = "YOUR_APP_KEY"
    const val NIM_TOKEN = "nim_token"
    const val NIM_TEMP_PWD = "nim_temp_pwd"
    /**
     * Requires at least one lowercase letter, one uppercase letter and one digit, with 8 to 16
     * characters of any kind; "Abcdefg1" matches, "abcdefg1" fails.
     */
    const val PWD_REG = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\s\\S]{8,16}$"
    const val NIM_USER_PAGE = "nim_user_page"
    const val ZOPIM_ID = "YOUR_ZOPIM_ID"
    const val AD_UNIT_ID = "YOUR_AD_UNIT_ID"


}
