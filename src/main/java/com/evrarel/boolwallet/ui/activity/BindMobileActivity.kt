/*
 * Handles the first step of binding a mobile number: the country code list is fetched for a
 * picker, and the entered number is checked with bindMobileCheck. An SMS code is then sent, and
 * the country code and number pass to BindMobileStep2Activity. Every request goes into one
 * CompositeDisposable that onDestroy clears, and a loading dialog spans the check and the send.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.base.Response
import com.evrarel.boolwallet.http.model.response.CommonResponse
import com.evrarel.boolwallet.http.model.response.CountryCodeEntity
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.ui.popuwindow.CountryCodePopu
import com.evrarel.boolwallet.utils.RxUtil
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.act_bind_mobile.*

/**
 * Binding a mobile number, first step: country code and number are checked with the server, an
 * SMS code is sent, and BindMobileStep2Activity takes the code.
 */
class BindMobileActivity : SimpleActivity() {

    // Null until the country list arrives with code 200, so the picker can't open before that.
    private var codes: List<CountryCodeEntity>? = null
    // Shown as "+86" until the user picks another entry; it is sent with both the check and the
    // SMS request.
    private var countryCode = "86"
    // Set while a list request runs, so taps on the picker don't start a second one.
    private var loadingCodes = false
    private val disposables = CompositeDisposable()

    override fun getLayout(): Int = R.layout.act_bind_mobile

    override fun initEventAndData() {
        tvCountryCode.text = "+$countryCode"
        loadCodes()
    }

    private fun loadCodes() {
        loadingCodes = true
        disposables.add(
            HttpManager.instance.getCountryCode()
                .compose(RxUtil.rxSchedulerHelper<Response<MutableList<CountryCodeEntity>>>())
                .subscribe({
                    loadingCodes = false
                    // Any other code, or an error, leaves codes null, so the next tap on rlSelect
                    // retries.
                    if (it.code == 200) codes = it.data
                }, { loadingCodes = false })
        )
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.bind_mobile_title)
    }

    @OnClick(R.id.iv_back, R.id.rlSelect, R.id.layoutNext)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.rlSelect -> {
                val list = codes
                if (list == null) {
                    // Example: if the first load failed, loadingCodes is false and this tap
                    // fetches again; during a running load the tap only shows the loading toast.
                    if (!loadingCodes) loadCodes()
                    ToastUtils.showShort(R.string.t_loading)
                    return
                }
                CountryCodePopu(mContext, list) {
                    // The picker's choice updates both the label and countryCode, which later
                    // requests send.
                    tvCountryCode.text = "+${it.code}"
                    countryCode = it.code
                }.showAsDropDown(rlSelect, 0, 0)
            }
            R.id.layoutNext -> {
                // Only emptiness is checked here; the server judges the number in bindMobileCheck.
                val mobile = etMobile.text.toString().trim()
                if (mobile.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.t228))
                    return
                }
                checkAndSend(mobile)
            }
        }
    }

    private fun checkAndSend(mobile: String) {
        showLoadingDialog()
        disposables.add(
            HttpManager.instance.bindMobileCheck(countryCode, mobile)
                .compose(RxUtil.rxSchedulerHelper<Response<Boolean>>())
                .subscribe({
                    // The loading dialog stays up through sendSms, which dismisses it in both of
                    // its outcomes.
                    if (it.code == 200) {
                        sendSms(mobile)
                    } else {
                        dismisDialog()
                        ToastUtils.showShort(it.msg)
                    }
                }, {
                    dismisDialog()
                    ToastUtils.showShort(getString(R.string.t164))
                })
        )
    }

    private fun sendSms(mobile: String) {
        disposables.add(
            HttpManager.instance.sendSmsCode(countryCode, mobile)
                .compose(RxUtil.rxSchedulerHelper<Response<CommonResponse>>())
                .subscribe({
                    dismisDialog()
                    if (it.code == 200) {
                        val bundle = Bundle()
                        bundle.putString("countryCode", countryCode)
                        bundle.putString("mobile", mobile)
                        // These keys must match what BindMobileStep2Activity reads. This screen
                        // stays open and is closed by step 2 after a successful bind.
                        ActivityUtils.startActivity(bundle, BindMobileStep2Activity::class.java)
                    } else {
                        ToastUtils.showShort(it.msg)
                    }
                }, {
                    dismisDialog()
                    ToastUtils.showShort(getString(R.string.t164))
                })
        )
    }

    override fun onDestroy() {
        // Drops pending requests so their callbacks don't touch this screen's views after it is
        // destroyed.
        disposables.clear()
        super.onDestroy()
    }
}
