/*
 * Drives the reward screen: daily sign-in, article reading, ad watching, point exchange and friend
 * invites. On start it registers for EventBus messages, shows a loading dialog and asks the
 * presenter for the article list and the point status. The presenter's callbacks then update the
 * buttons, and setStatus rebuilds the sign-in day grid and the ad button state whenever point data
 * arrives. The ad countdown timer is kept in a field, replaced on each status update and cancelled
 * on destroy. Leaving the screen posts REFRESH_POINT so that subscribers can reload points.
 */
package com.evrarel.boolwallet.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.webkit.ValueCallback
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.http.model.response.ArticleEntity
import com.evrarel.boolwallet.http.model.response.PointEntity
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.adapter.SignDayAdapter
import com.evrarel.boolwallet.ui.contract.RewardContract
import com.evrarel.boolwallet.ui.dialog.CoinfreeDialog
import com.evrarel.boolwallet.ui.dialog.PointExDialog
import com.evrarel.boolwallet.ui.dialog.SignDialog
import com.evrarel.boolwallet.ui.presenter.RewardPresenter
import com.evrarel.boolwallet.ui.view.WrapRecyclerView
import com.evrarel.boolwallet.utils.CommonUtils
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RewardActivity : BaseActivity<RewardPresenter>(), RewardContract.View {
    private lateinit var signDayAdapter: SignDayAdapter
    /**
     * Created on first use and then reused; the read, sign, ad and chance buttons only show this
     * dialog.
     */
    private val coinfreeDialog by lazy {
        CoinfreeDialog(mContext, getString(R.string.t543))
    }
    private lateinit var pointEntity: PointEntity
    /**
     * Kept so that onExSuccess can close the exchange dialog once the presenter reports success.
     */
    private var pointExDialog: PointExDialog? = null
    private var adCountDownTimer: CountDownTimer? = null
    private lateinit var articleEntity: ArticleEntity
    /**
     * Only the first article's isReadToday decides the read button, so results must hold at least
     * one entry; otherwise the button keeps its layout state.
     */
    override fun onGetArticleList(articleEntity: ArticleEntity) {
        this.articleEntity = articleEntity
        if (articleEntity.results[0].isReadToday) {
            findViewById<TextView>(R.id.tvRead).isEnabled = false
            findViewById<TextView>(R.id.tvRead).text = getString(R.string.t539)
        }
    }

    override fun initEventAndData() {
        EventBus.getDefault().register(this)
        // Of the two callbacks, only onGetPointStatus dismisses this dialog; onGetArticleList
        // leaves it open.
        showLoadingDialog()
        mPresenter.getArticleList()
        mPresenter.getPointStatus()
        findViewById<WrapRecyclerView>(R.id.dayRecyclerView).layoutManager =
            GridLayoutManager(mContext, 8)
    }

    override fun onExSuccess(pointEntity: PointEntity) {
        dismisDialog()
        pointExDialog?.dismiss()
        ToastUtils.showLong(getString(R.string.t426))
    }

    override fun onSignSuccess(pointEntity: PointEntity) {
        dismisDialog()
        setStatus(pointEntity)
        //签到弹窗
        SignDialog(mContext, pointEntity).show()
    }

    override fun onGetPointStatus(pointEntity: PointEntity) {
        this.pointEntity = pointEntity
        dismisDialog()
        setStatus(pointEntity)
    }

    private fun setStatus(pointEntity: PointEntity) {
        // A new adapter is built on every status update from the count of consecutive sign-in
        // days.
        this.signDayAdapter = SignDayAdapter(pointEntity.signInContinueDays)
        findViewById<WrapRecyclerView>(R.id.dayRecyclerView).adapter = signDayAdapter
        // Once the user has signed in today, the sign row is disabled and tinted; the else branch
        // re-enables it but leaves the text colour as it was last set.
        if (pointEntity.isSignInToday) {
            findViewById<RelativeLayout>(R.id.rlSign).isEnabled = false
            findViewById<TextView>(R.id.tvSign).text = getString(R.string.t509)
            findViewById<TextView>(R.id.tvSign).setTextColor(Color.parseColor("#FFD0CF"))
        } else {
            findViewById<RelativeLayout>(R.id.rlSign).isEnabled = true
            findViewById<TextView>(R.id.tvSign).text = getString(R.string.t409)
        }
        // Cancels any running countdown first, so that a second status update does not leave two
        // timers writing to tvAd.
        adCountDownTimer?.cancel()
        adCountDownTimer = null
        // Five ad views a day is the count at which the ad button is disabled until the next day.
        if (pointEntity.watchADTodayCount == 5) {
            findViewById<TextView>(R.id.tvAd).isEnabled = false
            findViewById<TextView>(R.id.tvAd).text = getString(R.string.t459)
        } else {
            //两个小时以后才能显示
            val anyObject = CacheDoubleStaticUtils.getSerializable("last_watch_ad_time")
            // With no saved time, the button stays as the layout set it; a saved time two or more
            // hours old also changes nothing here.
            if (anyObject != null) {
                val lastTime = anyObject as Long
                // Two hours is 7,200,000 ms; for a view saved at 10:00 with the time now 11:30,
                // the timer runs 1,800,000 ms and ticks once a second.
                if (TimeUtils.getNowMills() < lastTime + 2 * 60 * 60 * 1000) {
                    findViewById<TextView>(R.id.tvAd).isEnabled = false
                    //开始倒计时展示
                    adCountDownTimer = object : CountDownTimer(
                        lastTime + 2 * 60 * 60 * 1000 - TimeUtils.getNowMills(),
                        1000
                    ) {
                        // Re-enables the button at the end; the 12dip text size set in onTick
                        // remains.
                        override fun onFinish() {
                            findViewById<TextView>(R.id.tvAd).isEnabled = true
                            findViewById<TextView>(R.id.tvAd).text = getString(R.string.t512)
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            val countDownTime =
                                CommonUtils.formatCountDownTime(millisUntilFinished / 1000)
                            findViewById<TextView>(R.id.tvAd).setTextSize(
                                TypedValue.COMPLEX_UNIT_DIP,
                                12f
                            )
                            findViewById<TextView>(R.id.tvAd).text =
                                getString(R.string.t518, countDownTime)
                        }
                    }.start()
                }
            }
        }
    }

    @OnClick(R.id.ivBack, R.id.tvRead, R.id.rlSign, R.id.tvEx, R.id.tvInvite, R.id.tvAd, R.id.tvChance)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> finishActivity()
            //文章
            R.id.tvRead -> {
                coinfreeDialog.show()
            }
            //签到
            R.id.rlSign -> {
                coinfreeDialog.show()
            }
            //积分兑换
            R.id.tvEx -> {
                // A new dialog is created on each tap, and the field holds only the latest one for
                // dismissal.
                pointExDialog = PointExDialog(mContext, object : ValueCallback<String?> {
                    override fun onReceiveValue(value: String?) {
                        // Null or empty input shows a toast instead of calling the presenter.
                        if (value.isNullOrEmpty()) {
                            ToastUtils.showLong(getString(R.string.t433))
                        } else {
                            showLoadingDialog()
                            mPresenter.exPonit(value)
                        }
                    }
                })
                pointExDialog?.show()
            }
            //邀请好友
            R.id.tvInvite -> {
                val bundle = Bundle()
                // typeCode "3" is passed to GameInviteListActivity in the bundle.
                bundle.putString("typeCode", "3")
                ActivityUtils.startActivity(bundle, GameInviteListActivity::class.java)
            }
            //观看广告
            R.id.tvAd -> {
                coinfreeDialog.show()
            }
            R.id.tvChance -> {
                //广告抽奖机会
                coinfreeDialog.show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        //刷新签到信息
        if (event.code == EventType.REFRESH_ACCOUNT_IFNO) {
            mPresenter.getPointStatus()
        }
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initTitle() {
        val with = ImmersionBar.with(this)
        with.titleBar(findViewById(R.id.rlTop))
        with.navigationBarColor(R.color.white)
        with.autoDarkModeEnable(true)
        with.statusBarDarkFont(true)
        with.init()
    }

    /**
     * The timer is cancelled before teardown so its callbacks stop updating this activity's views;
     * REFRESH_POINT is posted before unregistering, and onMessageEvent ignores that code.
     */
    override fun onDestroy() {
        adCountDownTimer?.cancel()
        adCountDownTimer = null
        super.onDestroy()
        EventBus.getDefault().post(MessageEvent(EventType.REFRESH_POINT))
        EventBus.getDefault().unregister(this)
    }

    override fun getLayout(): Int = R.layout.act_reward
}
