/*
 * Shows one wallet asset's detail screen: a header with its balances, chain-specific colours and
 * icons, and a pager of transaction-list pages for that asset. initEventAndData reads the asset
 * passed in the launching Intent, sizes and styles the header, fills the balances through
 * setBalance, then builds the tab indicator and pager in initViewPager. While the screen is alive
 * it listens on EventBus for asset updates and refreshes the balances when the update matches the
 * asset shown. The buttons open receive, send and cold-wallet screens, and initTitle colours the
 * status bar by chain.
 */
package com.evrarel.boolwallet.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.AssetsEventwithPos
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.others.ColorTransitionPagerTitleView
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.ui.adapter.FragmentAdapter2
import com.evrarel.boolwallet.ui.fragment.BTCTransListFragment
import com.evrarel.boolwallet.ui.fragment.ETHTransListFragment
import com.evrarel.boolwallet.ui.fragment.TRONTransListFragment
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.UserUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.act_trans_list.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the asset being displayed and the page fragments built for it, all set up from
 * initEventAndData.
 */
class TransListActivity : SimpleActivity() {

    /**
     * Set from the Intent's "data" extra and replaced by setBalance when a matching event brings a
     * non-empty balance; every member that reads it needs it to be set first.
     */
    private lateinit var assetsBean: AssetsListBean

    /**
     * Tab labels from the opera_list array; its length sets the indicator's tab count.
     */
    private lateinit var titles: Array<String>

    /**
     * Filled once by initViewPager with three pages for a known chain, or left empty for any other
     * chain name.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun getLayout(): Int {
        return R.layout.act_trans_list
    }

    /**
     * Registers for events before anything else; if the Intent has no "data" extra, the whole
     * block is skipped and assetsBean stays unset.
     */
    override fun initEventAndData() {
        titles = resources.getStringArray(R.array.opera_list)
        EventBus.getDefault().register(this)
        intent.extras?.getSerializable("data")?.let {
            assetsBean = it as AssetsListBean
            val llParams = llTop.layoutParams
            val rlParams = rlTop.layoutParams
            llParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // A non-empty cold balance adds the cold-wallet row, so both header views grow by 40
            // dp (202 to 242 and 180 to 220), keeping rlTop 22 dp taller than llTop in either
            // case.
            if (!assetsBean.coldBalance.isNullOrEmpty()) {
                rlParams.height = ConvertUtils.dp2px(242f)
                rlTop.layoutParams = rlParams
                llParams.height = ConvertUtils.dp2px(220F)
                llTop.layoutParams = llParams

                rlCold.visibility = View.VISIBLE
            } else {
                rlParams.height = ConvertUtils.dp2px(202f)
                rlTop.layoutParams = rlParams
                llParams.height = ConvertUtils.dp2px(180F)
                llTop.layoutParams = llParams

                rlCold.visibility = View.GONE
            }
            // Only "Tron", "Ethereum" and "Bitcoin" restyle the header; any other chain name keeps
            // the layout's default backgrounds and text colours.
            when (assetsBean.chainName) {
                "Tron" -> {
                    llTop.setBackgroundResource(R.drawable.shape_tron_detail_bg)
                    flSend.setBackgroundResource(R.drawable.shape_tron_detail_send)
                    flReceive.setBackgroundResource(R.drawable.shape_tron_detail_receive)
                    tvAw.setTextColor(Color.parseColor("#FFDDCF"))
                    tvTw.setTextColor(Color.parseColor("#FFDDCF"))
                    tvBoolBalance.setTextColor(Color.parseColor("#FFDDCF"))
                    tvColdBalance.setTextColor(Color.parseColor("#FFDDCF"))
                    tvDepos.setTextColor(Color.parseColor("#F58668"))
                }
                "Ethereum" -> {
                    llTop.setBackgroundResource(R.drawable.shape_eth_detail_bg)
                    flSend.setBackgroundResource(R.drawable.shape_eth_detail_send)
                    flReceive.setBackgroundResource(R.drawable.shape_eth_detail_receive)
                    tvAw.setTextColor(Color.parseColor("#CFC9FF"))
                    tvTw.setTextColor(Color.parseColor("#CFC9FF"))
                    tvBoolBalance.setTextColor(Color.parseColor("#CFC9FF"))
                    tvColdBalance.setTextColor(Color.parseColor("#CFC9FF"))
                    tvDepos.setTextColor(Color.parseColor("#8785E3"))
                }
                "Bitcoin" -> {
                    llTop.setBackgroundResource(R.drawable.shape_btc_detail_bg)
                    flSend.setBackgroundResource(R.drawable.shape_btc_detail_send)
                    flReceive.setBackgroundResource(R.drawable.shape_btc_detail_receive)
                    tvAw.setTextColor(Color.parseColor("#FFE7C9"))
                    tvTw.setTextColor(Color.parseColor("#FFE7C9"))
                    tvBoolBalance.setTextColor(Color.parseColor("#FFE7C9"))
                    tvColdBalance.setTextColor(Color.parseColor("#FFE7C9"))
                    tvDepos.setTextColor(Color.parseColor("#F4AF3D"))
                }
                else -> {
                }
            }

            // A plain coin shows just its name, while a token adds its type, e.g. "USDT (TRC20)".
            if (assetsBean.type == "Coin") {
                tvTitle.text = assetsBean.name
            } else {
                tvTitle.text = "${assetsBean.name} (${assetsBean.type})"
            }
            // The key is name and type joined with no separator, so "USDT" with "TRC20" gives
            // "USDTTRC20"; only the two USDT variants show the network badge.
            when ("${assetsBean.name}${assetsBean.type}") {
                "USDTTRC20" -> {
                    usdType.setImageResource(R.mipmap.ico_trc_type)
                    usdType.visibility = View.VISIBLE
                }
                "USDTERC20" -> {
                    usdType.setImageResource(R.mipmap.ico_erc_type)
                    usdType.visibility = View.VISIBLE
                }
                else -> {
                }
            }
            // The icon field is appended straight after the base URL, so it must be a path
            // relative to that URL.
            GlideEngine.getInstance()
                .loadImage(mContext, "${RetrofitHelper.BASE_URL}${assetsBean.icon}", ivCoin)

            // Balances are filled before the pager is built, and the pager fragments receive the
            // asset as it stands at this point.
            setBalance(assetsBean)

            initViewPager()
        }
    }

    /**
     * Picks one of three displays: "--" when there is no balance, a split hot/cold view when a
     * cold balance exists, or a single balance with its fiat value.
     */
    private fun setBalance(assetsBean: AssetsListBean) {
        if (TextUtils.isEmpty(assetsBean.balance)) {
            tvBalance.text = "--"
        } else {
            // The stored asset is replaced only on this branch, so an event carrying an empty
            // balance changes the text to "--" but keeps the previous asset data.
            this.assetsBean = assetsBean
            if (!assetsBean.coldBalance.isNullOrEmpty()) {
                // With a cold balance, the fiat line adds both fiat values using the asset's
                // decimals, e.g. valuePrice "10.5" and coldBalancePrice "2" give the sum of the
                // two after the unit symbol.
                tvUnitPrice.text =
                    "${UserUtils.getUnitSymbol()}${if (TextUtils.isEmpty(assetsBean.valuePrice)) "--" else BigDecimalUtil.add(
                        assetsBean.valuePrice,
                        assetsBean.coldBalancePrice,
                        assetsBean.decimals
                    )}"
                tvBoolBalance.text = "${assetsBean.balance} ${assetsBean.name}"
                tvColdBalance.text = "${assetsBean.coldBalance} ${assetsBean.name}"
                // The "≈" amount adds the two coin balances, and falls back to "--" only when
                // the cold balance is empty.
                tvBalance.text =
                    "≈ ${if (TextUtils.isEmpty(assetsBean.coldBalance)) "--" else BigDecimalUtil.add(
                        assetsBean.balance,
                        assetsBean.coldBalance,
                        assetsBean.decimals
                    )}"
            } else {
                tvBalance.text = assetsBean.balance
                // A fiat value that compares equal to "0" while the balance compares as 1 against
                // "0" (e.g. price "0", balance "3") shows "< 0.01" instead of a zero.
                tvUnitPrice.text =
                    "${UserUtils.getUnitSymbol()}${if (TextUtils.isEmpty(assetsBean.valuePrice)) "--" else
                        if (BigDecimalUtil.compareTo(assetsBean.valuePrice, "0") == 0 && BigDecimalUtil.compareTo(assetsBean.balance, "0") == 1)
                            "< 0.01"
                        else
                            assetsBean.valuePrice}"
            }
        }
    }

    /**
     * 刷新界面余额
     * @param eventwithPos
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsEvent(eventwithPos: AssetsEventwithPos) {
        // Events are matched by the same name-plus-type key used elsewhere, so an update for
        // "USDTERC20" does not touch a screen showing "USDTTRC20".
        if (("${eventwithPos.assetsBean.name}${eventwithPos.assetsBean.type}") == ("${assetsBean.name}${assetsBean.type}")) {
            setBalance(eventwithPos.assetsBean)
        }
    }


    /**
     * Connects a MagicIndicator tab strip to the ViewPager and creates one fragment per tab for
     * the asset's chain.
     */
    private fun initViewPager() {
        magic_indicator.setBackgroundColor(
            AppContext.getColor_(R.color.white)
        )

        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            // The tab count comes from the titles array, while the pager gets three fragments, so
            // the two stay in step only while that array has three entries.
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context, 17, 15)
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#A6ABB0")
                colorTransitionPagerTitleView.selectedColor =
                    AppContext.getColor_(R.color.color3)
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.textSize
                // Tapping a title moves the pager to that page; the binding below moves the
                // indicator back in step.
                colorTransitionPagerTitleView.setOnClickListener { view ->
                    run {
                        view_pager.currentItem = index
                    }
                }
                return colorTransitionPagerTitleView
            }


            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(AppContext.getColor_(R.color.color2))
                //设置线条圆角
                indicator.roundRadius =
                    ConvertUtils.dp2px(2.0f).toFloat()
                return indicator
            }
        }

        magic_indicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer // must after setNavigator
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // A ColorDrawable created with no colour draws nothing, so this divider only adds a 19 dp
        // gap between titles, taken from its intrinsic width.
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return ConvertUtils.dp2px(19.0f)
            }
        }
        // Forwards the pager's scroll and selection callbacks to the indicator so the line and
        // title colours follow swipes.
        ViewPagerHelper.bind(magic_indicator, view_pager)
        // Each page gets its index under "pos" so the fragment knows which of the three lists to
        // show; the Tron and Ethereum pages also receive the asset under "data".
        when (assetsBean.chainName) {
            "Tron" -> {
                for (i in 0..2) {
                    val mFragment = TRONTransListFragment()
                    val bundle = Bundle()
                    bundle.putInt("pos", i)
                    bundle.putSerializable("data", assetsBean)
                    mFragment.arguments = bundle
                    fragments.add(mFragment)
                }
            }
            "Ethereum" -> {
                for (i in 0..2) {
                    val mFragment = ETHTransListFragment()
                    val bundle = Bundle()
                    bundle.putInt("pos", i)
                    bundle.putSerializable("data", assetsBean)
                    mFragment.arguments = bundle
                    fragments.add(mFragment)
                }
            }
            "Bitcoin" -> {
                // Bitcoin pages receive only "pos" in their arguments.
                for (i in 0..2) {
                    val mFragment = BTCTransListFragment()
                    val bundle = Bundle()
                    bundle.putInt("pos", i)
                    mFragment.arguments = bundle
                    fragments.add(mFragment)
                }
            }
            else -> {
            }
        }

        // A limit of 3 keeps every one of the three pages in memory, so switching tabs does not
        // recreate a list.
        view_pager.offscreenPageLimit = 3
        view_pager.adapter = FragmentAdapter2(supportFragmentManager, fragments)


    }

    @OnClick(
        R.id.flReceive,
        R.id.flSend,
        R.id.ivBack,
        R.id.rlCold
    )
    /**
     * Dispatches the four click targets bound by the annotation above.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.flReceive -> {
                val bundle = Bundle()
                // The receive screen gets the name-plus-type key, e.g. "USDTERC20", not the whole
                // asset object.
                bundle.putString("assets_name", "${assetsBean.name}${assetsBean.type}")
                ActivityUtils.startActivity(bundle, ReceiveCoinActivity::class.java)
            }
            R.id.flSend -> {
                // Sending is refused with a toast naming the asset when there is no balance;
                // otherwise the whole asset object is passed to the transfer screen.
                if (assetsBean.balance.isNullOrEmpty()) {
                    ToastUtils.showLong(getString(R.string.t246, assetsBean.name))
                    return
                }
                val bundle = Bundle()
                bundle.putSerializable("assetsBean", assetsBean)
                ActivityUtils.startActivity(bundle, TransferActivity::class.java)
            }
            R.id.ivBack -> {
                finish()
            }
            // Opens the cold-wallet screen with no arguments; the row is only visible when a cold
            // balance exists.
            R.id.rlCold -> {
                ActivityUtils.startActivity(BoolToWalletActivity::class.java)
            }
        }
    }

    /**
     * Reads assetsBean, so it relies on initEventAndData having set it; without it, the lateinit
     * access throws.
     */
    override fun initTitle() {
        when (assetsBean.chainName) {
            "Ethereum" -> {
                setStatusBar(R.color.bg_eth)
            }
            "Tron" -> {
                setStatusBar(R.color.bg_tron)
            }
            "Bitcoin" -> {
                setStatusBar(R.color.bg_btc)
            }
            else -> {
            }
        }
    }

    /**
     * From API 23 the status bar takes the chain colour with dark icons, which the platform
     * supports only from that level; older devices get a black status bar instead.
     */
    private fun setStatusBar(id: Int) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .statusBarColor(id)    //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true)
                .init()
        } else {
            ImmersionBar.with(this)
                .navigationBarColor(R.color.color10)
                .autoDarkModeEnable(true)
                .statusBarColor(R.color.black)    //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true)
                .init()
        }
    }

    /**
     * Ends the registration made in initEventAndData so the bus keeps no reference to the
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
