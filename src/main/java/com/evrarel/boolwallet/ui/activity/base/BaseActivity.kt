/*
 * Adds a Dagger-injected presenter to SimpleActivity. onViewCreated runs inside
 * SimpleActivity.onCreate before initEventAndData: it calls the subclass's initInject and then
 * attaches this view to the presenter. onDestroy detaches the presenter, and errors dismiss the
 * loading dialog before showing a long toast.
 */
package com.evrarel.boolwallet.ui.activity.base

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.di.component.ActivityComponent
import com.evrarel.boolwallet.di.component.DaggerActivityComponent
import com.evrarel.boolwallet.di.module.ActivityModule

import javax.inject.Inject

abstract class BaseActivity<T : BasePresenter> : SimpleActivity(), BaseView {

    @Inject
    lateinit var mPresenter: T

    /**
     * Must assign mPresenter, for example through activityComponent; otherwise reading the
     * lateinit field in onViewCreated throws.
     */
    protected abstract fun initInject()

    override fun onViewCreated() {
        initInject()
        mPresenter?.let {
            it.attachView(this)
        }
    }

    /**
     * Every read builds a new component, so callers should read it once per injection.
     */
    protected val activityComponent: ActivityComponent
        get() = DaggerActivityComponent.builder()
                .appComponent(AppContext.getAppComponent())
                .activityModule(getActivityModule())
                .build()

    private fun getActivityModule(): ActivityModule {
        return ActivityModule(this)
    }

    override fun onDestroy() {
        mPresenter?.detachView()
        super.onDestroy()

    }

    override fun showErrorMsg(msg: String) {
        dismisDialog()
        ToastUtils.showLong(msg)
    }

    override fun AFSTokenInvail() {

    }

    override fun getContext(): Context {
        return mContext
    }

    /**
     * Maps BaseView's dismissDialog onto SimpleActivity's dismisDialog spelling.
     */
    override fun dismissDialog() {
        dismisDialog()
    }
}
