/*
 * Lists the user's assets in a RecyclerView and tells the calling screen, through the activity
 * result, when their display setting changes. initEventAndData registers with EventBus, binds the
 * adapter to the datas list and asks the presenter for the assets. The presenter answers through
 * onGetAssetsList, which fills that list and refreshes the adapter. onDestroy unregisters from
 * EventBus.
 */
package com.evrarel.boolwallet.ui.activity

import android.app.Activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.AssetsListEntity
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.adapter.AssetsVisibsiAdapter
import com.evrarel.boolwallet.ui.contract.AssetsVisibiContract
import com.evrarel.boolwallet.ui.presenter.AssetsVisibiPresenter

import kotlinx.android.synthetic.main.act_assets_visibi.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AssetsVisibiActivity : BaseActivity<AssetsVisibiPresenter>(), AssetsVisibiContract.View {

    private lateinit var mAdapter: AssetsVisibsiAdapter
    /**
     * Backing list shared with the adapter, so adding to it and then calling notifyDataSetChanged
     * is how rows appear.
     */
    private val datas = mutableListOf<AssetsListBean>()

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayout(): Int = R.layout.act_assets_visibi

    override fun initEventAndData() {
        // Registration has to happen before events arrive, and it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        iv_back.setOnClickListener { finishActivity() }
        mAdapter = AssetsVisibsiAdapter(datas, this)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = mAdapter
        // The loading dialog stays up until onGetAssetsList dismisses it.
        showLoadingDialog()
        mPresenter.getAssetsList()
    }

    override fun onGetAssetsList(data: AssetsListEntity) {
        dismisDialog()
        // Appends to whatever datas already holds rather than replacing it.
        datas.addAll(data.results)
        mAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        val code = event.code
        // 25: visibility of the assets list changed
        if (code == EventType.ASSETS_DISPLAY) {
            // Only RESULT_OK is set here; the activity keeps running until the user leaves.
            setResult(Activity.RESULT_OK)
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t336)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
