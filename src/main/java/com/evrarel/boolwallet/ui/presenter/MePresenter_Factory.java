/*
 * Builds MePresenter objects on demand: get takes an HttpManager from the Provider given to the
 * constructor and passes it to newInstance.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MePresenter_Factory implements Factory<MePresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public MePresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public MePresenter get() {
        // Each call re-queries the Provider and constructs a fresh presenter, because no result is
        // stored.
        return newInstance(httpManagerProvider.get());
    }
    public static MePresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new MePresenter_Factory(httpManagerProvider);
    }
    public static MePresenter newInstance(HttpManager httpManager) {
      return new MePresenter(httpManager);
    }
}
