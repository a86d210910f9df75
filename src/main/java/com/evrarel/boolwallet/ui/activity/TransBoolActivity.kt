/*
 * Starts a transfer to another user by looking up an id. The id is typed in, or filled in from
 * SelectFriendActivity, which is opened with request code 17 and answered in onActivityResult.
 * btnNext sends the trimmed id to the user search. When the response code is 200, the returned
 * FriendListBean goes to TransferActivity under "IMAccData"; any other code shows the server
 * message.
 */
package com.evrarel.boolwallet.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.base.Response
import com.evrarel.boolwallet.http.model.response.FriendListBean
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.RxUtil
import kotlinx.android.synthetic.main.act_transto_bool.*

class TransBoolActivity : SimpleActivity() {
    override fun getLayout(): Int {
        return R.layout.act_transto_bool
    }

    override fun initEventAndData() {
    }

    @OnClick(R.id.iv_back, R.id.ivSelectAddr, R.id.btnNext)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.ivSelectAddr -> {
                // Request code 17 must match the check in onActivityResult, or the picked friend
                // is ignored.
                ActivityUtils.startActivityForResult(
                    this,
                    SelectFriendActivity::class.java,
                    17
                )
            }
            R.id.btnNext -> {
                val inputId = etAddr.text.toString().trim()
                if (inputId.trim().isEmpty()) {
                    ToastUtils.showShort(getString(R.string.t250))
                    return
                }
                showLoadingDialog()
                // The loading dialog is dismissed on both success and error paths before anything
                // else happens.
                HttpManager.getInstance().searchUserByid(inputId)
                    .compose(RxUtil.rxSchedulerHelper<Response<FriendListBean>>())
                    .subscribe({
                        dismisDialog()
                        // Only code 200 counts as found, and then the returned data goes to
                        // TransferActivity; any other code shows the message from the response.
                        if (it.code == 200) {
                            val bundle = Bundle()
                            bundle.putSerializable("IMAccData", it.data)
                            ActivityUtils.startActivity(
                                bundle,
                                TransferActivity::class.java
                            )
                        } else {
                            ToastUtils.showShort(it.msg)
                        }
                    }, {
                        // Network or parsing failures show a fixed message instead of a server
                        // one.
                        dismisDialog()
                        ToastUtils.showShort(getString(R.string.t164))
                    })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is used only for request 17 with RESULT_OK, so a cancelled pick leaves the
        // field unchanged.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            // The "data" extra is read as a FriendListBean, and its IM account id fills the field.
            val friend = data?.getSerializableExtra("data") as FriendListBean
            etAddr.setText(friend.getIMAccID())
            // The cursor goes to the end of the new text, or to 0 when the text is null.
            etAddr.setSelection(etAddr.text?.length ?: 0)
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t251)
    }
}
