/*
 * Shows the user's assets as a list and lets them pick one; the pick is posted as an AssetsEvent
 * on the default EventBus and the screen closes. The presenter loads the list on start and on
 * pull-to-refresh, and the result comes back through onGetAssetsList, which replaces the contents
 * of datas, the list the adapter was built on. An optional isShowBalance extra, true when absent,
 * is passed to the adapter and to every load. When it is set, assets with no balance cannot be
 * chosen.
 */
package com.evrarel.boolwallet.ui.activity

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.AssetsEvent
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.adapter.SelectCoinListAdapter
import com.evrarel.boolwallet.ui.contract.SelectCoinContract
import com.evrarel.boolwallet.ui.presenter.SelectCoinPresenter
import com.evrarel.boolwallet.ui.view.WrapRecyclerView

import kotlinx.android.synthetic.main.act_select_coin.*

import org.greenrobot.eventbus.EventBus

class SelectCoinActivity : BaseActivity<SelectCoinPresenter>() , SelectCoinContract.View{

    private var datas = mutableListOf<AssetsListBean>()

    private lateinit var mAdapter: SelectCoinListAdapter

    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * Returns the lateinit adapter, so it must not be called before initEventAndData has assigned
     * it.
     */
    override fun getAdapter(): SelectCoinListAdapter = mAdapter

    override fun onGetAssetsList(assetsList: MutableList<AssetsListBean>) {
        dismisDialog()
        refreshLayout.finishRefresh()
        // Clearing before adding makes each load replace the list rather than append to it, so a
        // refresh never duplicates rows.
        datas.clear()
        datas.addAll(assetsList)
        mAdapter.notifyDataSetChanged()
    }

    override fun initEventAndData() {
        // A missing extras bundle and a missing key both resolve to true.
        val isShowBalance = intent.extras?.getBoolean("isShowBalance", true) ?: true

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = SelectCoinListAdapter(datas, isShowBalance)
        mRecyclerView.adapter = mAdapter

        refreshLayout.setOnRefreshListener {
            mPresenter.getAssetsList(isShowBalance, arrayListOf())
        }
        refreshLayout.setEnableLoadMore(false)

        iv_back.setOnClickListener {
            finishActivity()
        }

        mRecyclerView.setOnItemClickListener(object  : WrapRecyclerView.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                val bean = datas[position]
                if (isShowBalance){
                    // In balance mode an asset whose balance is null or empty cannot be picked; a
                    // toast names it and the screen stays open.
                    if (TextUtils.isEmpty(bean.balance)){
                        ToastUtils.showShort(getString(R.string.t246, bean.name))
                        return
                    }

                    EventBus.getDefault().post(AssetsEvent(bean))
                    finish()
                }else{
                    EventBus.getDefault().post(AssetsEvent(bean))
                    finish()
                }
            }
        })

        showLoadingDialog()
        mPresenter.getAssetsList(isShowBalance, arrayListOf())
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t102)
    }

    override fun getLayout(): Int {
        return R.layout.act_select_coin
    }
}
