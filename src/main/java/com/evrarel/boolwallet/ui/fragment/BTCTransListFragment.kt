/*
 * Shows a paged, pull-to-refresh list of Bitcoin transfers for the current account's BTC address,
 * filtered by the direction picked from the tab position. Each request passes the page, the
 * address and the direction string to the presenter, which answers through onGetBtcTransList or
 * showErrorMsg. The Tron and Ethereum callbacks of the shared contract do nothing here. The page
 * field decides whether a response replaces the list or is appended, and tapping a row opens the
 * transfer detail screen with that row's bean.
 */
package com.evrarel.boolwallet.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.BTCTransListBean
import com.evrarel.boolwallet.http.model.response.BTCTransListEntity
import com.evrarel.boolwallet.http.model.response.ETHTransListEntity
import com.evrarel.boolwallet.http.model.response.TronTransListEntity
import com.evrarel.boolwallet.ui.activity.TransDetailActivity
import com.evrarel.boolwallet.ui.adapter.BtcTransListAdapter
import com.evrarel.boolwallet.ui.contract.TransListContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.TransListPresenter
import com.evrarel.boolwallet.ui.view.WrapRecyclerView
import com.evrarel.boolwallet.utils.UserUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.ft_address_list.*

class BTCTransListFragment : BaseFragment<TransListPresenter>(), TransListContract.View {


    private lateinit var mAdapter: BtcTransListAdapter

    // Page last requested; it is public, as is direction, so code outside the class can read or
    // set them.
    var page: Int = 1
    private var datas: MutableList<BTCTransListBean> = ArrayList()
    var direction = "All"

    override fun onGetBtcTransList(result: BTCTransListEntity) {
        // Page 1 responses clear the old rows first, so a refresh shows only the new results.
        if (page == 1) {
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
            // For example, page 2 of totalPage 2 disables further load more until a refresh calls
            // resetNoMoreData.
            if (result.resultPage.page >= result.resultPage.totalPage) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onGetTronTransList(result: TronTransListEntity) {

    }

    override fun onGetEthTransList(result: ETHTransListEntity) {

    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initEventAndData() {
        // A missing "pos" argument or null arguments fall back to 0, the unfiltered "All" view.
        setDirection(arguments?.getInt("pos") ?: 0)

        recycle_view.layoutManager = LinearLayoutManager(mContext)
        mAdapter = BtcTransListAdapter(datas)
        recycle_view.adapter = mAdapter

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                val address = UserUtils.accountInfo?.btcAddr ?: ""
                mPresenter.getBtcTransList(page,address, direction)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                val address = UserUtils.accountInfo?.btcAddr ?: ""
                mPresenter.getBtcTransList(page, address, direction)
            }
        })

        recycle_view.setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                // The position indexes datas directly, and the bean goes to the detail screen
                // under the key "transBean".
                val bean = datas[position]
                val bundle = Bundle()
                bundle.putSerializable("transBean",bean)
                ActivityUtils.startActivity(bundle, TransDetailActivity::class.java)
            }

        })

        val address = UserUtils.accountInfo?.btcAddr ?: ""
        mPresenter.getBtcTransList(page, address, direction)

    }

    // Maps the tab position to the transfer direction filter
    private fun setDirection(pos: Int) {
        // Any other position keeps the current value, which is "All" unless it was set earlier.
        when (pos) {
            0 -> direction = "All"
            1 -> direction = "From"
            2 -> direction = "To"
        }
    }

    override fun getLayout(): Int = R.layout.ft_address_list

    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        if (page == 1) {
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        }else{
            // Undoes the increase made in onLoadMore, so the next attempt asks for the same page
            // again.
            page--
            refreshLayout.finishLoadMore()
        }
    }
}
