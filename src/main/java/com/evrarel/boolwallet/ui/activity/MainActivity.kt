package com.evrarel.boolwallet.ui.activity

import android.os.Build

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.PagePosEvent
import com.evrarel.boolwallet.http.model.UnReadEvent
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.adapter.FragmentAdapter
import com.evrarel.boolwallet.ui.contract.MainContract
import com.evrarel.boolwallet.ui.fragment.ChatFragment
import com.evrarel.boolwallet.ui.fragment.FinanceFragment
import com.evrarel.boolwallet.ui.fragment.MeFragment
import com.evrarel.boolwallet.ui.fragment.WalletFragment
import com.evrarel.boolwallet.ui.presenter.MainPresenter
import com.evrarel.boolwallet.utils.AdManager
import com.evrarel.boolwallet.utils.CommonUtils
import com.evrarel.boolwallet.utils.FingerManager
import com.evrarel.boolwallet.utils.NimManager
import com.evrarel.boolwallet.utils.UserUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类功能描述：
 *  钱包主页
 */
class MainActivity : BaseActivity<MainPresenter>(), MainContract.View {
    private lateinit var mAdapter: FragmentAdapter
    private var sysUnread : Int= 0
    private var sessUnread : Int= 0
    private val fragments = ArrayList<Fragment>()

    override fun getLayout(): Int = R.layout.activity_main

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        EventBus.getDefault().register(this)
        if (UserUtils.getUser()==null){
            ActivityUtils.startActivity(LoginActivity::class.java)
        }else{
           val limStatus=if (intent.extras?.getBoolean("isLogin")?:false){
                UserUtils.getUser()?.IMStatus
            }else{
                UserUtils.getAccountInfo()?.IMStatus
            }
            initPage(limStatus?:2)
            //配置ViewPager
            mAdapter = FragmentAdapter(supportFragmentManager, fragments)
            view_pager.adapter = mAdapter
            view_pager.offscreenPageLimit = 3
            bottomLayout.setViewPager(view_pager)
            ActivityUtils.finishAllActivitiesExceptNewest()
            bottomLayout.getAnimationView(1).scale=0.33f
            mPresenter.checkUpdate()
            //获取权限
            mPresenter.getPermission(this)
            AdManager.loadRewardedAd(mContext)
            FingerManager.getInstance().init()
        }
    }

    fun initPage(imStatus:Int) {
       if (imStatus==2){
            fragments.add(WalletFragment())
            fragments.add(FinanceFragment())
            fragments.add(MeFragment())
            bottomLayout.removeItem(2)
        }else{
            fragments.add(WalletFragment())
            fragments.add(FinanceFragment())
            fragments.add(ChatFragment())
            fragments.add(MeFragment())
           NimManager.loginNim(UserUtils.getToken())
        }
    }

    //接收私信未读数
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UnReadEvent) {
        if (event.type==1){
            sysUnread=event.unRead
        }else{
            sessUnread=event.unRead
        }
        bottomLayout.setUnread(2,sysUnread+sessUnread)

    }

    //接收换页指令
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PagePosEvent) {
        bottomLayout.currentItem=event.pos

    }

    override fun onBackPressed() {
        CommonUtils.doubleClickExitApp(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun initTitle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            with(ImmersionBar.with(this)) {
                navigationBarColor(R.color.white)
                autoDarkModeEnable(true)
                statusBarColor(R.color.color10)
                statusBarDarkFont(true)
                init()
            }
        }else{
            with(ImmersionBar.with(this)) {
                navigationBarColor(R.color.color10)
                autoDarkModeEnable(true)
                statusBarColor(R.color.black)
                statusBarDarkFont(true)
                init()
            }
        }
    }

}
