/*
 * Shows another user's profile from the IM SDK and lets the viewer act on it. initEventAndData
 * reads imAccid from the intent extras and checks friendship. It then fills the views through
 * onGetUserInfo, either from the cached user info or, on a cache miss, after an asynchronous
 * fetch. For friends, initTitle adds a delete action, the alias row and a blacklist switch whose
 * changes go through addToBlockList, and the main button opens a chat; for anyone else it opens a
 * friend request. The alias row launches NimMarkActivity with request code 17, and
 * onActivityResult writes the returned text to the label and the server.
 */
package com.evrarel.boolwallet.msg

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.SimpleActivity
import com.evrarel.boolwallet.myui.dialog.CommonDialog
import com.evrarel.boolwallet.myui.dialog.TipDialog
import com.evrarel.boolwallet.others.GlideEngine
import com.kyleduo.switchbutton.SwitchButton
import com.makeramen.roundedimageview.RoundedImageView
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import java.util.EnumMap

/**
 * 好友资料页面
 */
class NimUserProfileActivity :SimpleActivity(){
    override fun getLayout(): Int {
       return R.layout.act_user_profile
    }
    /**
     * Account id of the profile being shown; it is empty until initEventAndData reads it from the
     * intent.
     */
    private var imAccid = ""
    /**
     * Friendship as the SDK reports it when the page opens; it is assigned only in
     * initEventAndData.
     */
    private var isMyFriend = false
    /**
     * Set by onGetUserInfo; it stays null if loading fails, which makes the avatar tap do nothing.
     */
    private var nimUserInfo:NimUserInfo?=null



    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.im_profile)
        // isMyFriend is assigned in initEventAndData, so the friend-only controls below appear
        // only if it is already true when this runs.
        if (isMyFriend){
            findViewById<TextView>(R.id.tv_title_right).setTextColor(Color.parseColor("#F0435A"))
            findViewById<TextView>(R.id.tv_title_right).text = getString(R.string.im_friend_delete)
            findViewById<TextView>(R.id.tv_title_right).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlMark).visibility = View.VISIBLE
            val inBlackList: Boolean = NIMClient.getService<FriendService?>(FriendService::class.java).isInBlackList(imAccid)
            // The switch is set to the current blacklist state without firing the listener, so
            // opening the page does not raise a confirm dialog or call the service.
            findViewById<SwitchButton>(R.id.switchButton).setCheckedImmediatelyNoEvent(inBlackList)
            //设置监听
            findViewById<SwitchButton>(R.id.switchButton).setOnCheckedChangeListener { button, isChecked ->
                //如果是true  弹出确认dialog
                if (isChecked ){
                    // Only blacklisting asks for confirmation. Choosing cancel puts the switch
                    // back off without an event, so addToBlockList is not called.
                    CommonDialog.Builder(getMContext())
                            .setTitle(getString(R.string.t309))
                            .setContentText(getString(R.string.t310))
                            .setLeftText(getString(R.string.t_cancel))
                            .setRightText(getString(R.string.t_confirm))
                            .setCancelable(false)
                            .setListener(CommonDialog.OnButtonclickListener { viewId ->
                                if (viewId ==CommonDialog.CLICK_POS_RIGHT){
                                    addToBlockList(isChecked,imAccid,findViewById<SwitchButton>(R.id.switchButton))
                                }else{
                                    findViewById<SwitchButton>(R.id.switchButton).setCheckedImmediatelyNoEvent(!isChecked)
                                }

                            }).show()
                }else{
                    // Turning the switch off removes the user from the blacklist at once, with no
                    // dialog.
                    addToBlockList(isChecked,imAccid,findViewById<SwitchButton>(R.id.switchButton))
                }
            }
            findViewById<TextView>(R.id.tvBtn).text = getString(R.string.im_message_send)
        }
    }

    override fun initEventAndData() {
        // A missing extras bundle and a missing key both give an empty id, which the check below
        // handles.
        imAccid= intent.extras?.getString("imAccid","") ?: ""
        isMyFriend = NIMClient.getService<FriendService>(FriendService::class.java).isMyFriend(imAccid)
        if (TextUtils.isEmpty(imAccid)){
            ToastUtils.showShort("状态错误，请重试")
            finish()
            return
        }else{
            showLoadingDialog()
            if (NimUIKit.getUserInfoProvider().getUserInfo(imAccid)!=null){
               var  nimUserInfo =NimUIKit.getUserInfoProvider().getUserInfo(imAccid) as  NimUserInfo?
                onGetUserInfo(nimUserInfo!!)
            }else{
                // The callback ignores its success and result arguments and reads the provider
                // cache again. The page fills only if the fetch has filled that cache; if it has
                // not, the dialog closes and an error toast shows while the page stays open.
                NimUIKit.getUserInfoProvider().getUserInfoAsync(imAccid) { success, result, code ->
                    var  nimUserInfo =NimUIKit.getUserInfoProvider().getUserInfo(imAccid) as  NimUserInfo?
                    if (nimUserInfo != null) {
                        onGetUserInfo(nimUserInfo)
                    } else {
                        dismisDialog()
                        ToastUtils.showShort("状态错误，请重试")
                    }
                }
            }
        }
    }

    private fun onGetUserInfo(nimUserInfo: NimUserInfo) {
        dismisDialog()
        this.nimUserInfo = nimUserInfo
        findViewById<TextView>(R.id.tvID).text = "ID："+nimUserInfo.extensionMap["BoolID"]
        // extensionMap values are Any?, so == 1 is an equals check that matches only when the
        // stored value is an Integer 1, not a Long or a string. Kind 1 shows the VIP badge and
        // Kind 2 shows the SVIP badge.
        if ( nimUserInfo.extensionMap["Kind"]==1){
            findViewById<ImageView>(R.id.ivVip).setImageResource(R.mipmap.ico_vip)
        }else if (nimUserInfo.extensionMap["Kind"]==2){
            findViewById<ImageView>(R.id.ivVip).setImageResource(R.mipmap.ico_svip)
        }
       // This runs after the Kind check, so an official account always shows the official badge.
       // For example, Kind 2 with IsOfficial 1 ends with ico_official and a clickable badge, and
       // tapping it opens the tip in onClick.
       if ( nimUserInfo.extensionMap["IsOfficial"]==1){
            findViewById<ImageView>(R.id.ivVip).setImageResource(R.mipmap.ico_official)
            findViewById<ImageView>(R.id.ivVip).isClickable = true
       }else{
           findViewById<ImageView>(R.id.ivVip).isClickable = false
       }

        // With an empty avatar URL nothing is loaded, and the view keeps whatever image it already
        // has.
        if (!TextUtils.isEmpty(nimUserInfo.avatar)) {
            GlideEngine.getInstance().loadImage(getMContext(), nimUserInfo.avatar, findViewById<RoundedImageView>(R.id.ivAvator))
        }
        findViewById<TextView>(R.id.tvName).text = nimUserInfo.name
        // The alias comes from the contact provider, and this same label later seeds
        // NimMarkActivity.
        if (isMyFriend) {
            //设置备注
            findViewById<TextView>(R.id.tvMark).text = NimUIKit.getContactProvider().getAlias(imAccid)
        }

    }

    /**
     * 加入或移出黑名单，失败时恢复开关状态
     */
    private fun addToBlockList(
        isChecked: Boolean,
        account: String,
        switchButton: SwitchButton) {

        // isChecked is the state the user chose: true adds the account to the blacklist and false
        // removes it. On success the switch is left as it is. On failure or exception the switch
        // is flipped from its current state without an event, which undoes the user's change.
        if (isChecked) {
            NIMClient.getService(FriendService::class.java).addToBlackList(account).setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(param: Void?) {
                }
                override fun onFailed(code: Int) {
                    switchButton.setCheckedImmediatelyNoEvent(!switchButton.isChecked)
                }
                override fun onException(exception: Throwable) {
                    switchButton.setCheckedImmediatelyNoEvent(!switchButton.isChecked)
                }
            })
        } else {
            NIMClient.getService(FriendService::class.java).removeFromBlackList(account).setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(aVoid: Void?) {
                }
                override fun onFailed(code: Int) {
                    switchButton.setCheckedImmediatelyNoEvent(!switchButton.isChecked)
                }
                override fun onException(exception: Throwable) {
                    switchButton.setCheckedImmediatelyNoEvent(!switchButton.isChecked)
                }
            })
        }
    }


    /**
     * Sends the page's taps to their handlers. initTitle makes the tv_title_right delete entry and
     * rlMark visible only for friends.
     */
    @OnClick(R.id.iv_back,R.id.rlMark,R.id.btnNext,R.id.tv_title_right,R.id.ivAvator,R.id.ivVip)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.rlMark ->{
                var mark = findViewById<TextView>(R.id.tvMark).text.toString()
                var bundle = Bundle()
                bundle.putString("mark",mark)
                // Request code 17 is the code onActivityResult checks; the current alias text is
                // passed under mark for editing.
                ActivityUtils.startActivityForResult(bundle,this, NimMarkActivity::class.java,17)
            }
            R.id.btnNext -> {
                // Friends go straight to a one-to-one chat. Anyone else is sent to
                // RequestFriendActivity with the same imAccid key this page reads.
                if (isMyFriend) {
                    NimUIKit.startP2PSession(getMContext(), imAccid)
                } else {
                    val bundle = Bundle()
                    bundle.putString("imAccid", imAccid)
                    ActivityUtils.startActivity(bundle, RequestFriendActivity::class.java)
                }
            }
            R.id.tv_title_right -> {
               CommonDialog.Builder(getMContext())
                        .setTitle(getString(R.string.t306))
                        .setContentText(getString(R.string.t307))
                        .setLeftText(getString(R.string.t_cancel))
                        .setRightText(getString(R.string.t_confirm))
                        .setListener(CommonDialog.OnButtonclickListener { viewId ->
                            if (viewId ==CommonDialog.CLICK_POS_RIGHT){
                                // Deletion runs only after the right-hand confirm button. Success
                                // closes the page; failure shows a toast and keeps the page open.
                                NIMClient.getService(FriendService::class.java).deleteFriend(imAccid).setCallback(object :RequestCallback<Void>{
                                    override fun onSuccess(param: Void?) {
                                        ToastUtils.showShort(getString(R.string.t232))
                                        finish()
                                    }
                                    override fun onFailed(code: Int) {
                                        ToastUtils.showLong(getString(R.string.t308))
                                    }
                                    override fun onException(exception: Throwable) {
                                        ToastUtils.showLong(getString(R.string.t308))
                                    }
                                })
                            }
                        }).show()

            }
            R.id.ivAvator ->{
                if (nimUserInfo!=null){
                    var bundle = Bundle()
                    // Unlike the own-profile page, this passes the SDK's avatar value as it is,
                    // with no host prefix added.
                    bundle.putString("avator",nimUserInfo!!.avatar)
                    bundle.putString("name",nimUserInfo!!.name)
                    ActivityUtils.startActivity(bundle, ImageActivity::class.java)
                }

            }
            R.id.ivVip ->{
                TipDialog(getMContext(),getString(R.string.official_tip),getString(R.string.t_tips),false).show()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a confirmed result from the alias editor is handled; a cancelled edit changes
        // nothing.
        if (requestCode ==17 && resultCode ==Activity.RESULT_OK){
           var  mark = data?.getStringExtra("mark")
            // The label is set before the server update and stays as it is whatever the callbacks
            // report.
            findViewById<TextView>(R.id.tvMark).text = mark
            val fields: MutableMap<FriendFieldEnum, Any> = EnumMap<FriendFieldEnum, Any>(FriendFieldEnum::class.java)
            // A null extra is stored as an empty alias rather than skipped.
            fields[FriendFieldEnum.ALIAS] = mark?:""
            NIMClient.getService(FriendService::class.java).updateFriendFields(imAccid, fields).setCallback(object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {

                }
                override fun onFailed(code: Int) {

                }
                override fun onException(exception: Throwable) {

                }
            })

        }
    }
}
