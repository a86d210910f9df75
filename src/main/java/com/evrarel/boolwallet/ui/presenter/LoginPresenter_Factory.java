/*
 * Supplies LoginPresenter instances for Dagger. get fetches an HttpManager from the Provider
 * captured at construction and hands it to newInstance, which constructs the presenter.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public LoginPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public LoginPresenter get() {
        // Nothing is kept between calls, so every call yields a new presenter.
        return newInstance(httpManagerProvider.get());
    }
    public static LoginPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new LoginPresenter_Factory(httpManagerProvider);
    }
    public static LoginPresenter newInstance(HttpManager httpManager) {
      return new LoginPresenter(httpManager);
    }
}
