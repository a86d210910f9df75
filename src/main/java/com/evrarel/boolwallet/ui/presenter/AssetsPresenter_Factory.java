/*
 * Makes AssetsPresenter instances for Dagger: get fetches an HttpManager from the held Provider,
 * and newInstance feeds it to the constructor.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetsPresenter_Factory implements Factory<AssetsPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public AssetsPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public AssetsPresenter get() {
        // The Provider is consulted on every call, so whether presenters share one HttpManager
        // depends on that Provider alone.
        return newInstance(httpManagerProvider.get());
    }
    public static AssetsPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new AssetsPresenter_Factory(httpManagerProvider);
    }
    public static AssetsPresenter newInstance(HttpManager httpManager) {
      return new AssetsPresenter(httpManager);
    }
}
