/*
 * Shows how many gold, silver and bronze boxes the user holds and opens one box at a time through
 * the presenter. Opening disables the tapped button. onBoxOpen then refreshes the counts, plays
 * the open animation and shows an OpenBoxDialog with the result. All three open buttons are
 * enabled again either when that dialog is dismissed or when the presenter reports an error.
 */
package com.evrarel.boolwallet.ui.activity

import android.animation.Animator
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.BoxCountEntity
import com.evrarel.boolwallet.http.model.response.BoxOpenEntity
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.MyBoxContract
import com.evrarel.boolwallet.ui.dialog.OpenBoxDialog
import com.evrarel.boolwallet.ui.presenter.MyBoxPresenter

import kotlinx.android.synthetic.main.act_my_box.*

/**
 * 宝箱
 */
class MyBoxActivity: BaseActivity<MyBoxPresenter>(), MyBoxContract.View {
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        showLoadingDialog()
        mPresenter?.getBoxCount()
    }

    override fun getLayout(): Int {
        return R.layout.act_my_box
    }

    override fun onGetBoxCount(entity: BoxCountEntity) {
        dismisDialog()
        // Each count is shown as a multiplication sign followed by the number, e.g. 5 gold boxes
        // gives "× 5".
        tvGoldCount.text = "× ${entity.goldBoxCount}"
        tvSilverCount.text = "× ${entity.silverBoxCount}"
        tvBronzeCount.text = "× ${entity.bronzeBoxCount}"
    }

    @OnClick(R.id.tv_title_back, R.id.tv_title_right, R.id.tvOpenGold, R.id.tvOpenSilver, R.id.tvOpenBronze)
    fun onClick(view: View){
        when(view.id){
            R.id.tv_title_back -> {
                finishActivity()
            }
            R.id.tv_title_right -> {
                ActivityUtils.startActivity(Bundle().apply {
                    putBoolean("isBoxOpenRecord", true)
                }, RewardRecordActivity::class.java)
            }

            // Box types are sent as numbers: gold 3, silver 2, bronze 1. Only the tapped button is
            // disabled, so the other two can still be tapped while a request runs.
            R.id.tvOpenGold -> {
                showLoadingDialog()
                tvOpenGold.isEnabled = false
                mPresenter?.openBox(3)
            }

            R.id.tvOpenSilver -> {
                showLoadingDialog()
                tvOpenSilver.isEnabled = false
                mPresenter?.openBox(2)
            }

            R.id.tvOpenBronze -> {
                showLoadingDialog()
                tvOpenBronze.isEnabled = false
                mPresenter?.openBox(1)
            }
        }
    }

    fun enableBtn(){
        tvOpenGold.isEnabled = true
        tvOpenSilver.isEnabled = true
        tvOpenBronze.isEnabled = true
    }

    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        enableBtn()
    }

    override fun onBoxOpen(entity: BoxOpenEntity) {
        dismisDialog()
        // The open response carries fresh counts, so the count labels are refreshed without a
        // second request.
        onGetBoxCount(entity.boxCount)
        animationView.visibility = View.VISIBLE
        // Listeners from earlier opens are cleared first; otherwise each finished animation would
        // show one dialog per earlier open.
        animationView.removeAllAnimatorListeners()
        animationView.addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(p0: Animator?) {

            }

            override fun onAnimationEnd(p0: Animator?) {
                // Posting defers the dialog until after the animator's end callback returns.
                animationView.post {
                    val d = OpenBoxDialog( mContext, entity)
                    d.dialog_.setOnDismissListener {
                        animationView.cancelAnimation()
                        // Cancelling and hiding happen here rather than at animation end, so the
                        // animation stays on screen behind the dialog.
                        animationView.visibility = View.GONE
                        enableBtn()
                    }
                    d.show()
                }
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationRepeat(p0: Animator?) {
            }

        })
        animationView.playAnimation()
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t447)
        tv_title_right.visibility = View.VISIBLE
        tv_title_right.text = getString(R.string.t448)
    }
}
