/*
 * Produces MarketPresenter instances for Dagger: get obtains an HttpManager from the retained
 * Provider and delegates construction to newInstance, and create only wraps the Provider.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketPresenter_Factory implements Factory<MarketPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public MarketPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public MarketPresenter get() {
        // No instance is cached, so repeated calls give separate presenters.
        return newInstance(httpManagerProvider.get());
    }
    public static MarketPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new MarketPresenter_Factory(httpManagerProvider);
    }
    public static MarketPresenter newInstance(HttpManager httpManager) {
      return new MarketPresenter(httpManager);
    }
}
