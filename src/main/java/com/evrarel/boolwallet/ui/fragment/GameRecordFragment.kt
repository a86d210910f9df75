/*
 * Shows a paged, pull-to-refresh list of award records whose source depends on the "pos" argument:
 * 0 loads slot awards and any other value loads lottery awards. One page counter serves both
 * sources. initEventAndData requests page 1, and RecordPresenter answers through onGetAwardRecord
 * or showErrorMsg. A page 1 response replaces the rows and later pages are appended. A failed
 * load-more lowers the page it had raised.
 */
package com.evrarel.boolwallet.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.AwardListBean
import com.evrarel.boolwallet.http.model.response.AwardListEntity
import com.evrarel.boolwallet.http.model.response.BoxListEntity
import com.evrarel.boolwallet.ui.adapter.GameAwardRecordAdapter
import com.evrarel.boolwallet.ui.contract.RecordContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.RecordPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.ft_address_list.*

class GameRecordFragment : BaseFragment<RecordPresenter>(), RecordContract.View {

    private var datas = mutableListOf<AwardListBean>()
    private lateinit var mAdapter: GameAwardRecordAdapter
    private var page = 1
    // Selects the source. It is read once from the fragment arguments, falls back to 0 (slot
    // awards) when there are no arguments, and is also passed to the adapter.
    private var pos = 0

    override fun getLayout(): Int {
        return R.layout.ft_address_list
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initEventAndData() {
        // Has to run before the adapter is built, because the adapter takes pos.
        pos = arguments?.getInt("pos") ?: 0

        recycle_view.layoutManager = LinearLayoutManager(mContext)
        mAdapter = GameAwardRecordAdapter(datas, pos)
        recycle_view.adapter = mAdapter
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request is sent; showErrorMsg lowers it again if this page
                // fails.
                page++
                if (pos == 0) {
                    mPresenter.getSlotAwardList(page)
                } else {
                    mPresenter.getLotteryAwardList(page)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                if (pos == 0) {
                    mPresenter.getSlotAwardList(page)
                } else {
                    mPresenter.getLotteryAwardList(page)
                }
            }

        })
        showLoadingDialog()
        if (pos == 0) {
            mPresenter.getSlotAwardList(page)
        } else {
            mPresenter.getLotteryAwardList(page)
        }
    }

    override fun onGetAwardRecord(data: AwardListEntity) {
        // Page 1 marks a first load or a refresh. The dialog and spinner close, the no-more-data
        // flag is cleared, the rows are replaced, and the empty view shows when no rows came back.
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
            // For example, page 2 with totalPage 2 turns off further load-more.
            if (data.resultPage.page >= data.resultPage.totalPage) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onGetBoxRecord(data: BoxListEntity) {
    }

    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        if (page == 1) {
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        } else {
            refreshLayout.finishLoadMore()
            // Goes back to the last loaded page, so the next pull tries the same page again.
            page--
        }
    }

}
