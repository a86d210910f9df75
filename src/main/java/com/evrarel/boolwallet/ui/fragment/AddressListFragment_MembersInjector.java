/*
 * Supplies an AddressListFragment with an AddrListPresenter from the given Provider, storing it
 * through the shared base-fragment injector.
 */
package com.evrarel.boolwallet.ui.fragment;

import com.evrarel.boolwallet.ui.fragment.base.BaseFragment_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.AddrListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressListFragment_MembersInjector
    implements MembersInjector<AddressListFragment> {
  private final Provider<AddrListPresenter> mPresenterProvider;

  public AddressListFragment_MembersInjector(Provider<AddrListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddressListFragment> create(
      Provider<AddrListPresenter> mPresenterProvider) {
    return new AddressListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddressListFragment instance) {
    // get() is called on every injection, so whether two fragments share one presenter depends on
    // the provider's scope, not on this class.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
