/*
 * Makes ChangePwdPresenter objects for Dagger: get fetches an HttpManager from the held Provider
 * and passes it to newInstance, which invokes the constructor.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePwdPresenter_Factory implements Factory<ChangePwdPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public ChangePwdPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public ChangePwdPresenter get() {
        // Every call returns a new presenter, and any sharing of HttpManager comes only from the
        // Provider.
        return newInstance(httpManagerProvider.get());
    }
    public static ChangePwdPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new ChangePwdPresenter_Factory(httpManagerProvider);
    }
    public static ChangePwdPresenter newInstance(HttpManager httpManager) {
      return new ChangePwdPresenter(httpManager);
    }
}
