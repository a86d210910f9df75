/*
 * Supplies AddressPresenter objects. get pulls an HttpManager from the Provider captured at
 * construction and passes it to newInstance, and create is a static route to a new factory.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public AddressPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public AddressPresenter get() {
        // Nothing is cached here, so each call constructs a separate presenter.
        return newInstance(httpManagerProvider.get());
    }
    public static AddressPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new AddressPresenter_Factory(httpManagerProvider);
    }
    public static AddressPresenter newInstance(HttpManager httpManager) {
      return new AddressPresenter(httpManager);
    }
}
