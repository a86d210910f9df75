/*
 * Gives a BTCTransListFragment its TransListPresenter from a Provider. ETHTransListFragment is
 * injected with the same presenter type.
 */
package com.evrarel.boolwallet.ui.fragment;

import com.evrarel.boolwallet.ui.fragment.base.BaseFragment_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.TransListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BTCTransListFragment_MembersInjector
    implements MembersInjector<BTCTransListFragment> {
  private final Provider<TransListPresenter> mPresenterProvider;

  public BTCTransListFragment_MembersInjector(Provider<TransListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BTCTransListFragment> create(
      Provider<TransListPresenter> mPresenterProvider) {
    return new BTCTransListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BTCTransListFragment instance) {
    // Every call asks the provider again, so injecting twice makes two lookups, and any reuse of a
    // presenter depends on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
