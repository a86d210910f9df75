/*
 * Shows a bottom-anchored dialog that collects the verification codes a payment string asks for
 * (Google authenticator, SMS and email), lets the user request SMS or email codes, and hands the
 * trimmed codes to the caller's ValueCallback as a CodeBean. The init block reads the payment
 * string and the stored account flags once to choose which input rows are visible, and it sets the
 * three isNeed flags. The switch buttons later flip between the Google and SMS rows by rewriting
 * those flags. The send buttons post requests through APIRequest, and sendEmailCall or sendSMSCall
 * resets the matching timer and button when the reply reports a failure.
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
import android.webkit.ValueCallback
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.CodeBean
import com.evrarel.boolwallet.inc.MyHandler
import com.evrarel.boolwallet.mode.APIRequest
import com.evrarel.boolwallet.mode.User
import com.evrarel.boolwallet.others.CommonTimer

import org.json.JSONException
import org.json.JSONObject

/**
 * payment is matched by substring and is never parsed; callback receives a CodeBean only after
 * every required field is non-empty.
 */
class MultiCodeDialog(
    context: Context,
    private var payment: String,
    private var callback: ValueCallback<CodeBean>
) : BaseDialog(context) {

    val TAG = "MultiCodeDialog"
    /**
     * These flags decide which fields the confirm handler requires. init sets them from payment,
     * and the switch buttons toggle the Google and SMS flags against each other.
     */
    private var isNeedGoogleCode = false
    private var isNeedSmsCode = false
    private var isNeedEmailCode = false

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_multi_code, null);
        ButterKnife.bind(this, rootView)

        dialog = MyDialog(context, R.style.ActionSheetDialogStyle, rootView)
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val lp = window?.attributes
        lp?.x = 0
        lp?.y = 0
        window?.attributes = lp
        // Clears all three inputs on every dismissal so a reopened dialog starts empty. The
        // confirm handler copies the codes into the bean before dismissing, so this clearing does
        // not lose them.
        dialog.setOnDismissListener {
            rootView.findViewById<AppCompatEditText>(R.id.etEmailCode).setText("")
            rootView.findViewById<AppCompatEditText>(R.id.etGoogleCode).setText("")
            rootView.findViewById<AppCompatEditText>(R.id.etSmcCode).setText("")
        }
        rootView.findViewById<TextView>(R.id.dialog_title).text = AppContext.getString_(R.string.t372)

        // A payment containing "GoogleAuth/SMSCode" accepts either method: the Google row is used
        // when the account has Google bound, and SMS otherwise. A missing or unconvertible flag
        // makes getAsBoolean return null, which counts as false.
        if (payment.contains("GoogleAuth/SMSCode")) {
            val user = User(AppContext.getContext())
            val account = user.detail()
            val IsBindGoogleAuth = account.getAsBoolean("IsBindGoogleAuth")
            if (IsBindGoogleAuth ?: false) {
                rootView.findViewById<LinearLayout>(R.id.llSms).visibility = View.GONE
                rootView.findViewById<LinearLayout>(R.id.llGoogle).visibility = View.VISIBLE
                isNeedGoogleCode = true
            } else {
                rootView.findViewById<LinearLayout>(R.id.llSms).visibility = View.VISIBLE
                rootView.findViewById<LinearLayout>(R.id.llGoogle).visibility = View.GONE
                isNeedSmsCode = true
                // Without a Google binding the user cannot switch to Google; INVISIBLE keeps the
                // button's space in the layout.
                rootView.findViewById<TextView>(R.id.BtnToGoogleCode).visibility = View.INVISIBLE
            }
            val IsBindMobile = account.getAsBoolean("IsBindMobile")
            // Switching to SMS is offered only when a mobile number is bound.
            if (IsBindMobile ?: false) {
                rootView.findViewById<TextView>(R.id.BtnToSmsCode).visibility = View.VISIBLE
            } else {
                //没有绑定手机号，所以不能切换验证方式
                rootView.findViewById<TextView>(R.id.BtnToSmsCode).visibility = View.INVISIBLE
            }
        } else {
            // Outside the either-or case, each method is required on its own. For example,
            // "SMSCode,GoogleAuth" sets both flags and hides both switch buttons.
            if (payment.contains("GoogleAuth")) {
                isNeedGoogleCode = true
                rootView.findViewById<LinearLayout>(R.id.llGoogle).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.BtnToSmsCode).visibility = View.INVISIBLE
            }
            if (payment.contains("SMSCode")) {
                isNeedSmsCode = true
                rootView.findViewById<LinearLayout>(R.id.llSms).visibility = View.VISIBLE
                rootView.findViewById<TextView>(R.id.BtnToGoogleCode).visibility = View.INVISIBLE
            }
        }

        // Email does not depend on the Google/SMS choice. For example,
        // "GoogleAuth/SMSCode,EmailCode" on an account with Google bound requires the Google and
        // email codes.
        if (payment.contains("EmailCode")) {
            isNeedEmailCode = true
            rootView.findViewById<LinearLayout>(R.id.llEmail).visibility = View.VISIBLE
        } else {
            isNeedEmailCode = false
            rootView.findViewById<LinearLayout>(R.id.llEmail).visibility = View.GONE
        }
    }

    override fun show() {
        super.show()
        setScaleWidth(1.0)
    }


    /**
     * BtnConform only closes the dialog and never calls back; shadowLayout is the action that
     * validates and delivers the codes.
     */
    @OnClick(R.id.BtnConform, R.id.btnSendEmail, R.id.btnSendSms, R.id.shadowLayout, R.id.BtnToGoogleCode, R.id.BtnToSmsCode)
    fun onClick(view: View) {
        when (view.id) {
            // The two switch cases keep exactly one of the Google and SMS rows required.
            R.id.BtnToGoogleCode -> {
                rootView.findViewById<LinearLayout>(R.id.llSms).visibility = View.GONE
                rootView.findViewById<LinearLayout>(R.id.llGoogle).visibility = View.VISIBLE
                isNeedSmsCode = false
                isNeedGoogleCode = true
            }
            R.id.BtnToSmsCode -> {
                rootView.findViewById<LinearLayout>(R.id.llSms).visibility = View.VISIBLE
                rootView.findViewById<LinearLayout>(R.id.llGoogle).visibility = View.GONE
                isNeedSmsCode = true
                isNeedGoogleCode = false
            }
            R.id.btnSendEmail -> {

                val user = User(AppContext.getContext())
                val account = user.detail()
                val email = account.getAsString("Email")
                // With no stored email, this shows a toast and returns before the button is
                // disabled or the timer is started.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showLong(AppContext.getString_(R.string.t284))
                    return
                }
                // The button is disabled and a CommonTimer built with 60000 ms and 1000 ms is
                // started before the request, so emailTimer is already set when sendEmailCall
                // runs.
                rootView.findViewById<TextView>(R.id.btnSendEmail).setEnabled(false)
                emailTimer = CommonTimer(60000L, 1000L, rootView.findViewById(R.id.btnSendEmail))
                emailTimer!!.start()
                try {
                    val sendBodyObject = ContentValues()
                    sendBodyObject.put("ScriptPath", "email/send")
                    sendBodyObject.put("Email", email)
                    val apiRequest = APIRequest(AppContext.getContext(), this)
                    // The string matches the name of sendEmailCall below. An exception thrown
                    // while building or posting the request is only logged, and the timer keeps
                    // running.
                    apiRequest.post(sendBodyObject, "sendEmailCall")
                } catch (e: Exception) {
                    Log.e(TAG, "sendEmail: ", e)
                }
            }
            R.id.btnSendSms -> {
                // Mirrors the email flow, but sends whatever CountryCode and Mobile the account
                // holds, with no emptiness check first.
                rootView.findViewById<TextView>(R.id.btnSendSms).setEnabled(false)
                smsTimer = CommonTimer(60000L, 1000L, rootView.findViewById(R.id.btnSendSms))
                smsTimer!!.start()
                try {
                    val sendBodyObject = ContentValues()
                    sendBodyObject.put("ScriptPath", "sms/send")
                    val user = User(AppContext.getContext())
                    val account = user.detail()
                    sendBodyObject.put("CountryCode", account.getAsString("CountryCode"))
                    sendBodyObject.put("Mobile", account.getAsString("Mobile"))
                    val apiRequest = APIRequest(AppContext.getContext(), this)
                    apiRequest.post(sendBodyObject, "sendSMSCall")
                } catch (e: Exception) {
                    Log.e(TAG, "sendSMS: ", e)
                }
            }
            R.id.BtnConform -> {
                dismiss()
            }
            R.id.shadowLayout -> {
                // Starts with four empty strings, so a code for a method that is not required
                // stays empty in the bean.
                val bean = CodeBean("", "", "", "")
                // Checks run in the order Google, SMS, email. The first empty trimmed field shows
                // its toast and returns, which leaves the dialog open and the callback uncalled.
                if (isNeedGoogleCode) {
                    var code = rootView.findViewById<AppCompatEditText>(R.id.etGoogleCode).text.toString().trim()
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort(AppContext.getString_(R.string.t130))
                        return
                    }
                    bean.googleCode = code
                }
                if (isNeedSmsCode) {
                    var code = rootView.findViewById<AppCompatEditText>(R.id.etSmcCode).text.toString().trim()
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort(AppContext.getString_(R.string.t283))
                        return
                    }
                    bean.smsCode = code
                }
                if (isNeedEmailCode) {
                    var code = rootView.findViewById<AppCompatEditText>(R.id.etEmailCode).text.toString().trim()
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort(AppContext.getString_(R.string.t132))
                        return
                    }
                    bean.emailCode = code
                }
                // Dismissing triggers the clearing listener, but the bean already holds the text
                // as strings.
                dismiss()
                callback?.onReceiveValue(bean)
            }
        }
    }

    /**
     * Hides the soft keyboard for each of the three inputs and clears their focus, including
     * inputs whose rows are hidden.
     */
    fun hiddenKeyboard() {
        val imm = AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        imm.hideSoftInputFromWindow(rootView.findViewById<AppCompatEditText>(R.id.etGoogleCode).windowToken, 0);
        imm.hideSoftInputFromWindow(rootView.findViewById<AppCompatEditText>(R.id.etEmailCode).windowToken, 0);
        imm.hideSoftInputFromWindow(rootView.findViewById<AppCompatEditText>(R.id.etSmcCode).windowToken, 0);
        rootView.findViewById<AppCompatEditText>(R.id.etGoogleCode).clearFocus()
        rootView.findViewById<AppCompatEditText>(R.id.etEmailCode).clearFocus()
        rootView.findViewById<AppCompatEditText>(R.id.etSmcCode).clearFocus()
    }

    private var emailTimer: CommonTimer? = null
    /**
     * Handles the reply to the email request. An empty returnText, a reply without Code, or Code
     * 200 changes nothing, so the timer keeps running. A Code other than 200 shows Msg.
     * Unparseable JSON, a missing Msg or a non-integer Code throws JSONException, which shows a
     * generic message instead. Both failure paths cancel the timer, call its onFinish directly and
     * re-enable the button.
     */
    fun sendEmailCall(requestDataDic: ContentValues?, returnText: String?) {
        MyHandler().post {
            if (!TextUtils.isEmpty(returnText))
                try {
                    val json = JSONObject(returnText)
                    if (json.has("Code")) {
                        if (json.getInt("Code") != 200) {
                            ToastUtils.showShort(json.getString("Msg"))
                            // emailTimer is non-null here only because onClick assigns it before
                            // posting the request.
                            emailTimer!!.cancel()
                            emailTimer!!.onFinish()
                            rootView.findViewById<TextView>(R.id.btnSendEmail).setEnabled(true)
                        }
                    }
                } catch (e: JSONException) {
                    ToastUtils.showShort(AppContext.getString_(R.string.t285))
                    emailTimer!!.cancel()
                    emailTimer!!.onFinish()
                    rootView.findViewById<TextView>(R.id.btnSendEmail).setEnabled(true)
                }
        }
    }

    private var smsTimer: CommonTimer? = null
    /**
     * Handles the SMS reply the same way as sendEmailCall, using smsTimer, btnSendSms and its own
     * fallback message.
     */
    fun sendSMSCall(requestDataDic: ContentValues?, returnText: String?) {
        MyHandler().post {

            if (!TextUtils.isEmpty(returnText))
                try {
                    val json = JSONObject(returnText)
                    if (json.has("Code")) {
                        if (json.getInt("Code") != 200) {
                            ToastUtils.showShort(json.getString("Msg"))
                            smsTimer!!.cancel()
                            smsTimer!!.onFinish()
                            rootView.findViewById<TextView>(R.id.btnSendSms).setEnabled(true)
                        }
                    }
                } catch (e: JSONException) {
                    ToastUtils.showShort(AppContext.getString_(R.string.t286))
                    smsTimer!!.cancel()
                    smsTimer!!.onFinish()
                    rootView.findViewById<TextView>(R.id.btnSendSms).setEnabled(true)
                }
        }
    }
}
