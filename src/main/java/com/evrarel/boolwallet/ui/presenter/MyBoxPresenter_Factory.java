/*
 * Supplies MyBoxPresenter objects: the factory keeps an HttpManager Provider, and get fetches from
 * it and delegates to newInstance to construct the presenter.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBoxPresenter_Factory implements Factory<MyBoxPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public MyBoxPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public MyBoxPresenter get() {
        // The Provider is asked on each call, and a separate presenter comes back each time.
        return newInstance(httpManagerProvider.get());
    }
    public static MyBoxPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new MyBoxPresenter_Factory(httpManagerProvider);
    }
    public static MyBoxPresenter newInstance(HttpManager httpManager) {
      return new MyBoxPresenter(httpManager);
    }
}
