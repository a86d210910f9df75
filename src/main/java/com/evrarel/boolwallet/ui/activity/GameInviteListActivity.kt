/*
 * Shows a paged four-column grid of invite records fetched through HttpManager.gameInviteList,
 * with pull-to-refresh and load-more. The page field is shared by the refresh listener, fetchList,
 * onFetchList and showErrorMsg. A response handled while page is 1 replaces the list, and any
 * later page is appended. A failed later page decrements page, so the next load-more asks for the
 * same page again.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.InviteListBean
import com.evrarel.boolwallet.http.model.response.InviteListEntity
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.ui.adapter.GameInviteAdapter
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.act_game_invite_list.*

class GameInviteListActivity : SimpleActivity() {

    // Wraps the same datas list, so changing datas and calling notifyDataSetChanged updates the
    // grid.
    private lateinit var mAdapter: GameInviteAdapter

    // Advanced before each load-more request and rolled back by showErrorMsg on failure.
    // onFetchList reads this field, not the page argument passed to fetchList.
    private var page = 1
    private var datas: MutableList<InviteListBean> = mutableListOf()
    // Replaced from the intent extras in initEventAndData; it becomes the last path segment of the
    // invitation URL.
    private var typeCode: String = "2"

    @OnClick(R.id.iv_left, R.id.tvInvite, R.id.tvLeague)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_left -> finishActivity()
            R.id.tvInvite -> {
                val accountInfo = UserUtils.getAccountInfo()
                // The invitation page path is followed by the account's boolID and typeCode, then
                // handed to WebViewActivity under the key "url".
                val url = "https://web.app.example/lottery_3/#/invitation/" + accountInfo?.boolID + "/" + typeCode
                val bundle = Bundle()
                bundle.putString("url", url)
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            R.id.tvLeague -> {
                ActivityUtils.startActivity(LeagueInviteActivity::class.java)
            }
        }
    }

    override fun initEventAndData() {
        // A missing extra or a null string falls back to "2".
        typeCode = intent.extras?.getString("typeCode") ?: "2"
        recycle_view.layoutManager = GridLayoutManager(mContext, 4)
        mAdapter = GameInviteAdapter(datas)
        recycle_view.adapter = mAdapter

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 sends the response down onFetchList's replace branch.
                page = 1
                fetchList(page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request; showErrorMsg undoes this if the request fails.
                page++
                fetchList(page)
            }

        })
        // The dialog is shown only for the first load and dismissed only in the page-1 branches of
        // onFetchList or showErrorMsg.
        showLoadingDialog()
        fetchList(page)
    }

    private fun onFetchList(result: InviteListEntity) {
        tvCount.text = result.resultPage.totalCount.toString()
        // For the first page, close the dialog and refresh, re-enable load-more, replace the
        // contents, and toggle the empty layout on whether results is empty.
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
            // For example, page 3 with totalPage 3 marks no more data, which stops further
            // load-more until a refresh calls resetNoMoreData.
            if (result.resultPage.page >= result.resultPage.totalPage) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }

            mAdapter.notifyDataSetChanged()
        }
    }


    private fun fetchList(page: Int) {
        // Code 200 passes data to onFetchList; any other code, or a thrown error, goes to
        // showErrorMsg. The server msg is toasted only for the non-200 case.
        HttpManager.getInstance().gameInviteList(page)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribe(Consumer { response ->
                if (response.code == 200) {
                    onFetchList(response.data)
                } else {
                    showErrorMsg()
                    ToastUtils.showLong(response.msg)
                }
                Unit
            }, Consumer { throwable ->
                showErrorMsg()
            })
    }

    override fun getLayout(): Int {
        return R.layout.act_game_invite_list
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t432)
    }


    // For example, if page 3 fails, page drops to 2, so the next load-more requests 3 again. A
    // page-1 failure only closes the dialog and refresh state.
    fun showErrorMsg() {
        if (page == 1) {
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        } else {
            refreshLayout.finishLoadMore()
            page--
        }
    }
}
