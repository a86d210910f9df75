package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.TickerEntity
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.adapter.MarketAdapter
import com.evrarel.boolwallet.ui.contract.MarketContract
import com.evrarel.boolwallet.ui.presenter.MarketPresenter
import com.evrarel.boolwallet.ui.view.WrapRecyclerView
import kotlinx.android.synthetic.main.act_market.*

class MarketActivity : BaseActivity<MarketPresenter>(), MarketContract.View {
    private var datas = ArrayList<TickerEntity>()
    private lateinit var mAdapter: MarketAdapter
    override fun getLayout(): Int = R.layout.act_market

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        refreshLayout.setEnableLoadMore(false)
        recycle_view.layoutManager = LinearLayoutManager(mContext)
        mAdapter = MarketAdapter(datas)
        recycle_view.setAdapter(mAdapter)
        showLoadingDialog()
        mPresenter.getTickerInfo()
        recycle_view.setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val bundle = Bundle()
                bundle.putString("pair", datas[position].instrument_id)
                ActivityUtils.startActivity(bundle, KLineActivity::class.java)
            }
        })

    }

    override fun onGetTickerInfo(result: List<TickerEntity>) {
        dismisDialog()
        refreshLayout.finishRefresh()
        datas.clear()
        datas.addAll(result)
        mAdapter.notifyDataSetChanged()
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text=getString(R.string.t588)
        iv_back.setOnClickListener {
            finishActivity()
        }

    }

}
