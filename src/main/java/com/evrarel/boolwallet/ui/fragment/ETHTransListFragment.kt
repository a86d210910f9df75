/*
 * Shows a paged list of Ethereum transactions for the account's ETH address, either plain coin
 * transfers or ERC20 transfers for one contract, filtered by a direction picked from the tab
 * position. initEventAndData reads the arguments, builds the adapter over datas, opens a detail
 * screen on item clicks, hooks refresh and load-more to the presenter, then requests the first
 * page. The presenter answers through onGetEthTransList or showErrorMsg. Both branch on page, the
 * shared counter that each request sets before it is sent.
 */
package com.evrarel.boolwallet.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.BTCTransListEntity
import com.evrarel.boolwallet.http.model.response.ETHTransListBean
import com.evrarel.boolwallet.http.model.response.ETHTransListEntity
import com.evrarel.boolwallet.http.model.response.TronTransListEntity
import com.evrarel.boolwallet.ui.activity.TransDetailActivity
import com.evrarel.boolwallet.ui.adapter.EthTransListAdapter
import com.evrarel.boolwallet.ui.contract.TransListContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.TransListPresenter
import com.evrarel.boolwallet.ui.view.WrapRecyclerView
import com.evrarel.boolwallet.utils.UserUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.ft_address_list.*

class ETHTransListFragment : BaseFragment<TransListPresenter>(), TransListContract.View {

    var direction = "All"
    var page = 1
    // Stays true unless a data argument is present whose type is not "Coin". In that case requests
    // go through getERC20TransList with that asset's contractAddr.
    var isETH = true
    private lateinit var mAdapter: EthTransListAdapter
    // Same list the click handler indexes into. Responses clear or append to it in place and then
    // notify the adapter.
    private var datas = mutableListOf<ETHTransListBean>()
    private var assetsBean:AssetsListBean? = null

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun getLayout(): Int = R.layout.ft_address_list

    override fun initEventAndData() {

        // Without arguments or a pos key this is 0, so direction stays "All".
        var pos = arguments?.getInt("pos") ?: 0
        if (arguments?.getSerializable("data") != null) {
            assetsBean = arguments?.getSerializable("data") as AssetsListBean
            isETH = assetsBean?.type == "Coin"
        }
        setDirection(pos)

        recycle_view.layoutManager = LinearLayoutManager(mContext)
        mAdapter = EthTransListAdapter(datas,assetsBean)
        recycle_view.adapter = mAdapter

        recycle_view.setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The clicked position is used directly as an index into datas, so the adapter's
                // row order must match this list.
                val transBean = datas[position]
                val bundle = Bundle().apply {
                    putSerializable("transBean", transBean)
                    putSerializable("assetsBean", assetsBean)
                }
                ActivityUtils.startActivity(bundle,TransDetailActivity::class.java)
            }
        })

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {

                // Resetting to 1 before the request makes the response replace the list rather
                // than append to it.
                page = 1
                if (isETH) {
                    mPresenter.getETHTransList(page, UserUtils.getAccountInfo()?.ETHAddr ?: "", direction)
                } else {
                    mPresenter.getERC20TransList(
                        page,
                        UserUtils.getAccountInfo()?.ETHAddr ?: "", assetsBean?.contractAddr ?: "",
                        direction
                    )
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request. If the request fails, showErrorMsg decrements it,
                // so page 2 failing leaves page at 1 and the next load-more asks for 2 again.
                page++
                if (isETH) {
                    mPresenter.getETHTransList(page, UserUtils.getAccountInfo()?.ETHAddr ?: "", direction)
                } else {

                    mPresenter.getERC20TransList(
                        page,
                        UserUtils.getAccountInfo()?.ETHAddr ?: "", assetsBean?.contractAddr ?: "",
                        direction
                    )
                }
            }
        })

        if(isETH){
            mPresenter.getETHTransList(page, UserUtils.getAccountInfo()?.ETHAddr ?: "",direction)
        }else{
            mPresenter.getERC20TransList(page,UserUtils.getAccountInfo()?.ETHAddr ?: "",assetsBean?.contractAddr ?: "",direction)
        }

    }

    // Maps the tab position to the direction filter sent with the list request
    private fun setDirection(pos: Int) {
        // Any position other than 0, 1 or 2 leaves direction unchanged.
        when(pos){
            0->{
                direction = "All"

            }
            1->{
                direction = "From"

            }
            2->{
                direction = "To"
            }
        }
    }

    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        // Page 1 covers both the initial load and pull-to-refresh. Only this path dismisses the
        // dialog and re-enables load-more.
        if (page == 1) {
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        } else {
            page--
            refreshLayout.finishLoadMore()
        }
    }

    override fun onGetEthTransList(result: ETHTransListEntity) {
        if (page == 1) {
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
            datas.clear()
            // The empty view is toggled only on the first page. A later empty page just appends
            // nothing.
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
            // For example, receiving page 3 of totalPage 3 disables further load-more until the
            // next refresh calls resetNoMoreData.
            if (result.resultPage.page >= result.resultPage.totalPage) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    // This fragment only sends ETH and ERC20 requests, so the BTC and Tron callbacks do nothing
    // here.
    override fun onGetBtcTransList(result: BTCTransListEntity) {

    }

    override fun onGetTronTransList(result: TronTransListEntity) {

    }


}
