/*
 * Injects ChangePwdActivity for Dagger. Each injectMembers call obtains a ChangePwdPresenter from
 * the wrapped Provider and passes it, along with the activity, to the base-activity injector's
 * injectMPresenter.
 */
package com.evrarel.boolwallet.ui.activity;

import com.evrarel.boolwallet.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.ChangePwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePwdActivity_MembersInjector implements MembersInjector<ChangePwdActivity> {
    private final Provider<ChangePwdPresenter> mPresenterProvider;

    public ChangePwdActivity_MembersInjector(Provider<ChangePwdPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ChangePwdActivity> create(Provider<ChangePwdPresenter> mPresenterProvider) {
        return new ChangePwdActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ChangePwdActivity instance) {
        // get() is called once per injection, and the provider's scope decides whether the
        // presenter is shared.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
