package com.evrarel.boolwallet.utils

import android.content.Context
import android.os.Parcelable

import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.evrarel.boolwallet.MyApp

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
                MyApp.getContext(),
                "zh",
                "CN"
            )
            LanguageUtils.applyLanguage(Locale.SIMPLIFIED_CHINESE, true)
        } else {
            MultiLanguageUtils.changeLanguage(
                MyApp.getContext(),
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
