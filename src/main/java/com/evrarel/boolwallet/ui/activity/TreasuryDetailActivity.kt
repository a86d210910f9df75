/*
 * Shows the treasury detail screen, with coin balances, frozen and unconfirmed amounts, and token
 * profit figures. On start it shows a loading dialog and asks the presenter for the treasury
 * balance and the freeze info, and the two callbacks fill the text views with formatted amounts.
 * Taps open web pages built from Constants.WEB_HOST in WebViewActivity, open other activities or a
 * tip dialog, or show a drop-down menu whose choices come back through onClickAssets and
 * onClickToken. Whether the suggestion text is expanded is stored in CacheDoubleStaticUtils under
 * "treasury_isexpand" and restored on the next start.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.Constants
import com.evrarel.boolwallet.http.model.response.FreezeInfoEntity
import com.evrarel.boolwallet.http.model.response.TradeAccountEntity
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.TreasuryDetailContract
import com.evrarel.boolwallet.myui.dialog.TipDialog
import com.evrarel.boolwallet.ui.popuwindow.RecordMeanWindow
import com.evrarel.boolwallet.ui.presenter.TreasuryPresenter
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.UserUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.act_treasury_detail.*

class TreasuryDetailActivity : BaseActivity<TreasuryPresenter>(), TreasuryDetailContract.View, RecordMeanWindow.OnMeanClickListener {


    // A new menu window is built on every ivMore tap, and this field keeps only the latest one.
    private var popuWindow: RecordMeanWindow? = null

    override fun getLayout(): Int {
        return R.layout.act_treasury_detail
    }

    override fun initTitle() {

        // On API 23 and above the navigation bar is white and the status bar uses color11. Older
        // versions get color10 and a black status bar, and both branches ask for dark status-bar
        // text.
        if (Build.VERSION.SDK_INT >= 23) {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.white)
                    .autoDarkModeEnable(true)
                    .statusBarColor(R.color.color11)
                    .statusBarDarkFont(true)
                    .init()
        } else {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.color10)
                    .autoDarkModeEnable(true)
                    .statusBarColor(R.color.black)
                    .statusBarDarkFont(true)
                    .init()
        }
    }

    // Resource ids and two raw integer ids all go to this one handler, and any id that the when
    // does not match falls to the empty else.
    @OnClick(R.id.ivBack, R.id.ivMore, R.id.tvBltTip,R.id.rlUsdt,R.id.BltEx,R.id.rlBtc,R.id.tvExpend,R.id.tvBoolSafe,R.id.tvPullBack,2131296587,2131296588)
    fun onClick(view: View) {
        when (view.id) {

            R.id.ivBack -> {
                finishActivity()
            }
            // Each web branch passes a single "url" extra made of WEB_HOST plus a hash route, for
            // example WEB_HOST + "/cold2/#/lock/BTC" for the BTC row.
            R.id.BltEx -> {
                val bundle = Bundle()
                bundle.putString("url", Constants.WEB_HOST+"/cold2/#/exchangeOperation")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            // Opens BoolToWalletActivity with no extras.
            2131296587 -> {
                ActivityUtils.startActivity(BoolToWalletActivity::class.java)
            }
            2131296588 -> {
                val bundle = Bundle()
                bundle.putString("url", Constants.WEB_HOST+"/cold2/#/rollOut")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            R.id.rlBtc -> {//lock
                val bundle = Bundle()
                bundle.putString("url", Constants.WEB_HOST+"/cold2/#/lock/BTC")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            R.id.rlUsdt -> {
                val bundle = Bundle()
                bundle.putString("url", Constants.WEB_HOST+"/cold2/#/lock/USDT")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            R.id.tvBltTip -> {
                // mContext is force-unwrapped, so this throws if it is null when the tip is
                // tapped.
                TipDialog(mContext!!, getString(R.string.t583), getString(R.string.t582)).show()
            }
            R.id.tvBoolSafe -> {
                ActivityUtils.startActivity(BoolSafeActivity::class.java)
            }
            // Changes the views and saves the state, so the next initEventAndData restores the
            // same expanded or collapsed view.
            R.id.tvExpend -> {
                setTipExpand(true)
                CacheDoubleStaticUtils.put("treasury_isexpand", true)
            }
            R.id.tvPullBack -> {
                setTipExpand(false)
                CacheDoubleStaticUtils.put("treasury_isexpand", false)
            }
            R.id.ivMore -> {
                popuWindow = RecordMeanWindow(mContext!!, this)
                // The x offset is the screen width minus 130dp, which places the menu near the
                // right edge. For example, a 1080px screen at density 3 gives 1080 - 390 = 690px.
                popuWindow?.showAsDropDown(rlTitle, ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(130f), 0)
            }
            else -> {

            }
        }
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {

        // Only onGetTreasuryBalance dismisses this dialog, and onGetFreezeInfo leaves it open.
        showLoadingDialog()
        mPresenter.getTreasuryBalance()
        mPresenter.getFreezeInfo()
        // The header total comes from the launching intent's "balance" extra and is shown after
        // the user's unit symbol.
        val balance = intent.extras?.getString("balance")
        tvBalance.text = UserUtils.getUnitSymbol() + balance
        // The cached value is cast to Boolean. When the key is absent, the layout's default
        // visibility stays.
        val isExpand =CacheDoubleStaticUtils.getSerializable("treasury_isexpand")
        if (isExpand!=null){
            setTipExpand(isExpand as Boolean)
        }

    }

    override fun onGetFreezeInfo(freezeInfo: FreezeInfoEntity) {

        // All token figures here are formatted with 6 decimal places through getFormatUnit.
        val balance = CoinUtils.getFormatUnit(freezeInfo.tokenBalance.balance,6)

        tvBltBalance.text =balance

        val total = CoinUtils.getFormatUnit(freezeInfo.tokenBalance.total,6)

        tvBltTotal.text =total

        tvUsdtProfit.text =CoinUtils.getFormatUnit(freezeInfo.hasAirDropUSDTProfitAmountMin,6)

        // The rate is perTokenMinProfitSat divided by 100 at scale 6, so "250" becomes 2.5.
        val rate = BigDecimalUtil.div(freezeInfo.perTokenMinProfitSat,"100",6)

        tvRate.text =rate

    }

    override fun onGetTreasuryBalance(data: TradeAccountEntity) {
        dismisDialog()
        // BTC amounts use 8 decimals, USDT and TRX use 6, and the ETH balance uses 18.
        var btcBalance = CoinUtils.getFormatUnit(data.balanceBTC.balance,8)
        var btcFreeze = CoinUtils.getFormatUnit(data.balanceBTC.freezeAmount,8)
        tvBtcBalance.text = btcBalance
        tvBtcFreeze.text = btcFreeze
        val btcTotal = CoinUtils.getFormatUnit(data.balanceBTC.total,8)
        tvBtcTotal.text = btcTotal

        var usdtBalance = CoinUtils.getFormatUnit(data.balanceUSDT.balance,6)
        var usdtFreeze = CoinUtils.getFormatUnit(data.balanceUSDT.freezeAmount,6)
        tvUsdtBalance.text = usdtBalance
        tvUsdtFreeze.text = usdtFreeze
        val usdtTotal = CoinUtils.getFormatUnit(data.balanceUSDT.total,6)
        tvUsdtTotal.text = usdtTotal

        // The ETH total and the ETH unconfirmed amount go through getFormatETH instead of
        // getFormatUnit.
        val ethTotal = CoinUtils.getFormatETH(data.balanceETH.total)
        tvEthTotal.text = ethTotal
        val mEthBalance = CoinUtils.getFormatUnit(data.balanceETH.balance,18)
        tvEthBalance.text = mEthBalance

        val mtrxTotal = CoinUtils.getFormatUnit(data.balanceTRX.total,6)
        tvTrxTotal.text = mtrxTotal
        val trxBalance = CoinUtils.getFormatUnit(data.balanceTRX.balance,6)
        tvTrxBalance.text = trxBalance


        // Unconfirmed amounts use the same precision per coin as the balances above.
        tvBtcUc.text = CoinUtils.getFormatUnit(data.balanceBTC.unConfirmed,8)
        tvUsdtUc.text = CoinUtils.getFormatUnit(data.balanceUSDT.unConfirmed,6)
        tvEthUc.text = CoinUtils.getFormatETH(data.balanceETH.unConfirmed)
        tvTrxUc.text = CoinUtils.getFormatUnit(data.balanceTRX.unConfirmed,6)
    }


    /**
     * 设置提示的展开或收起
     */
    private fun setTipExpand(isExpand: Boolean) {
        // The two states mirror each other, so exactly one of tvExpend and tvPullBack is visible,
        // and tvSuggest shows only together with tvPullBack.
        if (isExpand) {
            tvSuggest.visibility = View.VISIBLE
            tvPullBack.visibility = View.VISIBLE
            tvExpend.visibility = View.GONE
        } else {
            tvSuggest.visibility = View.GONE
            tvPullBack.visibility = View.GONE
            tvExpend.visibility = View.VISIBLE
        }
    }

    // Called by RecordMeanWindow when its assets entry is chosen, and it opens the coldAssets web
    // page.
    override fun onClickAssets() {
        val bundle = Bundle()
        bundle.putString("url", Constants.WEB_HOST+"/cold2/#/coldAssets")
        ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
    }

    override fun onClickToken() {
        val bundle = Bundle()
        // The token record route ends in -1 and is opened in the same WebViewActivity.
        bundle.putString("url", Constants.WEB_HOST+"/cold2/#/tokenRecord/-1")
        ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
    }

}
