/*
 * Shows another IM user's profile, looked up by the imAccid extra, and adapts its actions to
 * whether that user is already a friend. initEventAndData resolves the id and the friendship, then
 * asks the presenter for the user info, which comes back through onGetUserInfo to fill the views.
 * Friends get a delete action, a remark row and a block switch, and their main button opens a
 * chat; others get a button to send a friend request. Remark edits go to NimMarkActivity under
 * request code 17 and return through onActivityResult.
 */
package com.evrarel.boolwallet.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.TipDialog
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.NimUserProfileContract
import com.evrarel.boolwallet.ui.presenter.NimUserProfilePresenter
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import kotlinx.android.synthetic.main.act_user_profile.*

/**
 * 用户资料
 */

class NimUserProfileActivity : BaseActivity<NimUserProfilePresenter>(),NimUserProfileContract.View {

    // Set only by onGetUserInfo; avatar taps are ignored until it arrives.
    private var nimUserInfo: NimUserInfo? = null
    private var imAccid = ""
    // Decided once from the friend service in initEventAndData and read by initTitle,
    // onGetUserInfo and the Next button.
    private var isMyFriend = false


    override fun onGetUserInfo(nimUserInfo: NimUserInfo) {
        dismisDialog()
        this.nimUserInfo = nimUserInfo
        tvID.text = getString(R.string.t223,nimUserInfo.extensionMap["BoolID"])
        val kind = nimUserInfo.extensionMap["Kind"]
        // Kind 1 shows ico_vip and 2 shows ico_svip; any other value leaves the image as the
        // layout set it.
        if (kind == 1) {
            ivVip.setImageResource(R.mipmap.ico_vip)
        }else if (kind == 2) {
            ivVip.setImageResource(R.mipmap.ico_svip)
        }
        // An official account's badge replaces any VIP badge, and only it opens a tip when tapped.
        val official = nimUserInfo.extensionMap["IsOfficial"] == 1
        if (official) ivVip.setImageResource(R.mipmap.ico_official)
        ivVip.isClickable = official
        if (!TextUtils.isEmpty(nimUserInfo.avatar)){
            GlideEngine.getInstance().loadImage(mContext, nimUserInfo.avatar,ivAvator)
        }
        tvName.text = nimUserInfo.name
        if (isMyFriend){
            // Only friends have a local alias, so for non-friends the remark label is left
            // untouched.
            tvMark.text = NimUIKit.getContactProvider().getAlias(imAccid)
        }
    }

    override fun onDeleteSuccess() {
        ToastUtils.showShort(getString(R.string.t232))
        finish()
    }

    override fun onAddSuccess() {
        dismisDialog()
        ToastUtils.showShort(getString(R.string.t233))
        // Passing false keeps MainActivity open while closing the activities above it, this one
        // included.
        ActivityUtils.finishToActivity(MainActivity::class.java, false)
    }

    override fun initEventAndData() {
        val intent = getIntent()
        val bundle = intent.extras
        imAccid = bundle?.getString("imAccid")?:""
        isMyFriend = NIMClient.getService(FriendService::class.java).isMyFriend(imAccid)
        if (TextUtils.isEmpty(imAccid)) {
            ToastUtils.showShort("状态错误，请重试")
            finish()
            return
        }
        showLoadingDialog()
        mPresenter.searchUserByImAccID(imAccid)

    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t340)
        // Friend controls appear only if isMyFriend was already set by initEventAndData before
        // this runs; the presenter also wires the block switch for this account.
        if (isMyFriend) {
            tv_title_right.setTextColor(Color.parseColor("#F0435A"))
            tv_title_right.text = getString(R.string.t234)
            tv_title_right.visibility = View.VISIBLE
            rlMark.visibility = View.VISIBLE
            mPresenter.initBlockCheck(imAccid,switchButton)
            tvBtn.text = getString(R.string.t235)
        }
    }

    @OnClick(
                   R.id.btn_cancel,
            R.id.rlMark,
            R.id.btnNext,
            R.id.tv_title_right,
            R.id.ivAvator,
            R.id.ivVip)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivAvator -> {
                nimUserInfo?.apply {
                    val bundle = Bundle()
                    bundle.putString("avator",avatar)
                    bundle.putString("name",name)
                    ActivityUtils.startActivity(bundle,ImageActivity::class.java)
                }
            }
            R.id.tv_title_right -> {
                mPresenter.deleteFriend(imAccid)
            }
            R.id.rlMark -> {
                val name = tvMark.text.toString()
                val bundle = Bundle()
                bundle.putString("mark",name)
                // The current remark text is sent so the editor opens prefilled; 17 must match the
                // check in onActivityResult.
                ActivityUtils.startActivityForResult(bundle,this,NimMarkActivity::class.java,17)
            }
            R.id.btnNext -> {
                if (isMyFriend) {
                    NimUIKit.startP2PSession(mContext,imAccid)
                }else {
                    val bundle = Bundle()
                    bundle.putString("imAccid",imAccid)
                    ActivityUtils.startActivity(bundle,RequestFriendActivity::class.java)
                }
            }
            R.id.ivVip -> TipDialog(mContext, getString(R.string.official_tip), getString(R.string.t_tips), false).show()
            R.id.btn_cancel -> finishActivity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled edits return without RESULT_OK and change nothing; a null mark is saved as an
        // empty string.
        if (requestCode==17&&resultCode==Activity.RESULT_OK) {
            val mark = data?.getStringExtra("mark")
            tvMark.text = mark
            mPresenter.updateFriendFields(imAccid,mark?:"")
        }
    }

    override fun getLayout(): Int = R.layout.act_user_profile
}
