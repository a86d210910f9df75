/*
 * Produces an AssetsRecordPresenter on demand: get reads an HttpManager from the Provider given at
 * construction and passes it to newInstance, which also serves callers that already hold an
 * HttpManager.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetsRecordPresenter_Factory implements Factory<AssetsRecordPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public AssetsRecordPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public AssetsRecordPresenter get() {
        // Each call yields a new presenter, and the Provider is queried each time.
        return newInstance(httpManagerProvider.get());
    }
    public static AssetsRecordPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new AssetsRecordPresenter_Factory(httpManagerProvider);
    }
    public static AssetsRecordPresenter newInstance(HttpManager httpManager) {
      return new AssetsRecordPresenter(httpManager);
    }
}
