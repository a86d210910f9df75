/*
 * Shows one page of a wallet's asset overview: page 0 sums all holdings in the chosen fiat unit,
 * pages 1 to 3 show a single chain (Bitcoin, Ethereum, Tron) in its own coin. The page index comes
 * from the "pos" argument and decides the header styling, the chain name sent to the presenter and
 * which branch each callback takes. The presenter's callbacks fill the list and the trade
 * balances, while AssetsEventwithPos events add running totals into totalAssets and btcAsset, so
 * refreshData must zero those totals before asking for prices again. One visibility flag, saved in
 * UserUtils and mirrored by ivVisibi's selected state, masks every amount with asterisks, and
 * changes to it are broadcast over EventBus so all pages follow.
 */
package com.evrarel.boolwallet.ui.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.constants.Constants
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.AssetsEventwithPos
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.http.model.TreasuryBalanceEvent
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.TradeAccountEntity
import com.evrarel.boolwallet.ui.activity.AssetsVisibiActivity
import com.evrarel.boolwallet.ui.activity.BoolSafeActivity
import com.evrarel.boolwallet.ui.activity.ReceiveCoinActivity
import com.evrarel.boolwallet.ui.activity.TransListActivity
import com.evrarel.boolwallet.ui.activity.TransferActivity
import com.evrarel.boolwallet.ui.activity.WebViewActivity
import com.evrarel.boolwallet.ui.adapter.AssetsListAdapter
import com.evrarel.boolwallet.ui.contract.AssetsContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.AssetsPresenter
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.CoinUtils
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.android.synthetic.main.ft_assets.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AssetsFragment : BaseFragment<AssetsPresenter>(), AssetsContract.View {

    /**
     * Created in initEventAndData over datas; setVisibi calls into it, so it must exist before the
     * first setVisibi call.
     */
    private lateinit var mAdapter: AssetsListAdapter

    /**
     * Page index from the "pos" argument: 0 is the all-assets page, and 1, 2, 3 are the Bitcoin,
     * Ethereum and Tron pages set up in setChainType.
     */
    private var pos: Int = 0

    /**
     * Last trade-account result, kept so setVisibi can replay onGetTradeInfo when amounts are
     * shown again.
     */
    private var tradeAccountEntity: TradeAccountEntity? = null

    /**
     * Stays empty on page 0; on chain pages it holds the name sent to getAllPrice and matched by
     * the receive and copy-address clicks.
     */
    private var chainType: String = ""

    /**
     * Backing list of mAdapter, changed in place; on page 0 the same list object is also put in
     * AppContext.assetsList.
     */
    private var datas: MutableList<AssetsListBean> = mutableListOf()

    /**
     * Running fiat sum of the valuePrice of each AssetsEventwithPos for this page, added at scale
     * 2; reset to "0" by refreshData.
     */
    private var totalAssets: String = "0"

    /**
     * Running sum of toBtcBalance at scale 8; chain pages 2 and 3 turn it into ETH or TRX through
     * the presenter before showing it.
     */
    private var btcAsset: String = "0.00"

    /**
     * Latest value from onGetTradeBalance; refreshData does not reset it, so page 0's grand total
     * keeps using it until a new value arrives.
     */
    private var tradeBalance: String = "0"

    /**
     * Cold balances below are empty until onGetTradeInfo runs while amounts are visible, and they
     * are then formatted to 8, 9-style ETH and 6 decimals.
     */
    private var coldBtcBalance: String = ""

    private var coldEthBalance: String = ""

    private var coldTrxBalance: String = ""

    /**
     * Both conversions below are written only by onAssetsEvent while amounts are hidden.
     */
    private var btcToTrx: String = ""

    private var btcToEth: String = ""

    override fun getLayout(): Int {
        return R.layout.ft_assets
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun getPagePosition(): Int {
        return pos
    }

    override fun getAdapter(): AssetsListAdapter {
        return mAdapter
    }

    override fun getDatas(): MutableList<AssetsListBean> {
        return datas
    }

    /**
     * Posts the balance to other subscribers on every page, but only page 0 shows it, either with
     * the unit symbol and a refreshed grand total or masked.
     */
    override fun onGetTradeBalance(tradeBalance: String) {
        this.tradeBalance = tradeBalance
        EventBus.getDefault().post(TreasuryBalanceEvent(tradeBalance))
        if (pos == 0) {
            if (ivVisibi.isSelected) {
                tvTradeBalance.text = "${UserUtils.getUnitSymbol()}${tradeBalance}"
                // Grand total is the asset sum plus the trade balance at scale 2, e.g. "120.50"
                // plus "30" adds up to 150.50.
                tvTotalAssets.text = BigDecimalUtil.add(totalAssets, tradeBalance, 2)
            } else {
                tvTradeBalance.text = "********"
            }
        }
    }

    /**
     * Presenter callback with the rows to show; it also ends the pull-to-refresh and any progress
     * dialog.
     */
    override fun onGetAssetsList(displayList: MutableList<AssetsListBean>) {
        dismisDialog()
        // An empty result only swaps the visibility of the list and the empty view; datas keeps
        // its previous rows.
        if (displayList.isEmpty()) {
            rlEmpty.visibility = View.VISIBLE
            mRecyclerView.visibility = View.INVISIBLE
            refreshLayout.finishRefresh()
        } else {
            rlEmpty.visibility = View.INVISIBLE
            mRecyclerView.visibility = View.VISIBLE
            // Clearing and refilling in place keeps the adapter and AppContext.assetsList pointing
            // at the same list.
            datas.clear()
            datas.addAll(displayList)
            mAdapter.notifyDataSetChanged()
            refreshLayout.finishRefresh()
        }
        if (pos == 0) {
            // Only page 0 publishes its list app-wide, as a shared reference rather than a copy.
            AppContext.assetsList = datas
        }
    }


    /**
     * Errors must also stop the refresh spinner, or the pull-to-refresh would stay stuck.
     */
    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        dismisDialog()
        refreshLayout.finishRefresh()
    }

    override fun initEventAndData() {
        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // undoes it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        tv_unix.text = UserUtils.getUnitSymbol()
        arguments?.let { tempArgs ->
            pos = tempArgs.getInt("pos")
        }
        // Must run before getAllPrice below, because it sets chainType, which the request uses.
        setChainType(pos)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = AssetsListAdapter(datas)
        mRecyclerView.setItemViewCacheSize(20)
        mRecyclerView.adapter = mAdapter
        refreshLayout.setOnRefreshListener { refreshData() }
        refreshLayout.setEnableLoadMore(false)
        // Opens the transaction list for the tapped row, passing that AssetsListBean as a
        // Serializable under "data".
        mRecyclerView.setOnItemClickListener { _, position ->
            val bundle = Bundle()
            bundle.putSerializable("data", datas[position])
            ActivityUtils.startActivity(bundle, TransListActivity::class.java)
        }
        // setVisibi needs mAdapter, so this stays after the adapter is created; it also renders
        // the first masked or unmasked values.
        ivVisibi.isSelected = UserUtils.isAssetsVisibi()
        setVisibi(UserUtils.isAssetsVisibi())
        mPresenter.getAllPrice(chainType)
        mPresenter.getAccountInfo()
    }

    /**
     * Totals are zeroed first because onAssetsEvent adds to them; without this, each refresh would
     * stack the new sums on the old ones.
     */
    private fun refreshData() {
        totalAssets = "0"
        btcAsset = "0"
        mPresenter.getAllPrice(chainType)
        // Account info (and with it the risk warning) is only fetched again on page 0.
        if (pos == 0) {
            mPresenter.getAccountInfo()
        }
    }


    /**
     * Styles the header and sets chainType for the page index; page 0 keeps chainType empty and
     * shows the combined total block, and any index other than 0 to 3 changes nothing.
     */
    private fun setChainType(pos: Int) {
        when (pos) {
            0 -> {
                // Only page 0 resizes the header, to 226 dp converted to pixels.
                val rlTopParams = rlTop.layoutParams
                rlTopParams.height = ConvertUtils.dp2px(226f)
                rlTop.layoutParams = rlTopParams
                rlTop.setBackgroundResource(R.mipmap.assets_bg_online)
                rlSend.setBackgroundResource(R.drawable.shape_bg_send)
                rlReceive.setBackgroundResource(R.drawable.shape_bg_receive)
                rlAllAssets.visibility = View.VISIBLE
                llAddr.visibility = View.GONE
                llTotalShow.visibility = View.VISIBLE
                chainAssets.visibility = View.GONE
            }
            1 -> {
                // The chain pages below differ only in chain name, colours, icons, shown address
                // and coin unit suffix.
                chainType = "Bitcoin"
                rlTop.setBackgroundResource(R.mipmap.assets_btc_bg)
                rlSend.setBackgroundResource(R.drawable.shape_btc_bg_send)
                rlReceive.setBackgroundResource(R.drawable.shape_btc_bg_receive)
                ivAssetsIco.setImageResource(R.mipmap.ico_btc_shadow)
                rlAllAssets.visibility = View.GONE
                llAddr.visibility = View.VISIBLE
                tvWalletName.text = getString(R.string.t291)
                tvAddr.setTextColor(Color.parseColor("#FFD197"))
                // The address shown comes from UserUtils.getUser(), while the copy click reads
                // UserUtils.getAccountInfo().
                tvAddr.text = UserUtils.getUser()?.BTCAddr
                ivAssetsSetting.visibility = View.GONE
                llTotalShow.visibility = View.GONE
                chainAssets.visibility = View.VISIBLE
                tvCoinUnit.text = "BTC"
                tvChainAsset.setTextColor(Color.parseColor("#FFD197"))
                tvBw.setTextColor(Color.parseColor("#FFE7C9"))
                tvAssets.setTextColor(Color.parseColor("#FFE7C9"))
                tvTw.setTextColor(Color.parseColor("#FFE7C9"))
                tvTradeBalance.setTextColor(Color.parseColor("#FFE7C9"))
                tvAUnit.setTextColor(Color.parseColor("#FFE7C9"))
                tvTradeUnit.setTextColor(Color.parseColor("#FFE7C9"))
                tvAUnit.text = " BTC"
                tvTradeUnit.text = " BTC"
            }
            2 -> {
                chainType = "Ethereum"
                rlTop.setBackgroundResource(R.mipmap.assets_eth_bg)
                rlSend.setBackgroundResource(R.drawable.shape_eth_bg_send)
                rlReceive.setBackgroundResource(R.drawable.shape_eth_bg_receive)
                ivAssetsIco.setImageResource(R.mipmap.ico_eth_shadow)
                rlAllAssets.visibility = View.GONE
                llAddr.visibility = View.VISIBLE
                tvWalletName.text = getString(R.string.t292)
                tvAddr.setTextColor(Color.parseColor("#AAA8F3"))
                tvAddr.text = UserUtils.getUser()?.ETHAddr
                ivAssetsSetting.visibility = View.GONE
                llTotalShow.visibility = View.GONE
                chainAssets.visibility = View.VISIBLE
                tvCoinUnit.text = "ETH"
                tvChainAsset.setTextColor(Color.parseColor("#AAA8F3"))
                tvBw.setTextColor(Color.parseColor("#CFC9FF"))
                tvAssets.setTextColor(Color.parseColor("#CFC9FF"))
                tvTw.setTextColor(Color.parseColor("#CFC9FF"))
                tvTradeBalance.setTextColor(Color.parseColor("#CFC9FF"))
                tvAUnit.setTextColor(Color.parseColor("#CFC9FF"))
                tvTradeUnit.setTextColor(Color.parseColor("#CFC9FF"))
                tvAUnit.text = " ETH"
                tvTradeUnit.text = " ETH"
            }
            3 -> {
                chainType = "Tron"
                rlTop.setBackgroundResource(R.mipmap.assets_tron_bg)
                rlSend.setBackgroundResource(R.drawable.shape_tron_bg_send)
                rlReceive.setBackgroundResource(R.drawable.shape_tron_bg_receive)
                ivAssetsIco.setImageResource(R.mipmap.ico_tron_shadow)
                rlAllAssets.visibility = View.GONE
                llAddr.visibility = View.VISIBLE
                tvWalletName.text = getString(R.string.t293)
                tvAddr.setTextColor(Color.parseColor("#FFC1A7"))
                tvAddr.text = UserUtils.getUser()?.TRONAddr
                ivAssetsSetting.visibility = View.GONE
                llTotalShow.visibility = View.GONE
                chainAssets.visibility = View.VISIBLE
                tvCoinUnit.text = "TRX"
                tvChainAsset.setTextColor(Color.parseColor("#FFC1A7"))
                tvBw.setTextColor(Color.parseColor("#FFDDCF"))
                tvAssets.setTextColor(Color.parseColor("#FFDDCF"))
                tvTw.setTextColor(Color.parseColor("#FFDDCF"))
                tvTradeBalance.setTextColor(Color.parseColor("#FFDDCF"))
                tvAUnit.setTextColor(Color.parseColor("#FFDDCF"))
                tvTradeUnit.setTextColor(Color.parseColor("#FFDDCF"))
                tvAUnit.text = " TRX"
                tvTradeUnit.text = " TRX"
            }
        }
    }

    /**
     * ButterKnife routes clicks on these seven views here.
     */
    @OnClick(R.id.flBoolSafe, R.id.ivVisibi, R.id.rlReceive, R.id.rlSend, R.id.rlAssetsSetting, R.id.rlAddr, R.id.tvToCold)
    fun onClick(view: View) {
        when (view.id) {
            R.id.flBoolSafe -> {
                ActivityUtils.startActivity(BoolSafeActivity::class.java)
            }
            R.id.ivVisibi -> {
                // Flips the current state, then tells every subscribed page, this one included, to
                // apply the saved flag.
                setVisibi(!ivVisibi.isSelected)
                EventBus.getDefault().post(MessageEvent(EventType.ASSETS_VISIBI))
            }
            R.id.rlAssetsSetting -> {
                // Request code 17 is matched in onActivityResult.
                ActivityUtils.startActivityForResult(this, AssetsVisibiActivity::class.java, 17)
            }
            R.id.rlSend -> {
                ActivityUtils.startActivity(TransferActivity::class.java)
            }
            R.id.rlReceive -> {
                val bundle = Bundle()
                // Page 0 has an empty chainType, so it falls to the else branch and opens the
                // Bitcoin receive screen.
                when (chainType) {
                    "Bitcoin" -> {
                        bundle.putString("assets_name", "BTCCoin")
                    }
                    "Ethereum" -> {
                        bundle.putString("assets_name", "ETHCoin")
                    }
                    "Tron" -> {
                        bundle.putString("assets_name", "TRXCoin")
                    }
                    else -> bundle.putString("assets_name", "BTCCoin")
                }
                ActivityUtils.startActivity(bundle, ReceiveCoinActivity::class.java)
            }
            R.id.rlAddr -> {
                val cm = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Starts as an empty clip, so on page 0 empty text is copied.
                var mClipData = ClipData.newPlainText("Label", "")
                when (chainType) {
                    "Bitcoin" -> {
                        mClipData = ClipData.newPlainText("Label", UserUtils.getAccountInfo()?.BTCAddr)
                    }
                    "Ethereum" -> {
                        mClipData = ClipData.newPlainText("Label", UserUtils.getAccountInfo()?.ETHAddr)
                    }
                    "Tron" -> {
                        mClipData = ClipData.newPlainText("Label", UserUtils.getAccountInfo()?.TRONAddr)
                    }
                }
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData)
                ToastUtils.showShort(getString(R.string.t240))
            }
            // Opens a web view with the cold-wallet URL and a localized title.
            R.id.tvToCold -> {
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.t23))
                bundle.putString("url", Constants.COLD_WALLET_URL)
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
        }
    }

    /**
     * Renders all amounts for the given flag, then stores the flag in the adapter, in ivVisibi and
     * in UserUtils.
     */
    fun setVisibi(visibi: Boolean) {
        if (pos == 0) {
            if (visibi) {
                tvAssets.text = "${UserUtils.getUnitSymbol()}${totalAssets}"
                tvTradeBalance.text = "${UserUtils.getUnitSymbol()}${tradeBalance}"
                // Same grand-total sum as onGetTradeBalance, e.g. 120.50 + 30 shows 150.50.
                tvTotalAssets.text = BigDecimalUtil.add(totalAssets, tradeBalance, 2)
            } else {
                tvAssets.text = "********"
                tvTradeBalance.text = "********"
                tvTotalAssets.text = "********"
            }
        } else {
            if (visibi) {
                // Replays the stored trade-account data so tvTradeBalance and the cold balances
                // are filled again.
                tradeAccountEntity?.let { onGetTradeInfo(it) }
                when (pos) {
                    1 -> {
                        tvAssets.text = btcAsset
                        tradeAccountEntity?.let {
                            // Page 1 takes the cold BTC amount straight from the stored entity
                            // rather than coldBtcBalance, so it needs tradeAccountEntity and skips
                            // the totals when it is null.
                            val otcAsset = CoinUtils.getFormatUnit(it.balanceBTC.total, 8)
                            // On-chain plus cold BTC at scale 8, e.g. 0.5 and 0.25 give 0.75; the
                            // presenter then prices that sum for tvChainAsset.
                            val totalBtc = BigDecimalUtil.add(btcAsset, otcAsset, 8)
                            tvToChain.text = totalBtc
                            tvChainAsset.text = "${UserUtils.getUnitSymbol()}${mPresenter.cmpColdPrice("BTC", totalBtc)}"
                        }
                    }
                    2 -> {
                        // btcAsset holds a BTC-valued sum, so the presenter converts it to ETH
                        // before it is added to the cold ETH balance at scale 9.
                        val ethAsset = mPresenter.btcToEth(btcAsset)
                        tvAssets.text = ethAsset
                        val totalEth = BigDecimalUtil.add(ethAsset, coldEthBalance, 9)
                        tvToChain.text = totalEth
                        tvChainAsset.text = "${UserUtils.getUnitSymbol()}${mPresenter.cmpColdPrice("ETH", totalEth)}"
                    }
                    3 -> {
                        // Same path for Tron, with a BTC-to-TRX conversion and scale 6.
                        val trxAsset = mPresenter.btcToTrx(btcAsset)
                        tvAssets.text = trxAsset
                        val totalTrx = BigDecimalUtil.add(trxAsset, coldTrxBalance, 6)
                        tvToChain.text = totalTrx
                        tvChainAsset.text = "${UserUtils.getUnitSymbol()}${mPresenter.cmpColdPrice("TRX", totalTrx)}"
                    }
                }
            } else {
                tvToChain.text = "********"
                tvChainAsset.text = "********"
                tvAssets.text = "********"
                tvTradeBalance.text = "********"
            }
        }
        // The adapter masks the row amounts too, and the saved flag is what other pages read when
        // the broadcast arrives.
        mAdapter.setAssetsVisibi(visibi)
        ivVisibi.isSelected = visibi
        UserUtils.setAssetsVisibi(visibi)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return from the settings screen tells all pages to reload.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(MessageEvent(EventType.ASSETS_REFRESH))
        }
    }

    /**
     * Always keeps the entity, but only recomputes the cold balance strings while amounts are
     * visible.
     */
    override fun onGetTradeInfo(data: TradeAccountEntity) {
        tradeAccountEntity = data
        if (UserUtils.isAssetsVisibi()) {
            when (pos) {
                1 -> {
                    coldBtcBalance = CoinUtils.getFormatUnit(data.balanceBTC.total, 8)
                    tvTradeBalance.text = coldBtcBalance
                }
                2 -> {
                    coldEthBalance = CoinUtils.getFormatETH(data.balanceETH.total)
                    tvTradeBalance.text = coldEthBalance
                }
                3 -> {
                    // The Tron page's cold balance is TRX and USDT totals added at scale 6 and
                    // formatted to 6 decimals.
                    coldTrxBalance = CoinUtils.getFormatUnit(BigDecimalUtil.add(data.balanceTRX.total, data.balanceUSDT.total, 6), 6)
                    tvTradeBalance.text = coldTrxBalance
                }
            }
        } else {
            tvTradeBalance.text = "********"
        }
    }


    /**
     * Each event carries one asset's BTC value and fiat value plus the page it belongs to; only
     * the matching page adds it to its totals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsEvent(eventwithPos: AssetsEventwithPos) {
        if (UserUtils.isAssetsVisibi()) {
            if (pos == eventwithPos.assetsPage) {
                // Running sum: events worth 0.1 and 0.2 BTC leave btcAsset at 0.3.
                btcAsset = BigDecimalUtil.add(btcAsset, eventwithPos.assetsBean.toBtcBalance, 8)
                totalAssets = BigDecimalUtil.add(totalAssets, eventwithPos.assetsBean.valuePrice, 2).toString()
                when (pos) {
                    0 -> {
                        tvAssets.text = "${UserUtils.getUnitSymbol()}${totalAssets}"
                        tvTotalAssets.text = BigDecimalUtil.add(totalAssets, tradeBalance, 2)
                        // Page 0 caches the BTC sum under the "total_assets" key.
                        CacheDoubleStaticUtils.put("total_assets", btcAsset)
                    }
                    1 -> {
                        tvAssets.text = btcAsset
                        tradeAccountEntity?.let {
                            val totalBtc = BigDecimalUtil.add(btcAsset, CoinUtils.getFormatUnit(it.balanceBTC.total, 8), 8)
                            tvToChain.text = totalBtc
                            tvChainAsset.text = "${UserUtils.getUnitSymbol()}${mPresenter.cmpColdPrice("BTC", totalBtc)}"
                        }
                    }
                    2 -> {
                        val ethAsset = mPresenter.btcToEth(btcAsset)
                        tvAssets.text = ethAsset
                        val totalEth = BigDecimalUtil.add(ethAsset, coldEthBalance, 9)
                        tvToChain.text = totalEth
                        tvChainAsset.text = "${UserUtils.getUnitSymbol()}${mPresenter.cmpColdPrice("ETH", totalEth)}"
                    }
                    3 -> {
                        val trxAsset = mPresenter.btcToTrx(btcAsset)
                        tvAssets.text = trxAsset
                        val totalTrx = BigDecimalUtil.add(trxAsset, coldTrxBalance, 6)
                        tvToChain.text = totalTrx
                        tvChainAsset.text = "${UserUtils.getUnitSymbol()}${mPresenter.cmpColdPrice("TRX", totalTrx)}"
                    }
                }
            }
        } else {
            // While hidden, the sums still build up so that showing amounts later uses current
            // totals, but the fiat total is added only on page 0, unlike the visible branch, which
            // adds it on every page.
            if (pos == eventwithPos.assetsPage) {
                btcAsset = BigDecimalUtil.add(btcAsset, eventwithPos.assetsBean.toBtcBalance, 8)
                when (pos) {
                    0 -> {
                        totalAssets = BigDecimalUtil.add(totalAssets, eventwithPos.assetsBean.valuePrice, 2).toString()
                        CacheDoubleStaticUtils.put("total_assets", btcAsset)
                    }
                    2 -> {
                        btcToEth = mPresenter.btcToEth(btcAsset)
                    }
                    3 -> {
                        btcToTrx = mPresenter.btcToTrx(btcAsset)
                    }
                }
            }
        }
    }

    /**
     * Handles app-wide messages: a unit change resets the symbol and reloads, visibility changes
     * re-render, refresh requests reload, and the guide is shown only on page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == EventType.UNIT_CHANGE) {
            tv_unix.text = UserUtils.getUnitSymbol()
            // Shows a placeholder in the new unit until the reloaded totals arrive.
            tvAssets.text = "${UserUtils.getUnitSymbol()}--"
            refreshData()
        } else if (event.code == EventType.ASSETS_VISIBI) {
            setVisibi(UserUtils.isAssetsVisibi())
        } else if (event.code == EventType.ASSETS_REFRESH) {
            refreshData()
        } else if (event.code == EventType.ASSETS_GUIDE) {
            if (pos == 0) {
                mPresenter.showGuide(rlSend, rlReceive, assetsAnchor, this)
            }
        }
    }

    /**
     * Pairs with the registration in initEventAndData so a destroyed fragment gets no more events.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * The warning appears only on page 0 and only when IsHotBalanceRisk is exactly true; nothing
     * here hides it again. The info is then reposted for other subscribers.
     */
    override fun onGetAccountInfo(accountInfo: AccountInfo) {
        if (accountInfo.IsHotBalanceRisk == true && pos == 0) rlWarning.visibility = View.VISIBLE
        EventBus.getDefault().post(accountInfo)
    }

}
