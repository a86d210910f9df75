/*
 * Shows the user's IM blacklist and opens a profile page for the tapped entry. The list is rebuilt
 * on every resume. Accounts whose user info the UIKit provider already has are shown at once, and
 * the rest are requested in one batch and appended when the reply arrives. The empty placeholder
 * is toggled after each refresh.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.ui.adapter.BlackListAdapter
import com.evrarel.boolwallet.ui.view.WrapRecyclerView
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.model.SimpleCallback
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.uinfo.model.UserInfo

import kotlinx.android.synthetic.main.act_blacklist.*

class BlackListActivity : SimpleActivity() {
    private lateinit var adapter: BlackListAdapter
    // Backs the adapter directly, so it is changed in place and followed by notifyDataSetChanged
    // rather than replaced.
    private val data: MutableList<UserInfo> = java.util.ArrayList()


    override fun initEventAndData() {
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = BlackListAdapter(data)
        mRecyclerView.setAdapter(adapter)
        mRecyclerView.setOnItemClickListener(WrapRecyclerView.OnItemClickListener { _, position ->
            val bean = data[position]
            val bundle = Bundle()
            bundle.putString("imAccid", bean.account)
            ActivityUtils.startActivity(bundle, NimUserProfileActivity::class.java)
        })
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initData() {
        // Cleared first so each resume starts from the current blacklist instead of appending to
        // the previous one.
        data.clear()
        val blackList: MutableList<String>? =
            NIMClient.getService(FriendService::class.java).blackList
        val nodataList: MutableList<String> = java.util.ArrayList()
        if (blackList != null) {
            for (s in blackList) {
                val userInfo: UserInfo? = NimUIKit.getUserInfoProvider().getUserInfo(s)
                // Accounts without cached info are gathered for a single asynchronous lookup, so
                // locally known users keep their blacklist order ahead of the fetched ones.
                if (userInfo == null) nodataList.add(s) else data.add(userInfo)
            }
        }
        if (nodataList.isNotEmpty()) {
            NimUIKit.getUserInfoProvider()
                .getUserInfoAsync(nodataList, SimpleCallback<List<UserInfo>> { success, result, code ->
                    // 200 表示请求成功
                    if (code == 200) {
                        data.addAll(result)
                        adapter.notifyDataSetChanged()
                        showEmpty()
                    }
                })
        } else {
            adapter.notifyDataSetChanged()
            showEmpty()
        }
    }

    // Called only after the adapter has been notified, so the placeholder matches what the list
    // shows.
    fun showEmpty() {
        if (data.isEmpty()) layout_empty.visibility = View.VISIBLE
        else layout_empty.visibility = View.GONE
    }

    @OnClick(R.id.back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back -> finishActivity()
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t388)
    }

    override fun getLayout(): Int {
        return R.layout.act_blacklist
    }
}
