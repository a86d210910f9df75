/*
 * Builds ChatPresenter instances on request. get takes an HttpManager from the Provider captured
 * in the constructor, and newInstance wraps it in a new presenter.
 */
package com.evrarel.boolwallet.ui.presenter;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
    private final Provider<HttpManager> httpManagerProvider;
    public ChatPresenter_Factory(Provider<HttpManager> httpManagerProvider) {

        this.httpManagerProvider = httpManagerProvider;
    }
    @Override
    public ChatPresenter get() {
        // Nothing is cached, so each call produces a distinct presenter.
        return newInstance(httpManagerProvider.get());
    }
    public static ChatPresenter_Factory create(Provider<HttpManager> httpManagerProvider) {
        return new ChatPresenter_Factory(httpManagerProvider);
    }
    public static ChatPresenter newInstance(HttpManager httpManager) {
      return new ChatPresenter(httpManager);
    }
}
