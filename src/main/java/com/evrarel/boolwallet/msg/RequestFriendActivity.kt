/*
 * Sends a friend request to the account passed in as imAccid. The message is prefilled from the
 * signed-in user's name, and the user can edit it. Tapping the title-bar send action submits the
 * request, and success returns the app to MainActivity.
 */
package com.evrarel.boolwallet.msg

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.SimpleActivity
import com.evrarel.boolwallet.ui.activity.MainActivity
import com.evrarel.boolwallet.mode.User
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.VerifyType
import com.netease.nimlib.sdk.friend.model.AddFriendData

/**
 * 请求添加好友界面
 */
class RequestFriendActivity :SimpleActivity(){
    override fun getLayout(): Int {
        return R.layout.act_request_friend
    }

    /**
     * Empty when the extras bundle or the key is missing.
     */
    private var imAccid = ""

    @OnClick(R.id.iv_back,R.id.tv_title_right)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_title_right ->{
                var etMark =  findViewById<AppCompatEditText>(R.id.etMark)
                var mark = etMark.text.toString()
                // Only surrounding whitespace is removed, so an empty message is still sent.
                mark = mark.trim()
                // VERIFY_REQUEST asks for the other side's approval instead of adding the friend
                // directly, and mark travels as the request message.
                NIMClient.getService(FriendService::class.java).addFriend(AddFriendData(imAccid, VerifyType.VERIFY_REQUEST, mark)).setCallback(object :RequestCallback<Void>{
                    override fun onSuccess(param: Void?) {

                        ToastUtils.showShort(getString(R.string.im_friend_add_sent))
                        // finishToActivity with false closes every activity above MainActivity and
                        // keeps MainActivity itself. This also closes the profile pages opened on
                        // the way here.
                        ActivityUtils.finishToActivity(MainActivity::class.java,false)
                    }
                    override fun onFailed(code: Int) {
                        // Failure and exception show the same toast and keep the page open, so the
                        // user can send again.
                        ToastUtils.showLong(getString(R.string.t710))
                    }
                    override fun onException(exception: Throwable) {
                        ToastUtils.showLong(getString(R.string.t710))
                    }
                })
            }
            R.id.iv_back -> finishActivity()
        }
    }

    override fun initEventAndData() {
        imAccid= intent.extras?.getString("imAccid","") ?: ""
        var etMark =  findViewById<AppCompatEditText>(R.id.etMark)
            // The message template takes the user's Name as its format argument.
            etMark.setText(getString(R.string.im_friend_add_msg,User(getMContext()).detail().getAsString("Name")))
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.im_profile)
        findViewById<TextView>(R.id.tv_title_right).text = getString(R.string.im_send)
        findViewById<TextView>(R.id.tv_title_right).visibility = View.VISIBLE
    }

}
