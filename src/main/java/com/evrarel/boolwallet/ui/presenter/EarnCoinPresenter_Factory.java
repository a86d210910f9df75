/*
 * Produces EarnCoinPresenter objects. get draws an HttpManager from the Provider kept since
 * construction and hands it to newInstance, which builds the presenter.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarnCoinPresenter_Factory implements Factory<EarnCoinPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public EarnCoinPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public EarnCoinPresenter get() {
        // Each call queries the Provider and returns a fresh presenter, because this class caches
        // nothing.
        return newInstance(httpManagerProvider.get());
    }
    public static EarnCoinPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new EarnCoinPresenter_Factory(httpManagerProvider);
    }
    public static EarnCoinPresenter newInstance(HttpManager httpManager) {
      return new EarnCoinPresenter(httpManager);
    }
}
