/*
 * Bottom sheet that collects the pay password and hands authorization back to the caller.
 * ButterKnife wires the four @OnClick ids to onClick. The confirm path trims the input, rejects
 * anything shorter than 8 characters and sends the lowercase MD5 hex to checkPayPassword. On a 200
 * reply the dialog closes, and the ivCheck toggle decides between enabling biometric payment with
 * the plain password and passing the hash to callback.onAuthorizeSuccess. baseInterface supplies
 * the activity and the loading indicator shown around the request.
 */
package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.others.BaseInterface
import com.evrarel.boolwallet.others.FingerCallback
import com.evrarel.boolwallet.ui.activity.PayPwdActivity
import com.evrarel.boolwallet.utils.FingerManager
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils

class PaymentDialog(private val baseInterface: BaseInterface, private val callback: FingerCallback) : BaseDialog(baseInterface.getActivity() as Context?) {

    init {
        rootView = LayoutInflater.from(baseInterface.getActivity()).inflate(R.layout.dialog_pay, null);
        // This must run before any click can reach onClick, because the annotated handler is bound
        // only here.
        ButterKnife.bind(this, rootView)
        dialog = MyDialog(baseInterface.getActivity() as Context?, R.style.ActionSheetDialogStyle, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }
        val lp = window?.attributes
        lp?.x = 0 // 新位置X坐标
        lp?.y = 0 // 新位置Y坐标
        window?.attributes = lp

        rootView.findViewById<TextView>(R.id.dialog_title).text = AppContext.getString_(R.string.t122)

        // Clears the field whenever the dialog closes, so a reopened sheet never shows the
        // previous entry.
        dialog.setOnDismissListener {
            rootView.findViewById<AppCompatEditText>(R.id.etPassWord).setText("")
        }

        // Closes the sheet before launching PayPwdActivity, and the caller's callback is never
        // invoked on this path.
        rootView.findViewById<TextView>(R.id.tvforget).setOnClickListener {
            dismiss()
            ActivityUtils.startActivity(PayPwdActivity::class.java)
        }

        // When FingerManager reports no fingerprint support, the whole layoutFinder block is
        // removed from the layout.
        if (!FingerManager.getInstance().canUseFinger()) {
            rootView.findViewById<LinearLayout>(R.id.layoutFinder).visibility = View.GONE
        }
    }

    @OnClick(R.id.tv_cancel, R.id.BtnPwdTip, R.id.tvSure, R.id.ivCheck)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.BtnPwdTip -> {
                // Toggles the hint. When it is hidden, it is filled from the account's
                // payPasswordHint, with a fixed fallback text for a null or empty hint. Hiding
                // uses INVISIBLE, so the row keeps its space.
                if (rootView.findViewById<TextView>(R.id.tvPwdTip).visibility != View.VISIBLE) {
                    val userInfo = UserUtils.getAccountInfo()
                    val hint = userInfo?.payPasswordHint
                    rootView.findViewById<TextView>(R.id.tvPwdTip).text = (if (TextUtils.isEmpty(hint)) "无" else hint)
                    rootView.findViewById<TextView>(R.id.tvPwdTip).visibility = View.VISIBLE

                    rootView.findViewById<TextView>(R.id.BtnPwdTip).text = AppContext.getString_(R.string.t290)
                } else {
                    rootView.findViewById<TextView>(R.id.tvPwdTip).visibility = View.INVISIBLE

                    rootView.findViewById<TextView>(R.id.BtnPwdTip).text = AppContext.getString_(R.string.t289)
                }
            }
            R.id.tvSure -> {
                val pwd = rootView.findViewById<AppCompatEditText>(R.id.etPassWord).text.toString()
                // Trimming happens before the length check: " 1234567 " becomes 7 characters and
                // is rejected, while " 12345678 " becomes 8 and passes.
                val p = pwd.trim()
                if (p.length >= 8) {
                    baseInterface.showLoadingDialog()
                    HttpManager.getInstance().checkPayPassword(EncryptUtils.encryptMD5ToString(p).toLowerCase()).compose(RxUtil.rxSchedulerHelper()).subscribe({ t ->
                        baseInterface.dismisDialog()
                        // Only code 200 counts as a match; any other code clears the field, shows
                        // the server's msg and reveals the forgot-password link.
                        if (t.code == 200) {
                            dismiss()
                            // The biometric path gets the plain trimmed password, while the direct
                            // path gets the lowercase MD5 hex.
                            if (rootView.findViewById<ImageView>(R.id.ivCheck).isSelected) {
                                FingerManager.getInstance().openBiometricPayment(baseInterface.getActivity() as Context, p, callback)
                            } else {
                                callback.onAuthorizeSuccess(EncryptUtils.encryptMD5ToString(p).toLowerCase());
                            }
                        } else {
                            rootView.findViewById<AppCompatEditText>(R.id.etPassWord).setText("")
                            ToastUtils.showLong(t.msg)
                            rootView.findViewById<TextView>(R.id.tvforget).visibility = View.VISIBLE
                        }
                    }, { e ->
                        baseInterface.dismisDialog()
                        // Any stream error also ends the loading state and shows a generic
                        // message, and the typed entry is kept.
                        ToastUtils.showLong(AppContext.getString_(R.string.t287))
                    })
                } else {
                    ToastUtils.showShort(AppContext.getString_(R.string.t288))
                    rootView.findViewById<TextView>(R.id.tvforget).visibility = View.VISIBLE
                }
            }
            R.id.ivCheck -> {
                // Flips the selection state that is read at confirm time to choose the biometric
                // path.
                rootView.findViewById<ImageView>(R.id.ivCheck).isSelected = (!rootView.findViewById<ImageView>(R.id.ivCheck).isSelected)
            }
        }
    }

    override fun show() {
        super.show()
        setScaleWidth(1.0)
    }

}
