/*
 * Builds BindEmailPresenter instances: the constructor keeps an HttpManager Provider, and get
 * draws from it on each call before newInstance runs the presenter constructor.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindEmailPresenter_Factory implements Factory<BindEmailPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public BindEmailPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public BindEmailPresenter get() {
        return newInstance(httpManagerProvider.get());
    }
    public static BindEmailPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new BindEmailPresenter_Factory(httpManagerProvider);
    }
    public static BindEmailPresenter newInstance(HttpManager httpManager) {
      // Callers with an HttpManager in hand can use this without a Provider, and null is passed
      // through as given.
      return new BindEmailPresenter(httpManager);
    }
}
