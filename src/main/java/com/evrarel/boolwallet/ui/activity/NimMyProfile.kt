/*
 * Shows the signed-in user's own profile from the cached account info: avatar, ID line and name.
 * Taps lead to the wallet, a receive-code screen, or a full-size avatar view. The account info is
 * read once in initEventAndData and kept in accountInfo, which the avatar tap reuses instead of
 * reading the cache again.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.android.synthetic.main.act_nim_my_profile.*

/**
 * 我的资料
 */
class NimMyProfile : SimpleActivity() {

    private var accountInfo: AccountInfo? = null

    override fun initEventAndData() {
        accountInfo = UserUtils.getAccountInfo()
        // The photo value is appended to RetrofitHelper.BASE_URL to form the image address, the
        // same join used for the full-size view.
        GlideEngine.getInstance().loadImage(mContext, RetrofitHelper.BASE_URL + accountInfo?.photo,
            ivAvator,R.mipmap.ico_avator)
        tvID.text = getString(R.string.t223,accountInfo?.boolID)
        tvName.text = accountInfo?.name
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t224)
    }

    @OnClick(
                   R.id.btn_cancel,
            R.id.ivAvator,
            R.id.rlQr,
            R.id.rlWallet)
    fun onClick(view: View) {
        when (view.id) {
            R.id.rlWallet -> {
                ActivityUtils.startActivity(MyWalletActivity::class.java)
            }
            R.id.rlQr -> {
                val bundle = Bundle()
                bundle.putBoolean("isShowImAcc",true)
                ActivityUtils.startActivity(bundle,ReceiveCoinActivity::class.java)
            }
            R.id.ivAvator -> {
                // Does nothing when no account info was cached, so the image screen never opens
                // without it.
                accountInfo?.apply {
                    val bundle = Bundle()
                    bundle.putString("avator",RetrofitHelper.BASE_URL + accountInfo?.photo)
                    bundle.putString("name",accountInfo?.name)
                    ActivityUtils.startActivity(bundle,ImageActivity::class.java)
                }
            }
            R.id.btn_cancel -> finishActivity()
        }
    }

    override fun getLayout(): Int = R.layout.act_nim_my_profile
}
