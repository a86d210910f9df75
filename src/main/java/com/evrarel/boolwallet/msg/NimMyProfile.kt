/*
 * Shows the signed-in user's own profile. initEventAndData reads the stored user record and fills
 * the avatar, ID and name views. onClick sends taps to the receive web page, a full-size avatar
 * view, or back. The avatar path comes from the record's Photo field and is joined to a fixed host
 * prefix in both places it is used.
 */
package com.evrarel.boolwallet.msg

import android.os.Bundle
import android.widget.TextView
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.SimpleActivity
import com.evrarel.boolwallet.mode.User
import com.evrarel.boolwallet.others.GlideEngine
import com.makeramen.roundedimageview.RoundedImageView
import android.view.View

class NimMyProfile :SimpleActivity(){
    override fun getLayout(): Int {
        return R.layout.act_nim_my_profile
    }


    @OnClick(R.id.rlQr,R.id.ivAvator,R.id.iv_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.rlQr -> {
                val bundle = Bundle()
                bundle.putString("pageName", getString(R.string.wallet_receive))
                bundle.putString("pagePath", "receive?isShowImAcc=1")
                ActivityUtils.startActivity(bundle, WebPageActivity::class.java)
            }

            R.id.ivAvator -> {
                // The record is read again on each tap, because nothing loaded in initEventAndData
                // is kept in a field.
                val user = User(getMContext()).detail()

                if (user != null) {
                    var bundle = Bundle()
                    // ImageActivity gets the full avatar URL under the key avator and the display
                    // name under name, the same keys the friend profile page uses.
                    bundle.putString("avator", "https://api.service.example${user.getAsString("Photo")}")
                    bundle.putString("name", user.getAsString("Name"))
                    ActivityUtils.startActivity(bundle, ImageActivity::class.java)
                }
            }

            R.id.iv_back -> finishActivity()
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.im_profile)
    }

    override fun initEventAndData() {
        var user = User(getMContext()).detail()

        GlideEngine.getInstance().loadImage(getMContext(), "https://api.service.example${user.getAsString("Photo")}", findViewById<RoundedImageView>(R.id.ivAvator), R.mipmap.ico_avator)
        // The ID label is the literal prefix joined to BoolID exactly as the record returns it.
        findViewById<TextView>(R.id.tvID).text = "ID："+user.getAsString("BoolID")
        findViewById<TextView>(R.id.tvName).text = user.getAsString("Name")

    }

}
