/*
 * Injects BoolToWalletActivity for Dagger. Each injectMembers call fetches a ColdWalletPresenter
 * from the wrapped Provider and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.evrarel.boolwallet.ui.activity;

import com.evrarel.boolwallet.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.ColdWalletPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoolToWalletActivity_MembersInjector implements MembersInjector<BoolToWalletActivity> {
    private final Provider<ColdWalletPresenter> mPresenterProvider;

    public BoolToWalletActivity_MembersInjector(Provider<ColdWalletPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BoolToWalletActivity> create(Provider<ColdWalletPresenter> mPresenterProvider) {
        return new BoolToWalletActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BoolToWalletActivity instance) {
        // The provider is asked anew on each call, and its scope decides whether the presenter is
        // shared.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
