/*
 * Works like the plain coin picker but always in balance mode: it loads assets with the flag set
 * to true and a coin_list string list taken from the intent. It shows them through the same
 * adapter and layout, and on a tap posts the chosen asset as an AssetsEvent on the default
 * EventBus and closes. The list is loaded on start and again on every pull-to-refresh, and
 * onGetAssetsList replaces the adapter's backing list each time.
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
import com.evrarel.boolwallet.ui.presenter.SelectColdCoinPresenter
import com.evrarel.boolwallet.ui.view.WrapRecyclerView

import kotlinx.android.synthetic.main.act_select_coin.*

import org.greenrobot.eventbus.EventBus

class SelectColdCoinActivity : BaseActivity<SelectColdCoinPresenter>() , SelectCoinContract.View{

    private var datas = mutableListOf<AssetsListBean>()

    private lateinit var mAdapter: SelectCoinListAdapter

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getAdapter(): SelectCoinListAdapter = mAdapter

    override fun onGetAssetsList(assetsList: MutableList<AssetsListBean>) {
        dismisDialog()
        refreshLayout.finishRefresh()
        datas.clear()
        datas.addAll(assetsList)
        mAdapter.notifyDataSetChanged()
    }

    override fun initEventAndData() {
        // A missing coin_list extra becomes an empty list, which is passed unchanged to every
        // load.
        val coinList = intent.extras?.getStringArrayList("coin_list") ?: arrayListOf()

        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = SelectCoinListAdapter(datas, true)
        mRecyclerView.adapter = mAdapter

        refreshLayout.setOnRefreshListener {
            mPresenter.getAssetsList(true, coinList)
        }
        refreshLayout.setEnableLoadMore(false)

        iv_back.setOnClickListener {
            finishActivity()
        }

        mRecyclerView.setOnItemClickListener(object  : WrapRecyclerView.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                val bean = datas[position]
                // Assets with a null or empty balance are refused with a toast, so only entries
                // that have a balance ever reach the event.
                if (TextUtils.isEmpty(bean.balance)){
                    ToastUtils.showShort(getString(R.string.t246, bean.name))
                    return
                }

                EventBus.getDefault().post(AssetsEvent(bean))
                finish()
            }
        })

        // The dialog opened here is closed in onGetAssetsList.
        showLoadingDialog()
        mPresenter.getAssetsList(true, coinList)
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t102)
    }

    override fun getLayout(): Int {
        return R.layout.act_select_coin
    }
}
