/*
 * Creates MainPresenter objects: the factory stores an HttpManager Provider, and get reads from it
 * before newInstance calls the presenter constructor.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public MainPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public MainPresenter get() {
        // The Provider is consulted on each call, and a distinct presenter is returned every time.
        return newInstance(httpManagerProvider.get());
    }
    public static MainPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new MainPresenter_Factory(httpManagerProvider);
    }
    public static MainPresenter newInstance(HttpManager httpManager) {
      return new MainPresenter(httpManager);
    }
}
