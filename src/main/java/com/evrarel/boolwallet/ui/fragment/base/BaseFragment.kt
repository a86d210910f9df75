/*
 * Teardown mirrors setup: onDestroyView closes the loading dialog and unbinds the views, and
 * onDestroy detaches the presenter. One LoadingDialog builder is created on first use and reused
 * for every later show and dismiss. Errors close that dialog before showing a long toast.
 * Subclasses supply only the layout id, the injection call and their start-up work.
 */
package com.evrarel.boolwallet.ui.fragment.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import butterknife.ButterKnife
import butterknife.Unbinder

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.di.component.DaggerFragmentComponent
import com.evrarel.boolwallet.di.component.FragmentComponent
import com.evrarel.boolwallet.di.module.FragmentModule
import com.evrarel.boolwallet.myui.dialog.LoadingDialog

import javax.inject.Inject

/**
 * MVP base of the fragments, the counterpart of BaseActivity: inflates getLayout(), binds
 * ButterKnife, lets the subclass inject its presenter through fragmentComponent, attaches it and
 * then calls initEventAndData().
 */
abstract class BaseFragment<T : BasePresenter> : Fragment(), BaseView {

    /**
     * Filled by the subclass's initInject, so reading it before onViewCreated throws.
     */
    @Inject
    lateinit var mPresenter: T

    /*上下文，方便其他地方使用*/
    lateinit var mContext: Activity

    private var mUnBinder: Unbinder? = null

    /*加载Dialog*/
    private var loadBuilder: LoadingDialog.Builder? = null

    /**
     * This is a getter, so each access builds a new component; subclasses use it from initInject.
     */
    protected val fragmentComponent: FragmentComponent
        get() = DaggerFragmentComponent.builder()
            .appComponent(AppContext.getAppComponent())
            .fragmentModule(FragmentModule(this))
            .build()

    protected abstract fun initInject()
    protected abstract fun initEventAndData()
    protected abstract fun getLayout(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be an Activity, or this cast throws on attach.
        mContext = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUnBinder = ButterKnife.bind(this, view)
        initInject()
        // attachView can run only after initInject, because mPresenter is lateinit until then.
        mPresenter.attachView(this)
        initEventAndData()
    }

    fun showLoadingDialog() {
        showLoadingDialog(getString(R.string.t_loading))
    }

    fun showLoadingDialog(msg: String) {
        if (loadBuilder == null) {
            loadBuilder = LoadingDialog.Builder(mContext)
                .setCancelable(true)
                .setCancelOutside(false)
        }
        // If the dialog is already showing, the first message stays and no second dialog is
        // stacked.
        if (!loadBuilder!!.isShowing) {
            loadBuilder?.show(msg)
        }
    }

    fun dismisDialog() {
        if (loadBuilder?.isShowing == true) {
            loadBuilder?.cancel()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loading dialog closes together with the view.
        dismisDialog()
        mUnBinder?.unbind()
        mUnBinder = null
    }

    override fun onDestroy() {
        // The check covers a fragment destroyed before its view ever injected the presenter.
        if (::mPresenter.isInitialized) mPresenter.detachView()
        super.onDestroy()
    }

    override fun showErrorMsg(msg: String) {
        dismisDialog()
        ToastUtils.showLong(msg)
    }

    override fun AFSTokenInvail() {
    }

    override fun getContext(): Context {
        // Falls back to the activity stored in onAttach when super returns null. Before onAttach
        // neither is set, and this throws.
        return super.getContext() ?: mContext
    }

    /**
     * The interface's spelling and the local one close the same loading dialog.
     */
    override fun dismissDialog() {
        dismisDialog()
    }
}
