/*
 * Lets the user switch the app language between two options, each represented by a check box. On
 * open, the boxes reflect the flag that UserUtils reports. Every click stores the new flag through
 * UserUtils.setchLanguageChinese and then reports the matching code to the server through
 * updateLang.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import butterknife.OnClick

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.base.Response
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils

import io.reactivex.functions.Consumer

import org.json.JSONObject

class LanguageActivity : SimpleActivity() {

    override fun getLayout(): Int {
        return R.layout.act_language
    }

    override fun initEventAndData() {
        // The two boxes are always set to opposite states. When the language is not Chinese, ckCny
        // is checked and ckUsd is unchecked, and the reverse for Chinese. Every click branch below
        // keeps this same pairing between the Chinese flag and which box is checked.
        if (!UserUtils.isChinese(this)) {
            //英文
            findViewById<CheckBox>(R.id.ckUsd).isChecked = false
            findViewById<CheckBox>(R.id.ckCny).isChecked = true
        } else {
            //中文
            findViewById<CheckBox>(R.id.ckUsd).isChecked = true
            findViewById<CheckBox>(R.id.ckCny).isChecked = false
        }

    }

    @OnClick(
        R.id.ivLeft,
        R.id.tvUsd,
        R.id.tvCny,
        R.id.rlUsd,
        R.id.rlCny,
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivLeft -> finishActivity()
            // Each branch flips both boxes, saves the flag and then sends "EN" or "ZH" to match
            // it, so the local setting is stored before any network result.
            R.id.tvUsd -> {
                findViewById<CheckBox>(R.id.ckUsd).isChecked = false
                findViewById<CheckBox>(R.id.ckCny).isChecked = true
                UserUtils.setchLanguageChinese(false)
                updateLang("EN")
            }

            R.id.tvCny -> {
                findViewById<CheckBox>(R.id.ckCny).isChecked = false
                findViewById<CheckBox>(R.id.ckUsd).isChecked = true
                UserUtils.setchLanguageChinese(true)
                updateLang("ZH")
            }

            R.id.rlUsd -> {
                findViewById<CheckBox>(R.id.ckCny).isChecked = false
                findViewById<CheckBox>(R.id.ckUsd).isChecked = true
                UserUtils.setchLanguageChinese(true)
                updateLang("ZH")
            }

            R.id.rlCny -> {
                findViewById<CheckBox>(R.id.ckUsd).isChecked = false
                findViewById<CheckBox>(R.id.ckCny).isChecked = true
                UserUtils.setchLanguageChinese(false)
                updateLang("EN")
            }

        }
    }

    /**
     * Sends the language code through HttpManager on RxUtil's schedulers. Both the success and
     * failure consumers are empty, so the screen never waits on or reacts to the reply.
     */
    private fun updateLang(lang: String) {
        HttpManager.getInstance()
            .updateLang(
                lang
            )
            .compose(RxUtil.rxSchedulerHelper())
            .subscribe(Consumer<Response<JSONObject>> { result: Response<JSONObject> ->

            }, Consumer { throwable: Throwable? ->

            })

    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t227)
    }
}
