/*
 * Shows the cached account at once from UserUtils.getAccountInfo, then asks the presenter for a
 * fresh copy that arrives in onGetAccountInfo. Both paths render through showAccount. The fragment
 * registers on EventBus in initEventAndData, unregisters in onDestroy, and refetches on each
 * REFRESH_ACCOUNT_IFNO message. The language and unit labels are reread in onResume, so changes
 * made on those screens show on return.
 */
package com.evrarel.boolwallet.ui.fragment

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.AboutActivity
import com.evrarel.boolwallet.ui.activity.AssetsRecordActivity
import com.evrarel.boolwallet.ui.activity.GuideActivity
import com.evrarel.boolwallet.ui.activity.LanguageActivity
import com.evrarel.boolwallet.ui.activity.ProfileActivity
import com.evrarel.boolwallet.ui.activity.RewardActivity
import com.evrarel.boolwallet.ui.activity.SafeCenterActivity
import com.evrarel.boolwallet.ui.activity.UnitActivity
import com.evrarel.boolwallet.ui.contract.MeContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.MePresenter
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.android.synthetic.main.ft_me.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * "Me" tab: the account header (avatar, name, ID) and the entries to profile, security, records,
 * rewards, language, currency unit, guide and about.
 */
class MeFragment : BaseFragment<MePresenter>(), MeContract.View {

    override fun getLayout(): Int = R.layout.ft_me

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initEventAndData() {
        // initEventAndData runs on every view creation, but unregistering happens only in
        // onDestroy, so this guard prevents a second register, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // A null cache skips the early render, and the header then fills only after the server
        // reply.
        UserUtils.getAccountInfo()?.let { showAccount(it) }

        llHeader.setOnClickListener { ActivityUtils.startActivity(ProfileActivity::class.java) }
        rlSafe.setOnClickListener { ActivityUtils.startActivity(SafeCenterActivity::class.java) }
        rlAssetsRecord.setOnClickListener { ActivityUtils.startActivity(AssetsRecordActivity::class.java) }
        rlReward.setOnClickListener { ActivityUtils.startActivity(RewardActivity::class.java) }
        rlLanguage.setOnClickListener { ActivityUtils.startActivity(LanguageActivity::class.java) }
        rlUnit.setOnClickListener { ActivityUtils.startActivity(UnitActivity::class.java) }
        rlGuide.setOnClickListener { ActivityUtils.startActivity(GuideActivity::class.java) }
        rlAbout.setOnClickListener { ActivityUtils.startActivity(AboutActivity::class.java) }

        mPresenter.getAccountInfo()
    }

    override fun onResume() {
        super.onResume()
        // There are only two labels, so any locale that isChinese rejects shows the English one.
        tvLanguage.text = getString(if (UserUtils.isChinese(mContext)) R.string.me_lang_zh else R.string.me_lang_en)
        // removePrefix drops a leading "To" only when it is present. For example, "ToBTC" shows as
        // "BTC", and a value without the prefix is shown unchanged.
        tvUnit.text = UserUtils.getUnit().removePrefix("To")
    }

    override fun onGetAccountInfo(data: AccountInfo) {
        showAccount(data)
    }

    private fun showAccount(data: AccountInfo) {
        // A null name or ID shows as empty, and a null photo loads BASE_URL alone.
        tv_name.text = data.name ?: ""
        tvBoolId.text = getString(R.string.receive_my_id, data.boolID ?: "")
        GlideEngine.instance.loadImage(mContext, RetrofitHelper.BASE_URL + (data.photo ?: ""), iv_avator)
    }

    /** 17: the account changed (name, avatar, bindings, pay password) and is fetched again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Other event codes are ignored.
        if (event.code == EventType.REFRESH_ACCOUNT_IFNO) mPresenter.getAccountInfo()
    }

    override fun onDestroy() {
        // Unregisters before the base teardown, matching the register in initEventAndData.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
