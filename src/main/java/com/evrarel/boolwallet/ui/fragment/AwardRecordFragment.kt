/*
 * Shows a paged, pull-to-refresh list of award records fetched through the presenter. Refresh sets
 * the shared page field to 1, and load more raises it before each request. onGetAwardRecord then
 * replaces the list on page 1 and appends otherwise, while showErrorMsg stops the refresh or
 * load-more animation and undoes a failed page increase. The box-record callback of the contract
 * is left empty here.
 */
package com.evrarel.boolwallet.ui.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.AwardListBean
import com.evrarel.boolwallet.http.model.response.AwardListEntity
import com.evrarel.boolwallet.http.model.response.BoxListEntity
import com.evrarel.boolwallet.ui.adapter.AwardAdapter
import com.evrarel.boolwallet.ui.contract.RecordContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.RecordPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.ft_address_list.*

class AwardRecordFragment : BaseFragment<RecordPresenter>(), RecordContract.View {


    private lateinit var mAdapter: AwardAdapter
    // Handed to the adapter in initEventAndData, so it is changed in place and never reassigned.
    private val datas: MutableList<AwardListBean> = ArrayList()
    private var page: Int = 1

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun onGetBoxRecord(data: BoxListEntity) {

    }

    override fun onGetAwardRecord(data: AwardListEntity) {
        // Page 1 covers both the first load and a pull to refresh, and this branch also ends the
        // loading dialog shown at startup.
        if (page == 1) {

            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()

            datas.clear()
            if (data.results.isEmpty()) {
                layout_empty.visibility = View.VISIBLE
            } else {
                layout_empty.visibility = View.GONE
                datas.addAll(data.results)
            }
            mAdapter.notifyDataSetChanged()
        } else {
            datas.addAll(data.results)

            refreshLayout.finishLoadMore()
            // When the reported page reaches totalPage, for example 5 of 5, further load-more
            // gestures stop until a refresh.
            if (data.resultPage.page >= data.resultPage.totalPage) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun initEventAndData() {
        recycle_view.layoutManager = LinearLayoutManager(mContext)
        mAdapter = AwardAdapter(datas)
        recycle_view.adapter = mAdapter

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                mPresenter.getAwardRecord(page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mPresenter.getAwardRecord(page)
            }
        })

        showLoadingDialog()
        mPresenter.getAwardRecord(page)

    }


    override fun getLayout(): Int = R.layout.ft_address_list

    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        if (page == 1) {
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        } else {
            // Rolls back the increase from onLoadMore, so a failed page 4 leaves page at 3.
            page--
            refreshLayout.finishLoadMore()
        }
    }
}
