/*
 * Supplies BindGoogleActivity with its presenter for Dagger. Each injectMembers call takes one
 * BindGooglePresenter from the wrapped Provider and passes it, with the activity, to the
 * base-activity injector's injectMPresenter.
 */
package com.evrarel.boolwallet.ui.activity;

import com.evrarel.boolwallet.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.BindGooglePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindGoogleActivity_MembersInjector implements MembersInjector<BindGoogleActivity> {
    private final Provider<BindGooglePresenter> mPresenterProvider;

    public BindGoogleActivity_MembersInjector(Provider<BindGooglePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BindGoogleActivity> create(Provider<BindGooglePresenter> mPresenterProvider) {
        return new BindGoogleActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BindGoogleActivity instance) {
        // get() runs once per injection, so whether two activities share a presenter depends on
        // the provider's scope, not on this class.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
