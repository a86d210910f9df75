/*
 * Offers the ways to start a transfer: entering an address, scanning a QR code, or opening the
 * exchange screen. The asset passed in under assetsBean is kept as it is and forwarded to
 * TransferActivity for the address route. The scan route asks for the camera permission first and
 * only then opens QRCodeActivity for a result. When that returns OK, the scanned text is passed to
 * ScanManager, which decides what happens next.
 */
package com.evrarel.boolwallet.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.qrcode.QRCodeActivity
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.ScanManager
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

import kotlinx.android.synthetic.main.act_transfer_type.*

import java.io.Serializable

class SelectTransferActivity : SimpleActivity() {

    /**
     * Kept as a plain Serializable because it is only forwarded, never read here; it is null when
     * the extra is missing.
     */
    private var assetsBean : Serializable? = null

    override fun initEventAndData() {
        assetsBean = intent.extras?.getSerializable("assetsBean")
    }

    @OnClick(R.id.iv_back, R.id.rlAddr, R.id.iv_right, R.id.rlIntegralExchange)
    fun onClick(view: View){
        when(view.id){
            R.id.iv_back -> finishActivity()
            R.id.rlAddr -> {
                val bundle = Bundle()
                bundle.putSerializable("assetsBean", assetsBean)
                ActivityUtils.startActivity(bundle, TransferActivity::class.java)
            }
            R.id.iv_right -> {
                try {
                    AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA).onGranted(object : Action<List<String>>{
                        override fun onAction(data: List<String>) {
                            // Request code 17 is the one used for the scan; the reply arrives in
                            // onActivityResult.
                            ActivityUtils.startActivityForResult(this@SelectTransferActivity, QRCodeActivity::class.java, 17)
                        }

                    }).onDenied(object : Action<List<String>>{
                        override fun onAction(data: List<String>) {
                            ToastUtils.showLong(getString(R.string.t194))
                        }

                    }).start()
                }catch (e : Exception){

                }
            }
            R.id.rlIntegralExchange -> ActivityUtils.startActivity(TransBoolActivity::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not the request code; a missing qr_result extra is
        // handed on as an empty string.
        if (resultCode == RESULT_OK){
            val result = data?.getStringExtra("qr_result")
            ScanManager.handTransScanResult(this, result ?: "")
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t248)
        iv_right.setImageResource(R.mipmap.ico_scan)
        iv_right.visibility = View.VISIBLE
    }

    override fun getLayout(): Int {
        return R.layout.act_transfer_type
    }
}
