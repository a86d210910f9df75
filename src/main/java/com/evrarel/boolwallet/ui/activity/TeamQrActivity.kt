/*
 * Shows a team's icon, name and a QR code for a link with the team id, and can save that card to
 * the gallery. initEventAndData looks up the team from the intent id and draws the QR code.
 * Tapping layoutNext renders the llQr view to a bitmap and saves it on an IO thread. It then
 * reports the result and passes the file to the system album on the main thread.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.qrcode.ZXingCodeUtils
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.CommonUtils
import com.netease.nim.uikit.api.NimUIKit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.android.synthetic.main.act_team_qr.*

class TeamQrActivity : SimpleActivity() {
    override fun getLayout(): Int {
        return R.layout.act_team_qr
    }

    // 240dp converted to pixels, used for both the QR bitmap's width and height.
    private val dp2px = ConvertUtils.dp2px(240F)
    override fun initEventAndData() {
        val teamId = intent.extras?.getString("EXTRA_ID", "") ?: ""
        val team = NimUIKit.getTeamProvider().getTeamById(teamId)
        headImage.loadTeamIconByTeam(team)
        tvTeamName.text = team.name
        val url = "blw://team?id=$teamId"
        val bitmap = ZXingCodeUtils.getInstance().createQRCode(url, dp2px, dp2px)
        ivQr.setImageBitmap(bitmap)
    }

    @OnClick(R.id.iv_back, R.id.layoutNext)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.layoutNext -> {
                // The emitter sends a single file, and both toasts are shown on the main thread
                // because of observeOn.
                Observable.create<File> {
                    val bitmap = ConvertUtils.view2Bitmap(llQr)
                    val file = CommonUtils.saveImageToGallery(bitmap)
                    it.onNext(file)
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ToastUtils.showShort(getString(R.string.t313))
                        CommonUtils.updateToSystemAlbum(it)
                    }, {
                        it.message
                        ToastUtils.showShort(getString(R.string.t314))
                    })
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t344)
    }
}
