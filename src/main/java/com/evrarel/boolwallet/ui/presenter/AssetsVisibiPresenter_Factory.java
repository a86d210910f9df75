/*
 * Creates AssetsVisibiPresenter objects for Dagger. get obtains an HttpManager from the stored
 * Provider and delegates to newInstance, and create only wraps the Provider in a fresh factory.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetsVisibiPresenter_Factory implements Factory<AssetsVisibiPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public AssetsVisibiPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public AssetsVisibiPresenter get() {
        // No instance is kept, so repeated calls return distinct presenters.
        return newInstance(httpManagerProvider.get());
    }
    public static AssetsVisibiPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new AssetsVisibiPresenter_Factory(httpManagerProvider);
    }
    public static AssetsVisibiPresenter newInstance(HttpManager httpManager) {
      return new AssetsVisibiPresenter(httpManager);
    }
}
