/*
 * Bottom-sheet dialog that asks for the payment password, has the server check it, and passes the
 * password's lowercase MD5 hex digest to a FingerCallback only when the server answers Code 200.
 * The init block inflates the layout, binds the click handlers with ButterKnife, and wraps the
 * view in a MyDialog anchored to the bottom of the window. Tapping shadowLayout posts the hashed
 * password through APIRequest, and the reply is parsed in checkPayPasswordCall after a hop onto
 * myHandler. The password field is emptied whenever the dialog is dismissed or the server rejects
 * the password.
 */
package com.evrarel.boolwallet.myui.dialog

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import butterknife.ButterKnife
import butterknife.OnClick
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.inc.MyHandler
import com.evrarel.boolwallet.mode.APIRequest
import com.evrarel.boolwallet.mode.User
import com.evrarel.boolwallet.others.FingerCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * 输入交易密码
 */
class PaymentDialog(private val context: Context, private val callback: FingerCallback) : BaseDialog(context) {
    val TAG = "PaymentDialog"
    private val myHandler = MyHandler()
    /**
     * This dialog is passed as the target, and post below names checkPayPasswordCall as the string
     * alongside the request, so renaming that method means changing the string too.
     */
    private val apiRequest = APIRequest(context, this)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null)
        rootView = view
        ButterKnife.bind(this, rootView)
        dialog = MyDialog(context, R.style.ActionSheetDialogStyle, rootView)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val lp = window?.attributes
        lp?.x = 0
        lp?.y = 0
        window?.attributes = lp

        rootView.findViewById<TextView>(R.id.dialog_title).text = AppContext.getString_(R.string.t122)

        // Clearing the field on every dismissal (cancel, outside touch or success) stops a typed
        // password from reappearing when the same instance is shown again.
        dialog?.setOnDismissListener {
            rootView.findViewById<AppCompatEditText>(R.id.etPassWord).setText("")
        }
    }

    @OnClick(R.id.BtnPwdTip, R.id.shadowLayout, R.id.tv_cancel)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> dismiss()
            // Toggles the hint. Hiding it sets the button label to t289. Showing it reads
            // PayPasswordHint from the stored user detail and sets the label to t290.
            R.id.BtnPwdTip -> {
                val hidden = rootView.findViewById<TextView>(R.id.tvPwdTip)
                if (hidden.visibility == View.VISIBLE) {
                    rootView.findViewById<TextView>(R.id.tvPwdTip).visibility = View.INVISIBLE
                    rootView.findViewById<TextView>(R.id.BtnPwdTip).text = AppContext.getString_(R.string.t289)
                } else {
                    var ph = User(AppContext.getContext()).detail().getAsString("PayPasswordHint")
                    // An empty or missing hint shows a fixed placeholder text instead of a blank
                    // line.
                    rootView.findViewById<TextView>(R.id.tvPwdTip).text = if (TextUtils.isEmpty(ph)) "无" else ph
                    rootView.findViewById<TextView>(R.id.tvPwdTip).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.BtnPwdTip).text = AppContext.getString_(R.string.t290)
                }
            }
            R.id.shadowLayout -> {
                hiddenKeyboard()
                var keyword = rootView.findViewById<AppCompatEditText>(R.id.etPassWord).getText().toString()
                keyword = keyword.trim()
                // Only trimmed input of at least 8 characters is sent. For example, "  abc1234 "
                // trims to 7 characters, so it only shows the t288 toast.
                if (keyword.length >= 8) {
                    try {
                        val values: ContentValues = ContentValues()
                        values.put("ScriptPath", "accounts/verify_pay_password")
                        // The request carries the lowercase hex MD5 of the trimmed password, not
                        // the typed text.
                        values.put("PayPassword", EncryptUtils.encryptMD5ToString(keyword).lowercase())
                        apiRequest.post(values, "checkPayPasswordCall")
                    } catch (e: java.lang.Exception) {
                        Log.e(TAG, "checkPayPassword: ", e)
                    }
                } else {
                    ToastUtils.showShort(AppContext.getString_(R.string.t288))
                }
            }
        }
    }

    //隐藏键盘
    fun hiddenKeyboard() {
        val imm = AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.findViewById<AppCompatEditText>(R.id.etPassWord).getWindowToken(), 0)
        rootView.findViewById<AppCompatEditText>(R.id.etPassWord).clearFocus()
    }

    /**
     * The reply is handled inside a myHandler post, so view access and toasts go through that
     * handler. An empty reply, or JSON without Code, does nothing.
     */
    fun checkPayPasswordCall(requestDataDic: ContentValues?, returnText: String?) {
        myHandler.post {
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    val json = JSONObject(returnText)
                    if (json.has("Code")) {
                        when (json.getInt("Code")) {
                            200 -> {
                                dismiss()
                                // The field is read again and hashed the same way as in the
                                // request, so the callback gets a digest computed like the one
                                // that was sent.
                                var keyword = rootView.findViewById<AppCompatEditText>(R.id.etPassWord).getText().toString()
                                keyword = keyword.trim()
                                keyword = EncryptUtils.encryptMD5ToString(keyword).lowercase()
                                callback.onAuthorizeSuccess(keyword)
                            }
                            else -> {
                                // Any other Code clears the field and shows the server's Msg. A
                                // reply without Msg throws JSONException and ends in the generic
                                // toast below.
                                rootView.findViewById<AppCompatEditText>(R.id.etPassWord).setText("")
                                ToastUtils.showLong(json.getString("Msg"))
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // A reply that is not valid JSON shows the t287 toast and leaves the field as
                    // typed.
                    ToastUtils.showShort(AppContext.getString_(R.string.t287))
                }
            }
        }
    }

    /**
     * The width scale is applied only after super.show(), and here it is set to the full factor
     * 1.0.
     */
    override fun show() {
        super.show()
        setScaleWidth(1.0)
    }
}
