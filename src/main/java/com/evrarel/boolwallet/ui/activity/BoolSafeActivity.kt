/*
 * Shows a safe balance screen with a header image chosen by language and figures read from the
 * double cache. The bool figure is fixed at "0.00", while both the treasury and total rows display
 * the cached cold balance.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.UserUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.act_bool_safe_detail.*

class BoolSafeActivity : SimpleActivity() {
    override fun initEventAndData() {
        if (UserUtils.isChinese(this)) rlTop.setBackgroundResource(R.mipmap.bg_bool_safe)
        else rlTop.setBackgroundResource(R.mipmap.bg_bool_safe_en)
        val totalAssets = CacheDoubleStaticUtils.getString("total_assets")
        val coldBalance = CacheDoubleStaticUtils.getString("cold_balance")
        BigDecimalUtil.compareTo(totalAssets, "2")
        tvBool.text = "0.00"
        tvTreasury.text = coldBalance
        tvTotal.text = coldBalance
    }

    @OnClick(R.id.back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back -> finishActivity()
        }
    }

    // Replaces the base title setup without calling super, letting ImmersionBar pad rlTop under
    // the status bar with dark status icons and a white navigation bar.
    override fun initTitle() {
        val bar = ImmersionBar.with(this)
        bar.titleBar(rlTop)
            .navigationBarColor(R.color.white)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .init()
    }

    override fun getLayout(): Int {
        return R.layout.act_bool_safe_detail
    }
}
