/*
 * Screen for adding a friend by typed ID or by scanned QR code. Next trims the typed ID and passes
 * it to NimManager.requestFriend. The scan icon asks for the camera permission, then opens
 * QRCodeActivity for a result. onActivityResult accepts only user QR codes, extracts the user ID
 * through ScanManager and sends the same request. commit looks up a NIM user asynchronously and
 * opens their profile, showing a loading dialog while the lookup runs.
 */
package com.evrarel.boolwallet.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.qrcode.QRCodeActivity
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.NimManager
import com.evrarel.boolwallet.utils.ScanManager
import com.evrarel.boolwallet.utils.UserUtils
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.SimpleCallback
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

class AddFriendActivity : SimpleActivity() {

    override fun initEventAndData() {

    }

    @OnClick(R.id.ivBack, R.id.btnNext, R.id.ivScan)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                finishActivity()
            }
            R.id.btnNext -> {
                val etId = findViewById<AppCompatEditText>(R.id.etId)
                // Trimming makes a whitespace-only entry count as empty, so it shows t13 instead
                // of sending a request.
                val id = etId.text.toString().trim()
                if (TextUtils.isEmpty(id)) {
                    ToastUtils.showShort(AppContext.getString_(R.string.t13))
                } else {
                    NimManager.requestFriend(this, id)
                }
            }
            R.id.ivScan -> {
                try {
                    // The scan is started with request code 17 only after the permission is
                    // granted; a denial shows t194.
                    AndPermission.with(this)
                            .runtime()
                            .permission(Permission.CAMERA)
                            .onGranted {
                                //打开摄像头
                                ActivityUtils.startActivityForResult(this@AddFriendActivity, QRCodeActivity::class.java, 17)
                            }
                            .onDenied {
                                ToastUtils.showLong(AppContext.getString_(R.string.t194))
                            }
                            .start()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun commit(account_: String) {
        // A lookup of the user's own account is refused; if no account info is stored, the
        // comparison is false and the lookup proceeds.
        if (account_ == UserUtils.getAccountInfo()?.iMAccID) {
            ToastUtils.showShort(AppContext.getString_(R.string.t195))
            return
        }
        // The dialog is dismissed first thing in the callback, so it closes on every outcome.
        showLoadingDialog()
        NimUIKit.getUserInfoProvider().getUserInfoAsync(account_, object : SimpleCallback<NimUserInfo> {
            override fun onResult(success: Boolean, info: NimUserInfo?, code: Int) {
                dismisDialog()
                if (success) {
                    // A successful call with null info means no such user, and t196 is shown.
                    if (info == null) {
                        ToastUtils.showShort(AppContext.getString_(R.string.t196))
                    } else {
                        val bundle = Bundle()
                        // The profile screen receives the looked-up account as imAccid and 0 as
                        // nim_user_page.
                        bundle.putString("imAccid", account_)
                        bundle.putInt("nim_user_page", 0)
                        ActivityUtils.startActivity(bundle, NimUserProfileActivity::class.java)
                    }
                } else {
                    // Failure messages: a timeout shows the network-unavailable toast and returns,
                    // an exception code shows "on exception", and any other code, such as 408,
                    // shows "on failed:408".
                    var toastString = "on failed:$code"
                    if (code == ResponseCode.RES_ETIMEOUT) {
                        ToastHelper.showToast(this@AddFriendActivity, R.string.network_is_not_available)
                        return
                    } else if (code == ResponseCode.RES_EXCEPTION) {
                        toastString = "on exception"
                    }
                    ToastHelper.showToast(this@AddFriendActivity, toastString)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the result code is checked, so any OK result is read as a scan carrying qr_result.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // A missing intent or extra becomes an empty string before the user-QR check.
            val returnData = data?.getStringExtra("qr_result") ?.toString()?:""
            if(ScanManager.isUserQr(returnData)){
                val userId = ScanManager.getUserIdFromQr(returnData)
                NimManager.requestFriend(this, userId)
            }else{
                ToastUtils.showShort(AppContext.getString_(R.string.t197))
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        val tv = findViewById<TextView>(R.id.tv_title)
        tv.text = getString(R.string.t198)
        // The title bar's right icon is switched to the scan image and made visible.
        val ivRight = findViewById<ImageView>(R.id.iv_right)
        ivRight.setImageResource(R.mipmap.ico_scan)
        ivRight.visibility = View.VISIBLE
    }

    override fun getLayout(): Int {
        return R.layout.act_add_friend
    }

}
