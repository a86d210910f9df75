/*
 * Interprets scanned QR text. Strings starting with blw are parsed as URIs whose host selects user
 * or team handling, with an id query parameter. Any other text is tried as a coin address through
 * CoinUtils.handleAddress. isUserQr and getUserIdFromQr let callers test for user codes and read
 * their id separately. handTransScanResult dispatches to a friend request, the group join screen
 * or the transfer screen, or shows an error toast.
 */
package com.evrarel.boolwallet.utils

import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.others.BaseInterface
import com.evrarel.boolwallet.ui.activity.JoinGroupActivity
import com.evrarel.boolwallet.ui.activity.TransferActivity

object ScanManager {

    /**
     * 是否为用户二维码
     */
    fun isUserQr(result: String): Boolean {
        if (result.startsWith("blw")) {
            val uri = Uri.parse(result)
            val host = uri.host
            if (host == "user") return true
        }

        return false
    }

    /**
     * 获取二维码携带的用户ID
     */
    fun getUserIdFromQr(result: String): String {
        val uri = Uri.parse(result)
        // A missing id yields an empty string rather than null.
        return uri.getQueryParameter("id") ?: ""
    }

    /**
     * 处理交易模块扫描回调
     */
    fun handTransScanResult(baseInterface: BaseInterface, result: String) {
        if (result.isNullOrEmpty()) {
            ToastUtils.showShort(AppContext.getString_(R.string.t319))
            return
        }

        if (result.startsWith("blw")) {
            val uri = Uri.parse(result)
            val host = uri.host

            // A blw host other than user or team does nothing, not even a toast.
            when (host) {
                "user" -> {
                    val id = uri.getQueryParameter("id") ?: ""
                    // An empty id is passed on unchanged.
                    NimManager.requestFriend(baseInterface, id)
                }
                "team" -> {
                    val id = uri.getQueryParameter("id") ?: ""
                    val bundle = Bundle()
                    bundle.putString("teamId", id)
                    ActivityUtils.startActivity(bundle, JoinGroupActivity::class.java)
                }
            }
        } else {
            var str = CoinUtils.handleAddress(result)
            // A null or empty result from handleAddress shows the invalid-code toast; otherwise
            // the address is passed to TransferActivity as the addr extra.
            if (!str.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putString("addr", str)
                ActivityUtils.startActivity(bundle, TransferActivity::class.java)
            } else {
                ToastUtils.showLong(AppContext.getString_(R.string.t319))
            }
        }
    }
}
