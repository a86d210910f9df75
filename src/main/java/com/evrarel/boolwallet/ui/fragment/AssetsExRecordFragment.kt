/*
 * Shows a paged list of AssetsExBean records from the presenter's getExList, drawn by
 * AssetsExRecordAdapter over the shared datas list. initEventAndData sets up pull-to-refresh and
 * load-more, then asks for page 1. Replies come back through onGetFastexList and errors through
 * showErrorMsg, and both check page to decide between replacing and appending.
 */
package com.evrarel.boolwallet.ui.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.AssetsExBean
import com.evrarel.boolwallet.http.model.response.AssetsExEntity
import com.evrarel.boolwallet.http.model.response.ColdTransListEntity
import com.evrarel.boolwallet.ui.adapter.AssetsExRecordAdapter
import com.evrarel.boolwallet.ui.contract.AssetsRecordContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.AssetsRecordPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.ft_address_list.*

class AssetsExRecordFragment : BaseFragment<AssetsRecordPresenter>(), AssetsRecordContract.View {

    override fun getLayout(): Int {
        return R.layout.ft_address_list
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    // Shared with the adapter by reference, so it is edited in place and then followed by
    // notifyDataSetChanged.
    private var datas: MutableList<AssetsExBean> = ArrayList()
    private lateinit var mAdapter:AssetsExRecordAdapter
    // The page last requested. A value of 1 makes the reply replace the list, and a higher value
    // makes it append.
    private var page=1

    override fun initEventAndData() {

        recycle_view.layoutManager = LinearLayoutManager(mContext)
        mAdapter = AssetsExRecordAdapter(datas)
        recycle_view.adapter=mAdapter

        refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page=1
                mPresenter.getExList(page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the call so the reply counts as an append; on failure,
                // showErrorMsg lowers it again.
                page++
                mPresenter.getExList(page)
            }
        })


        showLoadingDialog()
        mPresenter.getExList(page)
    }

    override fun onGetFastexList(result: AssetsExEntity) {
        // Both the first load and a pull-to-refresh arrive as page 1. Here the dialog, spinner and
        // no-more-data state are reset, and the old rows are dropped.
        if (page==1){
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
            datas.clear()
            result.apply {
                if (results.isEmpty()){
                    layout_empty.visibility=View.VISIBLE
                }else{
                    layout_empty.visibility=View.GONE
                    datas.addAll(results)
                }
            }

            mAdapter.notifyDataSetChanged()
        }else{
            result.apply {
                // On later pages the empty view is left untouched, so an empty result simply adds
                // no rows.
                datas.addAll(results)
                refreshLayout.finishLoadMore()

                // For example, page 5 of totalPage 5 ends load-more until the next refresh resets
                // it.
                if (resultPage.page>= resultPage.totalPage){
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onGetColdTransList(result: ColdTransListEntity) {

    }

    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        if (page==1){
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        }else{
            // Takes back the load-more increment so a retry asks for the same page. For example, a
            // failed page 2 returns page to 1.
            page--
            refreshLayout.finishLoadMore()
        }
    }

}
