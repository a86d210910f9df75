/*
 * Assigns an EarnCoinPresenter to an EarnCoinFragment through BaseFragment_MembersInjector.
 */
package com.evrarel.boolwallet.ui.fragment;

import com.evrarel.boolwallet.ui.fragment.base.BaseFragment_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.EarnCoinPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarnCoinFragment_MembersInjector implements MembersInjector<EarnCoinFragment> {
  private final Provider<EarnCoinPresenter> mPresenterProvider;

  public EarnCoinFragment_MembersInjector(Provider<EarnCoinPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Returns the same object the constructor would build, typed as
   * MembersInjector<EarnCoinFragment> for callers that need only the interface.
   */
  public static MembersInjector<EarnCoinFragment> create(
      Provider<EarnCoinPresenter> mPresenterProvider) {
    return new EarnCoinFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EarnCoinFragment instance) {
    // The provider's get() runs here, once for each fragment passed in.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
