/*
 * Supplies ColdWalletPresenter instances for Dagger: get obtains an HttpManager from the stored
 * Provider and passes it to newInstance, and create only wraps a Provider in a factory.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColdWalletPresenter_Factory implements Factory<ColdWalletPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public ColdWalletPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public ColdWalletPresenter get() {
        // No presenter is retained, so repeated calls construct new ones around whatever
        // HttpManager the Provider yields.
        return newInstance(httpManagerProvider.get());
    }
    public static ColdWalletPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new ColdWalletPresenter_Factory(httpManagerProvider);
    }
    public static ColdWalletPresenter newInstance(HttpManager httpManager) {
      return new ColdWalletPresenter(httpManager);
    }
}
