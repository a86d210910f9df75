/*
 * Shows the signed-in account's name, ID and avatar, and lets the user replace the avatar from the
 * gallery or the camera. Tapping the avatar opens SelectPhotoDialog, whose callbacks pass to the
 * presenter. For a camera shot, onGetCaremaPhotoPath must store the file path before the camera
 * result comes back, because onActivityResult uploads whatever that field holds. onPhotoUpload
 * then closes the loading dialog, posts a refresh event and reloads the avatar from the returned
 * server path.
 */
package com.evrarel.boolwallet.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.ProflieContract
import com.evrarel.boolwallet.ui.dialog.SelectPhotoDialog
import com.evrarel.boolwallet.ui.presenter.ProfilePresenter
import com.evrarel.boolwallet.utils.UserUtils
import com.zhihu.matisse.Matisse

import kotlinx.android.synthetic.main.act_profile.*

import org.greenrobot.eventbus.EventBus

class ProfileActivity : BaseActivity<ProfilePresenter>(), ProflieContract.View,
    SelectPhotoDialog.onSelectListener {



    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * filePath is relative, so it is joined to RetrofitHelper.BASE_URL to reload the avatar. The
     * posted event lets other screens refresh their account info.
     */
    override fun onPhotoUpload(filePath: String) {
        dismisDialog()
        ToastUtils.showShort(getString(R.string.t236))
        EventBus.getDefault().post(MessageEvent(EventType.REFRESH_ACCOUNT_IFNO))

        GlideEngine.getInstance()
            .loadImage(mContext, RetrofitHelper.BASE_URL + filePath, iv_avator)
    }

    override fun onCamera() {
        mPresenter.openCarema(this)
    }

    /**
     * Stays empty until onGetCaremaPhotoPath runs, and the camera branch in onActivityResult
     * uploads this value as it is.
     */
    private var caremaPhotoPath: String = ""
    override fun onGetCaremaPhotoPath(filePath: String) {
        caremaPhotoPath = filePath
    }

    override fun onTakePhoto() {
        mPresenter.takePhoto(this)
    }

    /**
     * Built on first use. Because onPause calls dismiss, this creates the dialog even if it was
     * never shown.
     */
    private val photoDialog: SelectPhotoDialog by lazy {
        SelectPhotoDialog(mContext, this@ProfileActivity)
    }

    /**
     * The name is read again on every resume, so an edit made in NickActivity appears on return.
     * Nothing changes when no account info is stored.
     */
    override fun onResume() {
        super.onResume()

        val data = UserUtils.getAccountInfo()
        data?.let {
            tv_name.text = it.name
        }
    }

    /**
     * The ID and avatar are set only once here, unlike the name, which onResume refreshes.
     */
    override fun initEventAndData() {
        val data = UserUtils.getAccountInfo()
        tvImAccID.text = data?.boolID

        GlideEngine.getInstance()
            .loadImage(mContext, RetrofitHelper.BASE_URL + data?.photo, iv_avator)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. Both branches open a loading dialog that onPhotoUpload
        // later dismisses.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // picked from the gallery
                17 -> {
                    // Only the first selected path is uploaded.
                    val photoPath =
                        Matisse.obtainPathResult(data)[0]
                    showLoadingDialog(getString(R.string.t237))
                    mPresenter.uploadPhoto(photoPath)
                }
                // taken with the camera
                18 -> {
                    showLoadingDialog(getString(R.string.t237))
                    mPresenter.uploadPhoto(caremaPhotoPath)
                }
            }
        }
    }

    @OnClick(
        R.id.btnLogout,
        R.id.rl_nick,
        R.id.iv_avator,
        R.id.rlImNo,
        R.id.iv_back
    )
    fun onClick(view: View) {
        when (view.id) {
            // Starts LoginActivity without finishing this activity.
            R.id.btnLogout -> {
                ActivityUtils.startActivity(LoginActivity::class.java)
            }
            R.id.iv_avator -> {
                photoDialog.show()
            }
            R.id.iv_back -> {
                finishActivity()
            }
            R.id.rlImNo -> {
                val bundle = Bundle()
                bundle.putBoolean("isShowImAcc", true)
                ActivityUtils.startActivity(bundle, MyBoolQrActivity::class.java)
            }
            R.id.rl_nick -> {
                ActivityUtils.startActivity(NickActivity::class.java)
            }
        }
    }


    override fun getLayout(): Int {
        return R.layout.act_profile
    }

    /**
     * Dismissing here keeps the photo dialog from staying up after the screen leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        photoDialog.dismiss()
    }

}
