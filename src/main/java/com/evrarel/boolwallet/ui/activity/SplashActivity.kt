/*
 * Routes the user on launch: to LoginActivity when UserUtils holds no account info, otherwise to
 * MainActivity.
 */
package com.evrarel.boolwallet.ui.activity

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.UserUtils

class SplashActivity : SimpleActivity() {
    override fun getLayout(): Int {
        return R.layout.act_splash
    }

    override fun initEventAndData() {
        if(UserUtils.accountInfo == null) {
            ActivityUtils.startActivity(LoginActivity::class.java)
        }else{
            ActivityUtils.startActivity(MainActivity::class.java)
        }
    }
}
