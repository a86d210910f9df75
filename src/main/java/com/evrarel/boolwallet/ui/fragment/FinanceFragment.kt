/*
 * Displays a treasury balance that can be masked, plus BTC, ETH and TRX tickers kept fresh by
 * polling. initEventAndData subscribes to EventBus, requests tickers at once and then on a
 * repeating RxTimer, and restores the masked state from cache. Ticker results pass through
 * onGetTickerInfo to the presenter, which writes them into each pair's pair of text views. The
 * balance arrives as a TreasuryBalanceEvent and is always stored, but is shown only while
 * unmasked. Pull-to-refresh re-requests tickers and posts ASSETS_REFRESH, and the spinner stops
 * when the next balance event arrives. onDestroy stops the timer and unsubscribes.
 */
package com.evrarel.boolwallet.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.Constants
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.http.model.TreasuryBalanceEvent
import com.evrarel.boolwallet.http.model.response.TickerEntity
import com.evrarel.boolwallet.ui.activity.BoolToWalletActivity
import com.evrarel.boolwallet.ui.activity.KLineActivity
import com.evrarel.boolwallet.ui.activity.MarketActivity
import com.evrarel.boolwallet.ui.activity.TreasuryDetailActivity
import com.evrarel.boolwallet.ui.activity.WebViewActivity
import com.evrarel.boolwallet.ui.contract.FinanceContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.FinancePresenter
import com.evrarel.boolwallet.utils.RxTimer
import com.evrarel.boolwallet.utils.UserUtils

import kotlinx.android.synthetic.main.ft_finance.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FinanceFragment : BaseFragment<FinancePresenter>(), FinanceContract.View {
    /**
     * Assigned only in initEventAndData. onDestroy's cancel therefore requires that
     * initEventAndData has run, or the lateinit access throws.
     */
    private lateinit var rxTimer: RxTimer
    /**
     * Holds the last received balance, empty until the first event. It is used to reveal the value
     * after unmasking and to pass it to the detail screen.
     */
    private var balance: String = ""
    /**
     * Defaults to visible when no cached choice exists.
     */
    private var visibi = true

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun onGetTickerInfo(data: List<TickerEntity>) {
        // Entries whose instrument_id matches none of the three pairs are skipped. Each matching
        // entry is passed to cmpRate in list order.
        for (item in data) {
            if (item.instrument_id == "BTC-USDT") {
                mPresenter.cmpRate(tvBtcLast, tvBtcRate, item)
            } else if (item.instrument_id == "ETH-USDT") {
                mPresenter.cmpRate(tvEthLast, tvEthRate, item)
            } else if (item.instrument_id == "TRX-USDT") {
                mPresenter.cmpRate(tvTrxLast, tvTrxRate, item)
            }
        }
    }

    override fun initEventAndData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mPresenter.getTickerInfo()
        tvUnit.text = UserUtils.getUnitSymbol()
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            mPresenter.getTickerInfo()
            // The spinner is not stopped here. It stops in onMessageEvent when a balance event
            // comes back, so it keeps spinning if none is posted.
            EventBus.getDefault().post(MessageEvent(EventType.ASSETS_REFRESH))
        }
        // getSerializable returns null when nothing was stored, in which case the default above is
        // kept. A stored value is expected to be a Boolean.
        val cacheVisibi = CacheDoubleStaticUtils.getSerializable("finance_visibi")
        if (null != cacheVisibi) {
            visibi = cacheVisibi as Boolean
        }
        // Called even without a cached value, so the icon state and balance text match the flag
        // from the start.
        setVisibi(visibi)
        rxTimer = RxTimer()
        // Polls tickers repeatedly with 5000 as the interval until onDestroy cancels the timer.
        rxTimer.interval(5000) {
            mPresenter.getTickerInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TreasuryBalanceEvent) {
        this.balance = event.balance
        // Stops the refresh indicator on every balance event, including ones not caused by a pull.
        refreshLayout.finishRefresh()
        // While masked, the new value is only stored. A later setVisibi(true) displays it.
        if (visibi) {
            tvBalance.text = event.balance
        }
    }

    /**
     * Keeps visibi, the icon's selected state and the cached flag in step. For example, tapping
     * the icon while visible calls setVisibi(false). That shows the mask text and stores false, so
     * the next initEventAndData restores the masked view.
     */
    fun setVisibi(visibi: Boolean) {
        this.visibi = visibi
        ivVisibi.isSelected = visibi
        if (visibi) {
            tvBalance.text = balance
            CacheDoubleStaticUtils.put("finance_visibi", true)
        } else {
            tvBalance.text = "********"
            CacheDoubleStaticUtils.put("finance_visibi", false)
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick(
        R.id.ivVisibi,
        R.id.llBtc,
        R.id.llEth,
        R.id.llTrx,
        R.id.ivWallet,
        R.id.tvMore,
        R.id.fastEx,
        R.id.ivWithDraw,
        R.id.ivDetail,
        R.id.BtcFreeze,
        R.id.MyFreeze,
        R.id.UsdtFreeze
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.BtcFreeze -> {
                val bundle = Bundle()
                bundle.putString("url",Constants.WEB_HOST + "/cold2/#/lock/BTC")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            R.id.MyFreeze -> {
                val bundle = Bundle()
                bundle.putString("url",Constants.WEB_HOST + "/cold2/#/myLock")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            R.id.UsdtFreeze -> {
                val bundle = Bundle()
                bundle.putString("url",Constants.WEB_HOST + "/cold2/#/lock/USDT")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            R.id.fastEx -> {
                val bundle = Bundle()
                bundle.putString("url", Constants.WEB_HOST + "/cold2/#/fast-exchange")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }


            R.id.ivVisibi -> {
                // The icon's selected state stands in for the current flag, since setVisibi always
                // sets it equal to visibi.
                setVisibi(!ivVisibi.isSelected)
            }
            R.id.llBtc -> {
                val bundle = Bundle()
                // The pair string passed here uses the same form as the instrument ids matched in
                // onGetTickerInfo.
                bundle.putString("pair", "BTC-USDT")
                ActivityUtils.startActivity(bundle, KLineActivity::class.java)
            }
            R.id.llEth -> {
                val bundle = Bundle()
                bundle.putString("pair", "ETH-USDT")
                ActivityUtils.startActivity(bundle, KLineActivity::class.java)
            }
            R.id.llTrx -> {
                val bundle = Bundle()
                bundle.putString("pair", "TRX-USDT")
                ActivityUtils.startActivity(bundle, KLineActivity::class.java)
            }
            R.id.ivWallet -> {
                ActivityUtils.startActivity(BoolToWalletActivity::class.java)
            }
            R.id.ivWithDraw -> {  // 提现
                val bundle = Bundle()
                bundle.putString("url", Constants.WEB_HOST + "/cold2/#/rollOut")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            R.id.ivDetail -> {
                val bundle = Bundle()
                // Passes the stored balance even while it is masked on screen. The value is empty
                // if no balance event has arrived yet.
                bundle.putString("balance", balance)
                ActivityUtils.startActivity(bundle, TreasuryDetailActivity::class.java)
            }
            R.id.tvMore -> {
                ActivityUtils.startActivity(MarketActivity::class.java)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the polling, so the presenter is no longer asked for tickers once the
        // fragment is destroyed.
        rxTimer.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getLayout(): Int {
        return R.layout.ft_finance
    }
}
