/*
 * Injects ChangePwdhintActivity for Dagger. Each injectMembers call takes a ChangePwdHintPresenter
 * from the wrapped Provider and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.evrarel.boolwallet.ui.activity;

import com.evrarel.boolwallet.ui.activity.base.BaseActivity_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.ChangePwdHintPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePwdhintActivity_MembersInjector implements MembersInjector<ChangePwdhintActivity> {
    private final Provider<ChangePwdHintPresenter> mPresenterProvider;

    public ChangePwdhintActivity_MembersInjector(Provider<ChangePwdHintPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ChangePwdhintActivity> create(Provider<ChangePwdHintPresenter> mPresenterProvider) {
        return new ChangePwdhintActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ChangePwdhintActivity instance) {
        // The provider is queried on each injection, so its scope, not this class, decides whether
        // the presenter is reused.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
