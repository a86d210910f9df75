/*
 * Creates ClearPwdPresenter objects: the factory holds an HttpManager Provider, and get reads it
 * and delegates to newInstance, which calls the presenter constructor.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearPwdPresenter_Factory implements Factory<ClearPwdPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public ClearPwdPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public ClearPwdPresenter get() {
        // The Provider is asked again on every call, and a separate presenter comes back each
        // time.
        return newInstance(httpManagerProvider.get());
    }
    public static ClearPwdPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new ClearPwdPresenter_Factory(httpManagerProvider);
    }
    public static ClearPwdPresenter newInstance(HttpManager httpManager) {
      return new ClearPwdPresenter(httpManager);
    }
}
