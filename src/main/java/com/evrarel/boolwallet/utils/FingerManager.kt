/*
 * Wraps a fingerprint library in a lazily created, process-wide singleton. init must run first:
 * every other method reaches the library through the nullable mFingerprintIdentify, so until init
 * creates it those calls reach nothing and canUseFinger returns false.
 * startBiometricAuthentication scans and then checks the stored pay password with the server,
 * falling back to PaymentDialog when scanning fails. openBiometricPayment scans and, on a match,
 * stores the MD5 of the given password so later authentications can send it. In both flows a
 * FingerDialog is shown first, and dismissing it cancels the scan; results arrive only through the
 * IdentifyListener callbacks.
 */
package com.evrarel.boolwallet.utils

import android.content.Context
import android.content.DialogInterface
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.base.Response
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.others.BaseInterface
import com.evrarel.boolwallet.others.FingerCallback
import com.evrarel.boolwallet.ui.dialog.FingerDialog
import com.evrarel.boolwallet.ui.dialog.PaymentDialog
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint
import io.reactivex.functions.Consumer

class FingerManager {
    /**
     * Single library handle shared by both flows and by cancelIdentify, resumeIdentify and
     * canUseFinger.
     */
    private var mFingerprintIdentify: FingerprintIdentify? = null                                          //指纹模块
    /**
     * Passed to startIdentify as the attempt limit and also compared with the count reported in
     * onNotMatch.
     */
    private val MAX_AVAILABLE_TIMES = 3                                                                    //最多验证3次

    fun init() {
        try {
            // Any exception during setup is swallowed, which can leave the handle null or only
            // partly set up.
            mFingerprintIdentify = FingerprintIdentify(AppContext.getContext())
            mFingerprintIdentify?.setSupportAndroidL(true)
            // Library errors are only logged and are never shown to the user.
            mFingerprintIdentify?.setExceptionListener { LogUtils.e(it.message) }
            mFingerprintIdentify?.init()
        } catch (e: Exception) {
        }
    }

    /**
     *函数功能
     *开启生物识别授权
     *
     */
    fun startBiometricAuthentication(baseIntetface: BaseInterface, callback: FingerCallback) {
        // The dialog is built on the host Activity, while baseIntetface itself is kept for the
        // loading dialog and the PaymentDialog fallback.
        val baseInterface = baseIntetface.getActivity()
        val dialog = FingerDialog((baseInterface as Context))
        // Every dismissal, including the dismiss() in onSucceed, cancels identification.
        dialog.dialog_.setOnDismissListener { cancelIdentify() }
        dialog.show()
        try {
            // Returns right after starting; the outcome is delivered only through this listener.
            mFingerprintIdentify?.startIdentify(MAX_AVAILABLE_TIMES, object : BaseFingerprint.IdentifyListener {
                override fun onSucceed() {
                    dialog.dismiss()
                    baseIntetface.showLoadingDialog()
                    // A matching finger alone does not authorize: the password stored by
                    // openBiometricPayment must also pass the server check.
                    HttpManager.instance.checkPayPassword(UserUtils.getPassword())
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribe(Consumer<Response<UserInfoEntity>> {
                                baseIntetface.dismisDialog()
                                // Only code 200 reaches the callback, which receives the stored
                                // password.
                                if (it.code == 200) {
                                    callback.onAuthorizeSuccess(UserUtils.getPassword())
                                } else {
                                    // Code 201 also clears the stored password through UserUtils;
                                    // any other non-200 code only shows the server message.
                                    if (it.code == 201) {
                                        UserUtils.clearPassword()
                                    }
                                    ToastUtils.showLong(it.msg)
                                }
                            }, Consumer<Throwable> {
                                // On a request error the loading dialog is closed and a fixed
                                // string is shown instead of the server message.
                                baseIntetface.dismisDialog()
                                ToastUtils.showLong(AppContext.getString_(R.string.t326))
                            })
                }

                override fun onNotMatch(availableTimes: Int) {                                                  //匹配失败
                    // A reported count below 3, for example 2, only updates the tip and keeps the
                    // scan dialog open; a count of 3 or more opens PaymentDialog.
                    if (availableTimes < MAX_AVAILABLE_TIMES) {
                        dialog.setTip(AppContext.getString_(R.string.t455))                                     //重试
                    } else {
                        PaymentDialog(baseIntetface, callback).show()                                                    //降级到输入密码验证
                    }
                }

                // Failure falls back to password entry with the same callback whether or not the
                // device is locked; the FingerDialog is not dismissed here.
                override fun onFailed(isDeviceLocked: Boolean) {
                    PaymentDialog(baseIntetface, callback).show()
                }

                // Sets the tip and opens the password dialog at once.
                override fun onStartFailedByDeviceLocked() {                                                    //设备锁定，无法启动
                    val string = AppContext.getContext().getString(R.string.t456)
                    dialog.setTip(string)
                    PaymentDialog(baseIntetface, callback).show()
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     *函数功能
     * 开启生物识别支付
     *
     */
    fun openBiometricPayment(context: Context, password: String, callback: FingerCallback) {
        // No server call is made here: a matching finger is enough to store the password.
        val dialog = FingerDialog(context)
        dialog.dialog_.setOnDismissListener { cancelIdentify() }
        dialog.show()
        try {
            mFingerprintIdentify?.startIdentify(MAX_AVAILABLE_TIMES, object : BaseFingerprint.IdentifyListener {
                override fun onSucceed() {
                    dialog.dismiss()
                    ToastUtils.showLong(AppContext.getString_(R.string.t328))
                    // Kept in the form the password dialog sends (lower-case MD5), which
                    // checkPayPassword and the transfers take; the callback gets it read back.
                    UserUtils.savePassword(EncryptUtils.encryptMD5ToString(password).lowercase())
                    callback.onAuthorizeSuccess(UserUtils.getPassword())
                }

                override fun onNotMatch(availableTimes: Int) {                                                  //匹配失败，请重试
                    // Unlike the authentication flow, mismatches never fall back to a password
                    // dialog; only the tip changes.
                    dialog.setTip(AppContext.getString_(R.string.t455))
                }

                override fun onFailed(isDeviceLocked: Boolean) {
                    // On failure nothing is stored and the callback is not called.
                    dialog.dismiss()
                    ToastUtils.showLong(AppContext.getString_(R.string.t329))
                }

                override fun onStartFailedByDeviceLocked() {                                                    //设备锁定，无法启动
                    val string = AppContext.getContext().getString(R.string.t456)
                    // Only the tip changes; the dialog stays open and the callback is not called.
                    dialog.setTip(string)
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * 是否可以用指纹支付
     */
    fun canUseFinger(): Boolean {
        // All three checks must be true; with a null handle, null == true is false, so the result
        // is false.
        return mFingerprintIdentify?.isHardwareEnable == true                               // 判断硬件支持
                && mFingerprintIdentify?.isRegisteredFingerprint == true                          // 判断是否有注册指纹
                && mFingerprintIdentify?.isFingerprintEnable == true                                 // 判断指纹是否可用
    }

    /**
     * 取消指纹验证
     */
    fun cancelIdentify() {
        // Does nothing if init never created the handle.
        mFingerprintIdentify?.cancelIdentify()
    }

    /**
     * 重新验证指纹
     */
    fun resumeIdentify() {
        mFingerprintIdentify?.resumeIdentify()
    }

    companion object {
        /**
         * Renames the JVM getter to instance_ so it does not clash with the explicit getInstance()
         * below.
         */
        @get:JvmName("instance_")
        val instance: FingerManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { FingerManager() }
        fun getInstance(): FingerManager = instance
    }
}
