/*
 * Shows a paged list of address entries for one chain type, fetched through the presenter and
 * drawn by AddressListAdapter over the shared datas list. initEventAndData reads the arguments,
 * wires pull-to-refresh and load-more, and then requests page 1. The presenter answers through
 * onGetAddrList or showErrorMsg, and both use the page field to tell a refresh from an append. A
 * tapped entry is either posted on the EventBus or opened in AddressActivity, and the EventBus
 * registration made at setup is undone in onDestroy.
 */
package com.evrarel.boolwallet.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.http.model.response.AddrListBean
import com.evrarel.boolwallet.http.model.response.AddrListEntity
import com.evrarel.boolwallet.ui.activity.AddressActivity
import com.evrarel.boolwallet.ui.adapter.AddressListAdapter
import com.evrarel.boolwallet.ui.contract.AddrListContract
import com.evrarel.boolwallet.ui.fragment.base.BaseFragment
import com.evrarel.boolwallet.ui.presenter.AddrListPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.ft_address_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressListFragment : BaseFragment<AddrListPresenter>(), AddrListContract.View {

    override fun getLayout(): Int {
        return R.layout.ft_address_list
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    /**
     * The adapter holds this same list object, so it is changed in place and followed by
     * notifyDataSetChanged; replacing the object would cut it off from the adapter.
     */
    private var datas: MutableList<AddrListBean> = ArrayList()
    private lateinit var mAdapter:AddressListAdapter
    /**
     * The page last requested. A value of 1 makes the next response replace the list, and any
     * higher value makes it append.
     */
    private var page=1
    /**
     * Stays empty unless pos maps to a chain. The empty value is still sent to the presenter, and
     * it makes the refresh event match every type.
     */
    private var chainType=""

    override fun initEventAndData() {
        EventBus.getDefault().register(this)


        // A missing pos becomes 0, which setChainType does not map, so chainType stays empty.
        val pos=arguments?.getInt("pos")
        val isFromTrans=arguments?.getBoolean("isFromTrans",false) ?:false
        setChainType(pos ?: 0)
        recycle_view.layoutManager = LinearLayoutManager(mContext)
        mAdapter = AddressListAdapter(datas)
        recycle_view.adapter=mAdapter

        refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page=1
                mPresenter.getAddrList(page,chainType)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request so the response handler knows which page
                // it belongs to; showErrorMsg lowers it again on failure.
                page++
                mPresenter.getAddrList(page,chainType)
            }
        })

        recycle_view.setOnItemClickListener { _, position ->
            if (isFromTrans){
                // Posts the tapped bean itself for a subscriber elsewhere to receive, then closes
                // the host activity.
                EventBus.getDefault().post(datas[position])
                activity?.finish()
            }else{
                val bundle = Bundle()
                bundle.putInt("page_status", 1)
                bundle.putSerializable("data", datas[position])
                ActivityUtils.startActivity(bundle, AddressActivity::class.java)
            }
        }

        showLoadingDialog()
        mPresenter.getAddrList(page,chainType)
    }

    override fun onGetAddrList(data: AddrListEntity) {
        // Page 1 covers both the first load and a pull-to-refresh, so the dialog, the refresh
        // spinner and the no-more-data flag are all reset here.
        if (page==1){
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
            datas.clear()
            data.apply {
                if (results.isEmpty()){
                    layout_empty.visibility=View.VISIBLE
                }else{
                    layout_empty.visibility=View.GONE
                    datas.addAll(results)
                }
            }

            mAdapter.notifyDataSetChanged()
        }else{
            data.apply {
                datas.addAll(results)
                refreshLayout.finishLoadMore()

                // For example, page 3 of totalPage 3 turns load-more off. resetNoMoreData on the
                // next refresh turns it back on.
                if (resultPage.page>=resultPage.totalPage){
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Maps position 1 to BTC, 2 to ETH and 3 to TRON; any other value leaves chainType as it was.
     */
    private fun setChainType(pos:Int){
        when(pos){
            1->{chainType="BTC"}
            2->{chainType="ETH"}
            3->{chainType="TRON"}
        }
    }

    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        if (page==1){
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        }else{
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again. For example, a failed page 4 sets page back to 3.
            page--
            refreshLayout.finishLoadMore()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent){
        // event 18 reloads the list for this chain type, or for any type when no chain type is set
        when(event.code){
            EventType.REFRESH_ADDR_LIST->{
                if (event.type==chainType || TextUtils.isEmpty(chainType)){
                    // Runs onRefresh, which sets page back to 1 and reloads the list.
                    refreshLayout.autoRefresh()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
