/*
 * Gives an AssetsFragment its AssetsPresenter, drawn from the held Provider each time
 * injectMembers runs.
 */
package com.evrarel.boolwallet.ui.fragment;

import com.evrarel.boolwallet.ui.fragment.base.BaseFragment_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.AssetsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetsFragment_MembersInjector implements MembersInjector<AssetsFragment> {
  /**
   * The field holds a Provider rather than a presenter, so building the presenter waits until an
   * instance is injected.
   */
  private final Provider<AssetsPresenter> mPresenterProvider;

  public AssetsFragment_MembersInjector(Provider<AssetsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssetsFragment> create(
      Provider<AssetsPresenter> mPresenterProvider) {
    return new AssetsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AssetsFragment instance) {
    // The assignment goes through the base-fragment helper rather than a field declared on
    // AssetsFragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
