/*
 * Base activity that sets up the layout, ButterKnife binding, status and navigation bar styling,
 * and one reusable loading dialog. onCreate fixes the order for subclasses: set the layout, bind
 * views, set mContext, then call onViewCreated, initEventAndData and initTitle. The
 * LoadingDialog.Builder is created on first show and reused after that. onDestroy unbinds views
 * and cancels the dialog if it is still showing.
 */
package com.evrarel.boolwallet.ui.activity.base

import android.app.Activity
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import butterknife.ButterKnife
import butterknife.Unbinder

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.others.BaseInterface
import com.evrarel.boolwallet.myui.dialog.LoadingDialog
import com.gyf.immersionbar.ImmersionBar

abstract class SimpleActivity : AppCompatActivity(), BaseInterface {
    override fun showLoadingDialog() {
        showLoadingDialog(getString(R.string.t_loading))
    }

    override fun showLoadingDialog(msg: String) {
        // The first call builds a dialog that back can cancel but an outside touch cannot. Later
        // calls show it again only when hidden, so while it is visible a new msg is not applied.
        if (loadBuilder == null) {
            loadBuilder = LoadingDialog.Builder(this)
                    .setCancelable(true)
                    .setCancelOutside(false)
            loadBuilder?.show(msg)
        } else {
            if (!loadBuilder!!.isShowing) {
                loadBuilder?.show(msg)
            }
        }
    }

    /**
     * mContext is set in onCreate, so calling this earlier throws because the lateinit field is
     * not yet initialized.
     */
    override fun getActivity(): Activity {
        return mContext
    }

    override fun dismisDialog() {
        if (null != loadBuilder) {
            if (loadBuilder!!.isShowing) {
                loadBuilder?.cancel()
            }
        }
    }

    /*ButterKnife库的依赖注入器*/
    lateinit var mUnBinder: Unbinder

    /*上下文，方便其他地方使用*/
    lateinit var mContext: Activity
    /*加载Dialog*/
    private var loadBuilder: LoadingDialog.Builder?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        // Binding must follow setContentView because ButterKnife looks up views in the content
        // already set.
        mUnBinder = ButterKnife.bind(this)
        mContext = this
        // Subclass hooks run after binding, so they can use bound views and mContext; initTitle
        // comes last and sees data loaded in initEventAndData.
        onViewCreated()
        initEventAndData()
        initTitle()
    }

    protected abstract fun getLayout(): Int
    protected abstract fun initEventAndData()

    open fun initTitle() {
        // From API 23 both bars are white with dark status-bar font; below that the status bar is
        // black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init()
        } else {
            ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(true)
                .init()
        }
    }


    open fun onViewCreated() {}

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a still-showing loading dialog so it does not outlive the activity.
        mUnBinder.unbind()
        dismisDialog()
    }

    fun finishActivity() {
        ActivityUtils.finishActivity(this, true)
    }
}
