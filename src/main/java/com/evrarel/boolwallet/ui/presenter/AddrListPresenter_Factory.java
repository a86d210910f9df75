/*
 * Builds AddrListPresenter instances for Dagger: get takes an HttpManager from the stored Provider
 * and hands it to newInstance, which calls the presenter's constructor.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddrListPresenter_Factory implements Factory<AddrListPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public AddrListPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public AddrListPresenter get() {
        // Each call asks the Provider again and returns a new presenter, because this factory
        // caches nothing.
        return newInstance(httpManagerProvider.get());
    }
    public static AddrListPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new AddrListPresenter_Factory(httpManagerProvider);
    }
    public static AddrListPresenter newInstance(HttpManager httpManager) {
      return new AddrListPresenter(httpManager);
    }
}
