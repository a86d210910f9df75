/*
 * Fills the QR card from the stored account: name text, formatted ID line, avatar loaded from the
 * server's base URL plus the photo path, and a QR drawn by the presenter into ivQr. The save and
 * share actions both hand the presenter llQr, the container holding the card, rather than the QR
 * image alone. The presenter is injected in initInject and released in onDestroy before the base
 * class tears down.
 */
package com.evrarel.boolwallet.ui.activity

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.RetrofitHelper
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.others.GlideEngine
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.ReceiveContract
import com.evrarel.boolwallet.ui.presenter.ReceivePresenter
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.android.synthetic.main.act_my_bool_qr.*
import java.io.File

/**
 * My QR card: avatar, name, ID and the QR "blw://user?id=<ID>" that the scanner turns into a
 * friend request. The card can be saved to the gallery or shared.
 */
class MyBoolQrActivity : BaseActivity<ReceivePresenter>(), ReceiveContract.View {

    override fun getLayout(): Int = R.layout.act_my_bool_qr

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        // May return null, so every field read below falls back to an empty string.
        val info = UserUtils.getAccountInfo()
        val id = info?.boolID ?: ""
        tvName.text = info?.name ?: ""
        tvBoolId.text = getString(R.string.receive_my_id, id)
        // A null photo still loads a URL: the bare base URL, since the path becomes empty.
        GlideEngine.instance.loadImage(mContext, RetrofitHelper.BASE_URL + (info?.photo ?: ""), ivAvator)
        mPresenter.fillAddrQr(if (id.isEmpty()) "" else "blw://user?id=$id", ivQr)

        iv_back.setOnClickListener { finishActivity() }
        tvSave.setOnClickListener { mPresenter.saveToGallery(llQr) }
        tvShare.setOnClickListener { mPresenter.shareToWeixin(llQr) }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.my_qr_title)
    }

    /**
     * Left empty: the view contract requires these callbacks, but this screen does not react to
     * them.
     */
    override fun onImageSave(resultFile: File) {
    }

    override fun onGetAssetsList(list: List<AssetsListBean>) {
    }

    override fun onDestroy() {
        // Released before super.onDestroy so the presenter lets go while the activity is still in
        // a consistent state.
        mPresenter.onDestory()
        super.onDestroy()
    }
}
