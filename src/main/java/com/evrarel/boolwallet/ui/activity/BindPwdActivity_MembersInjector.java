/*
 * Injects BindPwdActivity for Dagger. Each injectMembers call takes a SetPwdPresenter from the
 * wrapped Provider and passes it, together with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.evrarel.boolwallet.ui.activity;

import com.evrarel.boolwallet.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.SetPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPwdActivity_MembersInjector implements MembersInjector<BindPwdActivity> {
    private final Provider<SetPwdPresenter> mPresenterProvider;

    public BindPwdActivity_MembersInjector(Provider<SetPwdPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BindPwdActivity> create(Provider<SetPwdPresenter> mPresenterProvider) {
        return new BindPwdActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BindPwdActivity instance) {
        // One get() per call, so injecting the same activity twice asks the provider twice.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
