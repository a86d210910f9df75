/*
 * Shows the wallet screen: four asset pages in a ViewPager with a MagicIndicator tab strip, a
 * first-run guide prompt, a camera QR scan entry and security-binding reminders. EventBus
 * registration happens in initEventAndData and is undone in onDestroy, so the subscriber methods
 * only receive events between those two calls. The guide starts from tvSubmit or from a
 * PagePosEvent with pos 0. Its Next button posts ASSETS_GUIDE so that other subscribers can carry
 * on the walkthrough. A scan result comes back through onActivityResult and is passed to
 * ScanManager.
 */
package com.evrarel.boolwallet.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import butterknife.OnClick

import com.airbnb.lottie.LottieAnimationView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.app.hubert.guide.model.RelativeGuide
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.http.model.PagePosEvent
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.others.BaseInterface
import com.evrarel.boolwallet.others.ColorTransitionPagerTitleView
import com.evrarel.boolwallet.qrcode.QRCodeActivity
import com.evrarel.boolwallet.ui.activity.BindEmailActivity
import com.evrarel.boolwallet.ui.activity.DownLoadGoogleActivity
import com.evrarel.boolwallet.ui.adapter.FragmentAdapter
import com.evrarel.boolwallet.ui.contract.WalletContract
import com.evrarel.boolwallet.myui.dialog.CommonDialog
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.WalletPresenter
import com.evrarel.boolwallet.utils.CommonUtils
import com.evrarel.boolwallet.utils.ScanManager
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

import kotlinx.android.synthetic.main.ft_wallet.*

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
 * The presenter type is WalletPresenter. initInject hands this instance to the fragment component
 * for injection.
 */
class WalletFragment : BaseFragment<WalletPresenter>() ,WalletContract.View{


    /**
     * 标题栏 列表
     */
    private lateinit var titles:Array<String>
    /**
     * Stays null until NewbieGuide.show succeeds. The skip, next and error paths remove the
     * overlay through it only when it is non-null.
     */
    var guideController: Controller? = null
    /**
     * Only appended to, never cleared, so the pager content depends on initEventAndData running
     * once per view.
     */
    private val fragments = mutableListOf<Fragment>()
    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun getLayout(): Int {

        return R.layout.ft_wallet
    }

    override fun initEventAndData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        titles = resources.getStringArray(R.array.wallet)

        fragments.add(AssetsFragment())
        fragments.add(AssetsFragment())
        fragments.add(AssetsFragment())
        fragments.add(AssetsFragment())

        // With four pages and a limit of 4, every page stays alive once it is created, so
        // switching tabs does not rebuild them.
        view_pager.setOffscreenPageLimit(4)
        view_pager.adapter = FragmentAdapter(childFragmentManager, fragments)

        magic_indicator.setBackgroundColor(AppContext.getColor_(R.color.color8))

        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // The tab count follows the R.array.wallet string array, not the size of fragments.
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = ColorTransitionPagerTitleView(context,19,17)
                clipPagerTitleView.setNormalColor(Color.parseColor("#A6ABB0"))
                clipPagerTitleView.setSelectedColor(AppContext.getColor_(R.color.color3))
                clipPagerTitleView.text = titles[index]
                // Tapping a tab moves the pager, and the indicator then follows through the
                // ViewPagerHelper binding.
                clipPagerTitleView.setOnClickListener { view_pager.currentItem = index }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 24dp instead of stretching
                // it to the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = ConvertUtils.dp2px(6F).toFloat()
                indicator.lineWidth = ConvertUtils.dp2px(24F).toFloat()
                indicator.roundRadius = ConvertUtils.dp2px(3F).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(AppContext.getColor_(R.color.color2))
                indicator.setYOffset(ConvertUtils.dp2px(9f).toFloat())
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer // must after setNavigator
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // A transparent ColorDrawable with an 8dp intrinsic width acts only as spacing between the
        // titles.
        titleContainer.setDividerDrawable(object : ColorDrawable(){
            override fun getIntrinsicWidth(): Int {
                return ConvertUtils.dp2px(8f)
            }
        })
        // Feeds the pager's scroll and selection changes to the indicator so that the highlight
        // tracks swipes.
        ViewPagerHelper.bind(magic_indicator, view_pager)

        // The prompt appears only while the walletShowGuide key has never been written. tvCancle
        // stores "no" and tvSubmit stores "yes", and either value hides the prompt on later
        // launches.
        val text = SPUtils.getInstance().getString("walletShowGuide", "")
        if (text.isNullOrEmpty()) {
            rlGuide.visibility = View.VISIBLE
        }
    }




    /**
     * One handler serves three views and picks its branch by view id.
     */
    @OnClick(R.id.ivScan,R.id.tvCancle,R.id.tvSubmit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivScan -> {

                try {
                    // Asks for CAMERA at runtime. On grant it opens QRCodeActivity with request
                    // code 17, and on denial it shows a toast. Any exception from the request is
                    // swallowed.
                    AndPermission.with( this)
                        .runtime()
                        .permission(Manifest.permission.CAMERA)
                        .onGranted(object : Action<List<String>> {
                            override fun onAction(glists: List<String>) {
                                ActivityUtils.startActivityForResult(
                                    this@WalletFragment,
                                    QRCodeActivity::class.java,
                                    17
                                )
                            }
                        })
                        .onDenied(object : Action<List<String>>  {
                            override fun onAction(glists: List<String>) {
                                ToastUtils.showLong(getString(R.string.t194))
                            }
                        })
                        .start()

                } catch (e: java.lang.Exception) {

                }
            }
            R.id.tvCancle -> {
                // Stores the choice before hiding the prompt so that it does not reappear on the
                // next initEventAndData.
                SPUtils.getInstance().put("walletShowGuide", "no")
                rlGuide.visibility = View.GONE
            }
            R.id.tvSubmit -> {
                SPUtils.getInstance().put("walletShowGuide", "yes")
                rlGuide.visibility = View.GONE
                // If building or showing the guide fails, any existing overlay is removed so that
                // the screen is not left blocked.
                try {
                    showGuide()
                } catch (e: Exception) {
                    if (guideController != null) {
                        guideController!!.remove()
                    }
                }
            }
        }
    }

    /**
     * Every RESULT_OK is treated as a scan result, whatever the requestCode. A missing qr_result
     * extra becomes an empty string, and the host activity must implement BaseInterface or the
     * cast throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val scanResult = data?.getStringExtra("qr_result")
            ScanManager.handTransScanResult(getActivity() as BaseInterface, scanResult ?: "")
        }
    }
    /**
     * This label is passed to NewbieGuide. Together with alwaysShow(true), the guide shows on
     * every call rather than once per label.
     */
    private val GUIDE_LABEL = "wallet"

    /**
     * Highlights anchor with step 1/4 text laid out below it. Tapping outside cannot dismiss the
     * page. Skip only removes the overlay, while Next also posts ASSETS_GUIDE.
     */
    private fun showGuide() {

        val options = HighlightOptions.Builder().setRelativeGuide(object : RelativeGuide(
            R.layout.layout_guide_step,
            Gravity.BOTTOM,
            0
        ) {
            // Runs once the relative guide layout has been inflated. This is where its views are
            // configured and its buttons are wired to guideController.
            override fun onLayoutInflated(view: View?, controller: Controller?) {
                if (view != null) {
                    val lottie: LottieAnimationView = view.findViewById(R.id.animation_view)
                    val tvGuide: TextView = view.findViewById(R.id.tvGuide)
                    val tvStep: TextView = view.findViewById(R.id.tvStep)
                    lottie.setScale(0.4f)
                    val params =
                        lottie.layoutParams as LinearLayout.LayoutParams
                    params.leftMargin = ConvertUtils.dp2px(77f)
                    lottie.layoutParams = params
                    view.findViewById<View>(R.id.tvSkip)
                        .setOnClickListener { v ->
                            if (guideController != null) {
                                guideController!!.remove()
                            }
                        }
                    view.findViewById<View>(R.id.tvNext)
                        .setOnClickListener { v ->
                            if (guideController != null) {
                                guideController!!.remove()
                            }
                            EventBus.getDefault().post(MessageEvent(EventType.ASSETS_GUIDE))
                        }
                    tvGuide.text = getString(R.string.t473)
                    tvStep.text = "1/4"
                }
            }
        }).build()
        // Builds the page with the highlight options and a 10dp value.
        val page = GuidePage.newInstance().addHighLightWithOptions(
            anchor, ConvertUtils.dp2px(
                10f
            ), options
        ).setEverywhereCancelable(false)
        try {
            // The controller is kept so that the buttons and onClick can remove the overlay later.
            // If show throws, the exception is swallowed and guideController keeps its previous
            // value.
            guideController =
                NewbieGuide.with(this)
                    .setLabel(GUIDE_LABEL)
                    .alwaysShow(true)
                    .addGuidePage(page)
                    .show()
        } catch (e: Exception) {
        }
    }


    /**
     * Delivered on the main thread. Only page position 0 restarts the guide, and other positions
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PagePosEvent) {
        if (event.pos == 0) {
            showGuide()
        }
    }

    /**
     * Runs only on the first login of the day, and null binding flags count as false. For example,
     * email bound with neither mobile nor Google auth shows a dialog that opens
     * DownLoadGoogleActivity. Email plus either mobile or Google auth shows nothing. No email
     * shows a dialog that opens BindEmailActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetAccountInfo(accountInfo: AccountInfo) {
        //当天首次登录时提示绑定安全验证
        if (CommonUtils.isTodayFirstLogin()) {

            val isBindEmail = accountInfo.isBindEmail ?: false
            val isBindMobile = accountInfo.isBindMobile ?: false
            val isBindGoogleAuth = accountInfo.isBindGoogleAuth ?: false

            //绑定邮箱
            if (isBindEmail) {
                if (!isBindMobile && !isBindGoogleAuth) {
                    CommonDialog.Builder(mContext)
                        .setTitle(getString(R.string.t396))
                        .setContentText(getString(R.string.t397))
                        .setLeftText(getString(R.string.t398))
                        .setRightText(getString(R.string.t450))
                        .setListener(object : CommonDialog.OnButtonclickListener {
                            override fun onClickButton(id: Int) {
                                // Only the right button starts an activity, so the left button and
                                // any other id just close the dialog.
                                if (id == CommonDialog.CLICK_POS_RIGHT) {
                                    ActivityUtils.startActivity(DownLoadGoogleActivity::class.java)
                                }
                            }
                        })
                        .show()
                }
            } else {
                CommonDialog.Builder(mContext)
                    .setTitle(getString(R.string.t396))
                    .setContentText(getString(R.string.t397))
                    .setLeftText(getString(R.string.t398))
                    .setRightText(getString(R.string.t208))
                    .setListener(object : CommonDialog.OnButtonclickListener {
                        override fun onClickButton(id: Int) {
                            if (id == CommonDialog.CLICK_POS_RIGHT) {
                                ActivityUtils.startActivity(BindEmailActivity::class.java)
                            }
                        }
                    })
                    .show()
            }
        }
    }

    /**
     * Unregisters with EventBus, matching the guarded registration in initEventAndData, so no
     * events reach the fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }
}
