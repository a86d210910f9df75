/*
 * Lets the user pick a friend from a list and returns the choice to the calling activity as an
 * activity result. The presenter is asked for the friend list once, at start, and delivers it
 * through onGetFriendList, which fills the adapter's backing list and swaps the empty layout for
 * the content layout. Tapping a row sends that FriendListBean back under the data extra with
 * RESULT_OK and finishes.
 */
package com.evrarel.boolwallet.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.FriendListBean
import com.evrarel.boolwallet.http.model.response.FriendListEntity
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.adapter.FriendListAdapter
import com.evrarel.boolwallet.ui.contract.SelectFriendContract
import com.evrarel.boolwallet.ui.presenter.SelectFriendPresenter
import com.evrarel.boolwallet.ui.view.WrapRecyclerView

import kotlinx.android.synthetic.main.act_select_friend.*

class SelectFriendActivity : BaseActivity<SelectFriendPresenter>() , SelectFriendContract.View {

    private var data = mutableListOf<FriendListBean>()
    private lateinit var mAdapter: FriendListAdapter

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        recycle_view.layoutManager = LinearLayoutManager(mContext)
        mAdapter = FriendListAdapter(data)
        recycle_view.adapter = mAdapter

        showLoadingDialog()
        mPresenter.getFriendList()

        recycle_view.setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                // The bean travels in an Intent extra, so FriendListBean has to be Serializable or
                // Parcelable.
                intent.putExtra("data", data[position])
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun onGetFriendList(result: FriendListEntity) {
        dismisDialog()
        // With no results nothing is added and the two layouts keep whatever visibility the XML
        // gives them.
        if (result.results.isNotEmpty()){
            layoutContent.visibility = View.VISIBLE
            layoutEmpty.visibility = View.INVISIBLE

            // Results are appended without clearing, which is consistent here because the list is
            // requested only once.
            data.addAll(result.results)
            mAdapter.notifyDataSetChanged()
        }
    }

    @OnClick(R.id.iv_back)
    fun onClick(view: View){
        when(view.id){
            R.id.iv_back -> finishActivity()
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t247)
    }

    override fun getLayout(): Int {
        return R.layout.act_select_friend
    }
}
