/*
 * Builds a pay-password sheet from dialog_pay and anchors it to the bottom of the screen. On
 * confirm it first checks the password length on the device. It then sends the lowercase MD5 hex
 * of the password to checkPayPassword. Only a 200 reply closes the sheet and passes the plain
 * password and the callback to FingerManager.openBiometricPayment. Any other reply clears the
 * field, shows the server message and reveals the forgot link, and a request error shows only a
 * generic toast. The loading dialog of baseInterface opens before the request and closes on both
 * outcomes.
 */
package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.base.Response
import com.evrarel.boolwallet.myui.dialog.MyDialog
import com.evrarel.boolwallet.others.BaseInterface
import com.evrarel.boolwallet.others.FingerCallback
import com.evrarel.boolwallet.ui.activity.PayPwdActivity
import com.evrarel.boolwallet.utils.FingerManager
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserInfoEntity

/**
 * Turning on fingerprint payment: asks for the pay password, has the server check it, then lets
 * FingerManager enrol it behind a fingerprint match; the callback runs once that succeeds.
 */
class OpenBiometricPaymentDialog(private val baseInterface: BaseInterface, private val callback: FingerCallback) :
    BaseDialog(baseInterface.getActivity()) {

    private val etPassWord: EditText

    init {
        // The activity is asserted non-null, so building this dialog while baseInterface has no
        // activity throws here.
        val context: Context = baseInterface.getActivity()!!
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null)
        dialog = MyDialog(context, R.style.ActionSheetDialogStyle, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        etPassWord = rootView.findViewById(R.id.etPassWord)
        rootView.findViewById<TextView>(R.id.dialog_title).text = AppContext.getString_(R.string.t122)
        // This dialog is the fingerprint opt-in itself, so the "also use fingerprint" row is hidden.
        rootView.findViewById<View>(R.id.layoutFinder).visibility = View.GONE
        // The field is cleared on every dismiss, so a typed password is never still there when the
        // sheet opens again.
        dialog.setOnDismissListener { etPassWord.setText("") }
        rootView.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        // The sheet closes before PayPwdActivity starts, so it is not left open behind that
        // screen.
        rootView.findViewById<TextView>(R.id.tvforget).setOnClickListener {
            dismiss()
            ActivityUtils.startActivity(PayPwdActivity::class.java)
        }
        rootView.findViewById<View>(R.id.tvSure).setOnClickListener { confirm(context) }
    }

    private fun confirm(context: Context) {
        val p = etPassWord.text.toString().trim()
        // Trimmed input shorter than eight characters is rejected before any request. For example,
        // "1234567" shows the toast and reveals the forgot link, while "12345678" goes on to the
        // server check.
        if (p.length < 8) {
            ToastUtils.showShort(AppContext.getString_(R.string.t288))
            rootView.findViewById<TextView>(R.id.tvforget).visibility = View.VISIBLE
            return
        }
        baseInterface.showLoadingDialog()
        // Only the hash goes into the request. encryptMD5ToString gives uppercase hex, which is
        // lowercased here.
        HttpManager.instance.checkPayPassword(EncryptUtils.encryptMD5ToString(p).toLowerCase())
            .compose(RxUtil.rxSchedulerHelper<Response<UserInfoEntity>>())
            .subscribe({ t ->
                baseInterface.dismisDialog()
                // Only code 200 counts as success. The sheet is dismissed before the fingerprint
                // step, and FingerManager receives the plain password p, not its hash.
                if (t.code == 200) {
                    dismiss()
                    FingerManager.instance.openBiometricPayment(context, p, callback)
                } else {
                    etPassWord.setText("")
                    ToastUtils.showLong(t.msg)
                    rootView.findViewById<TextView>(R.id.tvforget).visibility = View.VISIBLE
                }
            }, {
                baseInterface.dismisDialog()
                ToastUtils.showLong(AppContext.getString_(R.string.t287))
            })
    }

    override fun show() {
        super.show()
        // The width is set after super.show(). The full scale of 1.0 is used here, against 0.81 in
        // PointExDialog.
        setScaleWidth(1.0)
    }
}
