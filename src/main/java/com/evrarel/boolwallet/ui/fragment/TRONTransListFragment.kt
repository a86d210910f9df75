/*
 * Shows a paged list of TRON transactions for one asset, with pull-to-refresh and load-more. Setup
 * reads the asset and a tab position from the arguments, maps the position to a direction filter
 * and issues the first request through the presenter. Results come back in onGetTronTransList,
 * which fills the shared datas list that the adapter renders. Both refresh and load-more reuse the
 * same request arguments and differ only in page. Errors roll back page so that a failed load-more
 * can be retried.
 */
package com.evrarel.boolwallet.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.BTCTransListEntity
import com.evrarel.boolwallet.http.model.response.ETHTransListEntity
import com.evrarel.boolwallet.http.model.response.TronTransListBean
import com.evrarel.boolwallet.http.model.response.TronTransListEntity
import com.evrarel.boolwallet.ui.activity.TransDetailActivity
import com.evrarel.boolwallet.ui.adapter.TronTransListAdapter
import com.evrarel.boolwallet.ui.contract.TransListContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.TransListPresenter
import com.evrarel.boolwallet.ui.view.WrapRecyclerView
import com.evrarel.boolwallet.utils.UserUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.ft_address_list.*

class TRONTransListFragment : BaseFragment<TransListPresenter>(), TransListContract.View {
    private var assetsBean: AssetsListBean? = null
    // Direction filter sent with every request. setDirection sets it to "All", "From" or "To".
    var direction: String = "All"
    private lateinit var mAdapter: TronTransListAdapter
    // One-based page number of the last requested page. It is reset to 1 on refresh and
    // incremented on load-more.
    var page: Int = 1
    // It becomes true only when the asset's type is "Coin". Without a "data" argument it keeps its
    // default of true.
    var isETH: Boolean = true

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun onGetBtcTransList(result: BTCTransListEntity) {
    }

    override fun onGetEthTransList(result: ETHTransListEntity) {
    }

    // Page 1 replaces the list and toggles the empty view. Later pages append results and close
    // the load-more footer.
    override fun onGetTronTransList(result: TronTransListEntity) {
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
            // For example, page 3 with a totalPage of 3 disables further load-more until the next
            // refresh.
            if (result.resultPage.page >= result.resultPage.totalPage) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
            mAdapter.notifyDataSetChanged()
        }

    }

    override fun initEventAndData() {
        // Without a "pos" argument the position is 0, which means the "All" direction.
        var position = arguments?.getInt("pos") ?: 0

        if (arguments?.getSerializable("data") != null) {
            assetsBean = arguments?.getSerializable("data") as AssetsListBean
            isETH = assetsBean?.type == "Coin"
        }

        // This has to run before any request, because direction is read when each request is
        // built.
        setDirection(position)

        recycle_view.layoutManager = LinearLayoutManager(mContext)
        // The adapter holds datas itself, so the list is changed in place and each change is
        // followed by notifyDataSetChanged.
        mAdapter = TronTransListAdapter(datas, assetsBean)
        recycle_view.adapter = mAdapter
        recycle_view.setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                // i indexes datas directly. The tapped bean and the asset go to the detail screen.
                var listBean = datas[i]
                val bundle = Bundle()
                bundle.putSerializable("transBean", listBean)
                bundle.putSerializable("assetsBean", assetsBean)
                ActivityUtils.startActivity(bundle, TransDetailActivity::class.java)
            }
        })

        // A missing token id is sent as "_"
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                mPresenter.getTronTransList(
                    page,
                    UserUtils.getAccountInfo()?.tronAddr ?: "",
                    assetsBean?.contractAddr ?: "",
                    if (assetsBean?.tokenID.isNullOrEmpty()) "_" else assetsBean?.tokenID
                        ?: "", direction
                )
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                mPresenter.getTronTransList(
                    page,
                    UserUtils.getAccountInfo()?.tronAddr ?: "",
                    assetsBean?.contractAddr ?: "",
                    if (assetsBean?.tokenID.isNullOrEmpty()) "_" else assetsBean?.tokenID
                        ?: "", direction
                )

            }
        })
        // The first load, with page still at 1, so its result takes the replace path.
        mPresenter.getTronTransList(
            page,
            UserUtils.getAccountInfo()?.tronAddr ?: "",
            assetsBean?.contractAddr ?: "",
            if (assetsBean?.tokenID.isNullOrEmpty()) "_" else assetsBean?.tokenID ?: "",
            direction
        )

    }

    // Backing list for the adapter, filled only by onGetTronTransList.
    private  var datas = mutableListOf<TronTransListBean>()


    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        // A failed first page only stops the refresh indicator. A failed later page steps page
        // back, so loading page 3 and failing leaves page at 2, and the next load-more asks for 3
        // again.
        if (page == 1) {
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        } else {
            refreshLayout.finishLoadMore()
            page--
        }
    }

    // Positions other than 0, 1 and 2 leave direction unchanged.
    private fun setDirection(position: Int) {
        when (position) {
            0 -> {
                direction = "All"
            }

            1 -> {
                direction = "From"
            }

            2 -> {
                direction = "To"
            }
        }
    }


    override fun getLayout(): Int {
        return R.layout.ft_address_list
    }


}
