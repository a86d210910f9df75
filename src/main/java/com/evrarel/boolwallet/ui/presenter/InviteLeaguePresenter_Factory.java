/*
 * Builds InviteLeaguePresenter objects: get pulls an HttpManager from the held Provider and
 * forwards it to newInstance, and create returns a new factory around a given Provider.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InviteLeaguePresenter_Factory implements Factory<InviteLeaguePresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public InviteLeaguePresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public InviteLeaguePresenter get() {
        // Each call asks the Provider anew and builds a separate presenter, so any sharing of
        // HttpManager depends on that Provider.
        return newInstance(httpManagerProvider.get());
    }
    public static InviteLeaguePresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new InviteLeaguePresenter_Factory(httpManagerProvider);
    }
    public static InviteLeaguePresenter newInstance(HttpManager httpManager) {
      return new InviteLeaguePresenter(httpManager);
    }
}
