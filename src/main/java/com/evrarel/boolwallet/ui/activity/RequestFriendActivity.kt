/*
 * Sends a friend request through the NetEase IM friend service to the account passed in the
 * launching intent. initEventAndData reads the target account and pre-fills the message field with
 * text built from the current user's name. Tapping confirm reads that field, trims it and sends it
 * as the verification message. On success the user sees a toast and is taken back to MainActivity;
 * on failure or exception an error toast is shown and the screen stays open.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.UserUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.VerifyType
import com.netease.nimlib.sdk.friend.model.AddFriendData

class RequestFriendActivity : SimpleActivity() {

    /**
     * Stays empty when the intent has no extras or no "imAccid" key, and that empty value is then
     * what confirm sends.
     */
    private var imAccid = ""
    override fun initEventAndData() {
        this.intent.extras?.apply {
            imAccid = getString("imAccid") ?: ""
        }
        val user = UserUtils.getUser()
        val name = user?.name
        findViewById<AppCompatEditText>(R.id.etMark).setText(getString(R.string.t339, name))
    }

    @OnClick(R.id.ivBack, R.id.tvConfirm)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> finishActivity()
            R.id.tvConfirm -> {
                val etMark = findViewById<AppCompatEditText>(R.id.etMark)
                val toString = etMark.text.toString()
                val trim = toString.trim()
                // VERIFY_REQUEST sends a request the other side must accept, rather than adding
                // the friend directly; the trimmed text travels with it.
                NIMClient.getService(FriendService::class.java)
                    .addFriend(AddFriendData(imAccid, VerifyType.VERIFY_REQUEST, trim))
                    .setCallback(object : RequestCallback<Void> {
                        override fun onSuccess(param: Void?) {
                            ToastUtils.showShort(getString(R.string.t233))
                            // Finishes the activities stacked above MainActivity; false keeps
                            // MainActivity itself open.
                            ActivityUtils.finishToActivity(MainActivity::class.java, false)
                        }

                        // A failure status code and a thrown exception end the same way: the same
                        // toast is shown, the code is discarded and the screen stays open.
                        override fun onFailed(code: Int) {
                            ToastUtils.showLong(getString(R.string.t308))
                        }

                        override fun onException(exception: Throwable?) {
                            ToastUtils.showLong(getString(R.string.t308))
                        }
                    })

            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t340)
        findViewById<TextView>(R.id.tv_title_right).text = getString(R.string.t123)
        findViewById<TextView>(R.id.tv_title_right).visibility = View.VISIBLE
    }

    override fun getLayout(): Int = R.layout.act_request_friend
}
