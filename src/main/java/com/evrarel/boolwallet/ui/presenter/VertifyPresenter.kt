/*
 * Drives the code-verification login step. It requests an email or SMS code, submits the login,
 * and builds the styled prompt that tells the user where the code was sent. login passes the
 * server's user entity to the view's loginSuccess, while sendEmail and sendSms only issue their
 * request and do nothing with a successful response. formatText makes no network call and depends
 * only on its arguments and app resources.
 */
package com.evrarel.boolwallet.ui.presenter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.CommonResponse
import com.evrarel.boolwallet.http.model.response.LoginAuthEntity
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.ui.contract.VertifyContract
import com.evrarel.boolwallet.utils.CommonUtils
import com.evrarel.boolwallet.utils.RxUtil

import javax.inject.Inject

import org.json.JSONObject

class VertifyPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<VertifyContract.View>(httpManager), VertifyContract.Presenter {

    /**
     * All email and mobile fields are forwarded together with loginType, and the presenter does
     * not choose between them. The view must be attached both when this is called and when the
     * result arrives, because onSuccess also uses mView!!.
     */
    override fun login(loginType: Int, email: String, emailCode: String, mobile: String, smsCode: String, countryCode: String) {
        addSubscribe(httpManager.login(loginType, email, emailCode, mobile, smsCode, countryCode).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<UserInfoEntity>(mView!!) {
                    override fun onSuccess(data: UserInfoEntity) {
                        mView!!.loginSuccess(data)
                    }
                })
        )
    }

    override fun sendEmail(data: LoginAuthEntity) {
        addSubscribe(httpManager.sendEmail(data).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {

                    }
                })
        )
    }

    override fun sendSms(data: LoginAuthEntity) {
        addSubscribe(httpManager.sendSmsCode(data).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<CommonResponse>(mView!!) {
                    override fun onSuccess(data: CommonResponse) {

                    }
                })
        )
    }

    /**
     * A loginType of 1 selects the mobile wording, and any other value selects the email wording.
     * An empty input returns an empty builder with no spans.
     */
    override fun formatText(loginType: Int, mobileOrEmail: String): SpannableStringBuilder {
        return if (loginType == 1) {
            if (StringUtils.isEmpty(mobileOrEmail)) {
                SpannableStringBuilder()
            } else {
                val stringBuilder = SpannableStringBuilder()
                val descText = AppContext.getContext()
                        .getString(R.string.send_code_text, CommonUtils.getFormatMobile(mobileOrEmail))
                stringBuilder.append(descText)
                val colorSpan = ForegroundColorSpan(AppContext.getColor_(R.color.color3))
                // The span range is found by searching the finished sentence for the same
                // formatted mobile that was put into the string resource. For example, if it
                // starts at index 14 and is 13 characters long, the spans cover 14 to 27.
                val tips = CommonUtils.getFormatMobile(mobileOrEmail)
                val mobileStart = stringBuilder.indexOf(tips)
                val end = mobileStart + tips.length
                // With SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at the span's end is styled
                // too, but text inserted at its start is not. The color and the 17dp size cover
                // the same range.
                stringBuilder.setSpan(colorSpan, mobileStart, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                stringBuilder.setSpan(AbsoluteSizeSpan(ConvertUtils.dp2px(17f)), mobileStart, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                stringBuilder
            }
        } else {
            if (StringUtils.isEmpty(mobileOrEmail)) {
                SpannableStringBuilder()
            } else {
                val stringBuilder = SpannableStringBuilder()
                val descText = AppContext.getContext()
                        .getString(R.string.send_email_text, mobileOrEmail)
                stringBuilder.append(descText)
                val colorSpan = ForegroundColorSpan(AppContext.getColor_(R.color.color3))
                // The email branch highlights the address exactly as given, with none of the
                // formatting applied to mobile numbers.
                val mobileStart = stringBuilder.indexOf(mobileOrEmail)
                val end = mobileStart + mobileOrEmail.length
                stringBuilder.setSpan(colorSpan, mobileStart, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                stringBuilder.setSpan(AbsoluteSizeSpan(ConvertUtils.dp2px(17f)), mobileStart, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                stringBuilder
            }
        }
    }

}
