/*
 * Supplies BindGooglePresenter objects for Dagger: get asks the captured Provider for an
 * HttpManager and hands it to newInstance, which constructs the presenter.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindGooglePresenter_Factory implements Factory<BindGooglePresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public BindGooglePresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public BindGooglePresenter get() {
        // This factory caches nothing, so every call builds a separate presenter around whatever
        // the Provider returns.
        return newInstance(httpManagerProvider.get());
    }
    public static BindGooglePresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new BindGooglePresenter_Factory(httpManagerProvider);
    }
    public static BindGooglePresenter newInstance(HttpManager httpManager) {
      return new BindGooglePresenter(httpManager);
    }
}
