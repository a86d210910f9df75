/*
 * Shows a paged, pull-to-refresh list of cold transfer records of one kind, and opens a detail
 * screen for a tapped record. The tab position from the arguments picks the kind. Every request
 * then goes through the presenter with the current page and kind, and the presenter answers
 * through onGetColdTransList or showErrorMsg. The page field is shared state: refresh sets it to
 * 1, load more raises it before asking, and the callbacks read it to decide between replacing and
 * appending, rolling it back when a load-more request fails.
 */
package com.evrarel.boolwallet.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.AssetsExEntity
import com.evrarel.boolwallet.http.model.response.ColdTransListBean
import com.evrarel.boolwallet.http.model.response.ColdTransListEntity
import com.evrarel.boolwallet.ui.activity.AssetsRecordDetailActivity
import com.evrarel.boolwallet.ui.adapter.AssetsRecordAdapter
import com.evrarel.boolwallet.ui.contract.AssetsRecordContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.AssetsRecordPresenter
import com.evrarel.boolwallet.ui.view.WrapRecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.ft_address_list.*

class AssetsRecordFragment : BaseFragment<AssetsRecordPresenter>(), AssetsRecordContract.View {


    private lateinit var mAdapter: AssetsRecordAdapter

    // Page last requested; 1 means the next response replaces the list rather than extending it.
    private var page: Int = 1
    private var datas: MutableList<ColdTransListBean> = ArrayList()
    private var kind: Int = 1

    override fun onGetFastexList(result: AssetsExEntity) {

    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    // Maps the tab position to the record kind requested from the server
    private fun setKind(pos: Int) {
        when (pos) {
            0 -> kind = 1
            1 -> kind = 2
        }
    }

    override fun initEventAndData() {
        setKind(arguments?.getInt("pos") ?: 0)
        recycle_view.layoutManager = LinearLayoutManager(mContext)
        // The adapter holds this same datas list, so the clear and addAll calls below show up once
        // notifyDataSetChanged runs.
        mAdapter = AssetsRecordAdapter(datas)
        recycle_view.adapter = mAdapter

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request; if the request fails, showErrorMsg lowers it again so
                // the next gesture retries the same page.
                page++
                mPresenter.getColdTransList(page, kind)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mPresenter.getColdTransList(page, kind)
            }
        })
        recycle_view.setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                val bundle = Bundle()
                // The clicked record is passed to the detail screen serialized under the key
                // "data".
                bundle.putSerializable("data", datas[position])
                ActivityUtils.startActivity(bundle, AssetsRecordDetailActivity::class.java)
            }

        })

        showLoadingDialog()
        mPresenter.getColdTransList(page, kind)
    }

    override fun onGetColdTransList(result: ColdTransListEntity) {
        if (page == 1) {
            dismisDialog()
            refreshLayout.finishRefresh()
            // Re-enables load more after an earlier last-page response turned it off.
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
            // For example, page 3 of totalPage 3 turns load more off until the next refresh.
            if (result.resultPage.page >= result.resultPage.totalPage) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        if (page == 1) {
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        }else{
            page--
            refreshLayout.finishLoadMore()
        }
    }

    override fun getLayout(): Int = R.layout.ft_address_list
}
