/*
 * Base activity that runs a fixed startup sequence in onCreate: it sets dark status-bar text,
 * inflates the subclass's layout, binds views with ButterKnife and records itself as mContext. It
 * then calls the hooks onViewCreated, initEventAndData and initTitle in that order. Subclasses
 * must supply getLayout and initEventAndData. It keeps one loading dialog, creates it on first use
 * and reuses it after that. onDestroy unbinds the views and dismisses that dialog.
 */
package com.evrarel.boolwallet.base

import android.app.Activity
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import butterknife.ButterKnife
import butterknife.Unbinder

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.LoadingDialog
import com.evrarel.boolwallet.others.BaseInterface
import com.evrarel.boolwallet.utils.NightModeUtils

abstract class SimpleActivity : AppCompatActivity(), BaseInterface {

    /**
     * Set in onCreate only after the views are bound, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("mContext") lateinit var mContext: Activity
    // The msg/ screens read it as getMContext().
    fun getMContext(): Activity = mContext
    lateinit var mUnBinder: Unbinder
    /**
     * Stays null until the first showLoadingDialog call, and then holds the same builder for the
     * life of the activity.
     */
    private var loadBuilder: LoadingDialog.Builder? = null
    protected abstract fun getLayout(): Int
    protected abstract fun initEventAndData()
    open fun onViewCreated() {
    }

    override fun showLoadingDialog() {
        showLoadingDialog(getString(R.string.t_loading))
    }

    override fun getActivity(): Activity {
        return mContext
    }


    /**
     * Only the first call sets the message. Later calls re-show a hidden dialog with the new text,
     * but they leave an already visible dialog and its text unchanged.
     */
    override fun showLoadingDialog(msg: String) {
        if (loadBuilder == null) {
            loadBuilder = LoadingDialog.Builder(this).setCancelable(true).setCancelOutside(false)
            loadBuilder?.show(msg)
        } else {
            if (!loadBuilder!!.isShowing) {
                loadBuilder?.show(msg)
            }
        }
    }

    /**
     * Does nothing if no dialog was ever created or if the dialog is already hidden.
     */
    override fun dismisDialog() {
        if (loadBuilder != null)
            if (loadBuilder!!.isShowing)
                loadBuilder?.cancel()
    }

    fun finishActivity() {
        ActivityUtils.finishActivity(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        NightModeUtils.getInstance(AppContext.getContext()).setStatusBarDarkFont(this)
        // The layout must be set before ButterKnife.bind so the bound views exist.
        setContentView(getLayout())
        mUnBinder = ButterKnife.bind(this)
        // Assigned before the hooks run, so subclasses can use mContext in all of them.
        mContext = this
        onViewCreated()
        initEventAndData()
        initTitle()
    }

    open fun initTitle() {
    }

    override fun onDestroy() {
        super.onDestroy()
        mUnBinder.unbind()
        dismisDialog()
    }

}
