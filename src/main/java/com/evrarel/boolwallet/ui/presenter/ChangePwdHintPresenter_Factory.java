/*
 * Produces ChangePwdHintPresenter instances. get pulls an HttpManager from the Provider stored at
 * construction and forwards it to newInstance, and create is the static way to obtain a factory.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePwdHintPresenter_Factory implements Factory<ChangePwdHintPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public ChangePwdHintPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public ChangePwdHintPresenter get() {
        // Each call re-queries the Provider and constructs a fresh presenter, because no result is
        // kept.
        return newInstance(httpManagerProvider.get());
    }
    public static ChangePwdHintPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new ChangePwdHintPresenter_Factory(httpManagerProvider);
    }
    public static ChangePwdHintPresenter newInstance(HttpManager httpManager) {
      return new ChangePwdHintPresenter(httpManager);
    }
}
