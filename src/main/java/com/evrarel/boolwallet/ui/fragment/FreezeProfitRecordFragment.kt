/*
 * Shows a paged, pull-to-refresh list of freeze profit records fetched through
 * AssetsRecordPresenter. initEventAndData sets up the list and the refresh listener, then requests
 * page 1, and the presenter answers through onGetFastexList or showErrorMsg. The shared page
 * counter decides whether a response replaces the rows (page 1) or is appended to them. Load-more
 * raises the counter before it sends the request, so a failed request has to lower it again.
 */
package com.evrarel.boolwallet.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.AssetsExBean
import com.evrarel.boolwallet.http.model.response.AssetsExEntity
import com.evrarel.boolwallet.http.model.response.ColdTransListEntity
import com.evrarel.boolwallet.ui.adapter.FreezeProfitRecordAdapter
import com.evrarel.boolwallet.ui.contract.AssetsRecordContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.AssetsRecordPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.ft_address_list.*

class FreezeProfitRecordFragment : BaseFragment<AssetsRecordPresenter>(), AssetsRecordContract.View {

    private val datas = mutableListOf<AssetsExBean>()
    private lateinit var mAdapter: FreezeProfitRecordAdapter
    // The page being requested. It starts at 1, is raised before each load-more request and is
    // reset to 1 on refresh.
    private var page = 1

    override fun getLayout(): Int {
        return R.layout.ft_address_list
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun onGetColdTransList(result: ColdTransListEntity) {
    }

    override fun onGetFastexList(result: AssetsExEntity) {
        // Page 1 means a first load or a refresh. The loading dialog and refresh spinner close,
        // the no-more-data flag is cleared, and old rows are dropped so the list is replaced, not
        // appended to.
        if (page == 1) {
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
            datas.clear()
            if (result.results.isEmpty()) {
                layout_empty.visibility = View.VISIBLE
            } else {
                layout_empty.visibility = View.GONE
                datas.addAll(result.results)
            }
            mAdapter.notifyDataSetChanged()
        } else {
            datas.addAll(result.results)
            refreshLayout.finishLoadMore()
            // Turns off further load-more once the server's page reaches its totalPage, e.g. page
            // 3 of 3.
            if (result.resultPage.page >= result.resultPage.totalPage) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun initEventAndData() {
        recycle_view.layoutManager = LinearLayoutManager(mContext)
        mAdapter = FreezeProfitRecordAdapter(datas)
        recycle_view.adapter = mAdapter
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                mPresenter.getFreezeProfitList(page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mPresenter.getFreezeProfitList(page)
            }

        })
        showLoadingDialog()
        mPresenter.getFreezeProfitList(page)
    }

    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        if (page == 1) {
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        } else {
            // Undoes the increment made in onLoadMore, so the next pull asks for the same failed
            // page again.
            page--
            refreshLayout.finishLoadMore()
        }
    }

}
