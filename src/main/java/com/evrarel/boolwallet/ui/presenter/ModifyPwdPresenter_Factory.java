/*
 * Makes ModifyPwdPresenter instances for Dagger. get draws an HttpManager from the stored Provider
 * and hands it to newInstance, which invokes the constructor, and create builds the factory
 * itself.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyPwdPresenter_Factory implements Factory<ModifyPwdPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public ModifyPwdPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public ModifyPwdPresenter get() {
        // Every call yields a new presenter, since this factory keeps no state beyond the
        // Provider.
        return newInstance(httpManagerProvider.get());
    }
    public static ModifyPwdPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new ModifyPwdPresenter_Factory(httpManagerProvider);
    }
    public static ModifyPwdPresenter newInstance(HttpManager httpManager) {
      return new ModifyPwdPresenter(httpManager);
    }
}
