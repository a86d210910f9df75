/*
 * Provides an ETHTransListFragment with a TransListPresenter, the same presenter type that
 * BTCTransListFragment receives.
 */
package com.evrarel.boolwallet.ui.fragment;

import com.evrarel.boolwallet.ui.fragment.base.BaseFragment_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.TransListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ETHTransListFragment_MembersInjector
    implements MembersInjector<ETHTransListFragment> {
  /**
   * Stored as a Provider so that each injection makes its own lookup.
   */
  private final Provider<TransListPresenter> mPresenterProvider;

  public ETHTransListFragment_MembersInjector(Provider<TransListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ETHTransListFragment> create(
      Provider<TransListPresenter> mPresenterProvider) {
    return new ETHTransListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ETHTransListFragment instance) {
    // Only the presenter is set, through the helper that every fragment injector here shares.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
