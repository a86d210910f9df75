/*
 * Makes FinancePresenter instances for Dagger: the stored Provider supplies an HttpManager on each
 * get, and newInstance passes it to the presenter constructor.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinancePresenter_Factory implements Factory<FinancePresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public FinancePresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public FinancePresenter get() {
        // The result is never cached, so two calls give two different presenters.
        return newInstance(httpManagerProvider.get());
    }
    public static FinancePresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new FinancePresenter_Factory(httpManagerProvider);
    }
    public static FinancePresenter newInstance(HttpManager httpManager) {
      return new FinancePresenter(httpManager);
    }
}
