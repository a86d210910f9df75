/*
 * Keeps one list, datas, which BoxAdapter shares, and a page counter that every request and reply
 * handler reads. Pull-to-refresh sets page to 1 and load-more increments it, and both then call
 * getBoxRecord. onGetBoxRecord replaces the list for page 1 and appends for later pages.
 * showErrorMsg rolls a failed load-more back by one page. The award callback of the shared
 * RecordContract is left empty.
 */
package com.evrarel.boolwallet.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.AwardListEntity
import com.evrarel.boolwallet.http.model.response.BoxListBean
import com.evrarel.boolwallet.http.model.response.BoxListEntity
import com.evrarel.boolwallet.ui.adapter.BoxAdapter
import com.evrarel.boolwallet.ui.contract.RecordContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.RecordPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.ft_address_list.*

/**
 * Box-open records (tab of RewardRecordActivity), paged like AwardRecordFragment.
 */
class BoxRecordFragment : BaseFragment<RecordPresenter>(), RecordContract.View {

    private lateinit var mAdapter: BoxAdapter
    private val datas: MutableList<BoxListBean> = ArrayList()
    // Numbering starts at 1. The handlers choose their replace or append branch from this value,
    // so it must be updated before each request.
    private var page: Int = 1

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun getLayout(): Int = R.layout.ft_address_list

    override fun initEventAndData() {
        recycle_view.layoutManager = LinearLayoutManager(mContext)
        mAdapter = BoxAdapter(datas)
        recycle_view.adapter = mAdapter

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter is incremented before the request, so the reply handler sees the
                // page actually being fetched.
                page++
                mPresenter.getBoxRecord(page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mPresenter.getBoxRecord(page)
            }
        })

        showLoadingDialog()
        mPresenter.getBoxRecord(page)
    }

    override fun onGetBoxRecord(entity: BoxListEntity) {
        if (page == 1) {
            dismisDialog()
            refreshLayout.finishRefresh()
            // A refresh clears any earlier no-more-data state so that load-more works again.
            refreshLayout.resetNoMoreData()
            datas.clear()
            if (entity.Results.isEmpty()) {
                layout_empty.visibility = View.VISIBLE
            } else {
                layout_empty.visibility = View.GONE
                datas.addAll(entity.Results)
            }
        } else {
            datas.addAll(entity.Results)
            refreshLayout.finishLoadMore()
            // The server-reported page decides the end of paging. For example, page 3 of totalPage
            // 3 stops further load-more.
            if (entity.ResultPage.page >= entity.ResultPage.totalPage) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // One full notify covers both the replace and the append cases, since the adapter holds
        // this same list.
        mAdapter.notifyDataSetChanged()
    }

    override fun onGetAwardRecord(entity: AwardListEntity) {
    }

    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        if (page == 1) {
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        } else {
            // This undoes the increment. A failed page 2 puts page back to 1, so the next
            // load-more asks for page 2 again.
            page--
            refreshLayout.finishLoadMore()
        }
    }
}
