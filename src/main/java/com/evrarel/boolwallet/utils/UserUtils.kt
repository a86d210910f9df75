package com.evrarel.boolwallet.utils

import android.content.Context
import android.os.Parcelable

import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.EncryptUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.constants.Constants
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.http.model.response.PriceEntity
import com.evrarel.boolwallet.others.BaseInterface
import com.evrarel.boolwallet.others.FingerCallback
import com.evrarel.boolwallet.ui.dialog.PaymentDialog
import com.netease.nimlib.sdk.auth.LoginInfo

import java.math.BigDecimal
import java.util.Locale

object UserUtils {

    fun setNimToken(nimToken: String) {
        CacheDoubleStaticUtils.put("nim_token", nimToken)
    }

    fun getUnit(): String {
        return CacheDoubleStaticUtils.getString("unit", "ToUSD")
    }

    fun saveUnit(unit: String) {
        CacheDoubleStaticUtils.put("unit", unit)
    }

    /**
     * The same stored unit read as a property.
     */
    @get:JvmName("getUnitValue")
    val unit: String
        get() = getUnit()

    /**
     * The chosen legal unit's symbol (e.g. "$"), or its name (e.g. "USD") when symbol is false.
     * Looked up in the parallel arrays currency / currency_symbol the unit screen offers.
     */
    fun getUnitSymbol(symbol: Boolean = true): String {
        val name = getUnit().removePrefix("To")
        val resources = AppContext.context.resources
        val index = resources.getStringArray(R.array.currency).indexOf(name)
        if (!symbol || index < 0) return name
        return resources.getStringArray(R.array.currency_symbol)[index]
    }

    /**
     * The coin's price in the chosen legal unit; 0 when the backend gave none.
     */
    fun getPriceBigDecimal(price: PriceEntity): BigDecimal {
        val value = when (getUnit()) {
            "ToCNY" -> price.toCNY
            "ToBTC" -> price.toBTC
            else -> price.toUSD
        }
        return if (value.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(value)
    }

    /**
     * Token of the signed-in user; empty when nobody is signed in.
     */
    fun getToken(): String = getUser()?.token ?: ""

    fun getMobile(): String = getUser()?.mobile ?: ""

    /**
     * IM login of the signed-in user (account IMAccID, token the lower-case MD5 of the user
     * token); null when nobody is signed in.
     */
    fun getLoginInfo(): LoginInfo? {
        val user = getUser() ?: return null
        if (user.IMAccID.isNullOrEmpty() || user.token.isNullOrEmpty()) return null
        return LoginInfo(user.IMAccID, EncryptUtils.encryptMD5ToString(user.token).lowercase(Locale.ROOT))
    }

    fun getAccountInfo(): AccountInfo? =
        CacheDoubleStaticUtils.getSerializable(Constants.ACCOUNT_INFO_KEY) as AccountInfo?

    /**
     * The cached account read as a property.
     */
    @get:JvmName("getAccountInfoValue")
    val accountInfo: AccountInfo?
        get() = getAccountInfo()

    fun saveAccountInfo(accountInfo: AccountInfo) {
        CacheDoubleStaticUtils.put(Constants.ACCOUNT_INFO_KEY, accountInfo)
    }

    /**
     * Whether balances are shown (true) or masked; shown until the user hides them.
     */
    fun isAssetsVisibi(): Boolean =
        CacheDoubleStaticUtils.getSerializable(Constants.ASSETS_VISIBI) as Boolean? ?: true

    fun setAssetsVisibi(visibi: Boolean) {
        CacheDoubleStaticUtils.put(Constants.ASSETS_VISIBI, visibi)
    }

    /**
     * The pay password kept for fingerprint payment; empty when fingerprint payment is off.
     */
    fun getPassword(): String = CacheDoubleStaticUtils.getString(Constants.PAY_PASSWORD, "")

    fun savePassword(password: String) {
        CacheDoubleStaticUtils.put(Constants.PAY_PASSWORD, password)
    }

    fun clearPassword() {
        CacheDoubleStaticUtils.remove(Constants.PAY_PASSWORD)
    }

    /**
     * Fingerprint payment is on while a pay password is kept for it.
     */
    val isFingerOpen: Boolean
        get() = getPassword().isNotEmpty()

    /**
     * Asks for the pay password: by fingerprint when that is on and the device can use it,
     * otherwise through the password dialog. callback gets the password on success.
     */
    fun startAuthentication(baseInterface: BaseInterface, callback: FingerCallback) {
        if (isFingerOpen && FingerManager.instance.canUseFinger()) {
            FingerManager.instance.startBiometricAuthentication(baseInterface, callback)
        } else {
            PaymentDialog(baseInterface, callback).show()
        }
    }

    /**
     * Also stores "ZH" or "EN" under "language". Any language code containing "zh" counts as
     * Chinese.
     */
    fun isChinese(activity: Context): Boolean {
        val locale: String = MultiLanguageUtils.getAppLocale(activity).language
        val isZH = locale.contains("zh")
        if (isZH) {
            SPUtils.getInstance().put("language", "ZH")
        } else {
            SPUtils.getInstance().put("language", "EN")
        }
        return isZH
    }

    fun setchLanguageChinese(isChinese: Boolean) {
        // Both language helpers get the same choice: zh-CN for Chinese, en-US for anything else.
        if (isChinese) {
            MultiLanguageUtils.changeLanguage(
                AppContext.getContext(),
                "zh",
                "CN"
            )
            LanguageUtils.applyLanguage(Locale.SIMPLIFIED_CHINESE, true)
        } else {
            MultiLanguageUtils.changeLanguage(
                AppContext.getContext(),
                "en",
                "US"
            )
            LanguageUtils.applyLanguage(Locale.US, true)
        }
    }

    /**
     * Empty string when no user is saved.
     */
    fun getCountryCode() = getUser()?.countryCode ?: ""

    fun getUser(): UserInfoEntity? =
        CacheDoubleStaticUtils.getParcelable("user_info", UserInfoEntity.CREATOR as Parcelable.Creator<UserInfoEntity>)

    fun saveUser(userInfo: UserInfoEntity) {
        CacheDoubleStaticUtils.put("user_info", userInfo as Parcelable)
    }

    /**
     * Clears the whole cache, not only the user, so the token and unit go too and getUnit falls
     * back to "ToUSD".
     */
    fun clearUser() {
        CacheDoubleStaticUtils.clear()
    }

}
