/*
 * Gives a FinanceFragment its FinancePresenter from the stored Provider, using the shared
 * base-fragment injector.
 */
package com.evrarel.boolwallet.ui.fragment;

import com.evrarel.boolwallet.ui.fragment.base.BaseFragment_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.FinancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinanceFragment_MembersInjector
    implements MembersInjector<FinanceFragment> {
  /**
   * Final and set only in the constructor, so the injector cannot be pointed at another provider
   * afterwards.
   */
  private final Provider<FinancePresenter> mPresenterProvider;

  public FinanceFragment_MembersInjector(Provider<FinancePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FinanceFragment> create(
      Provider<FinancePresenter> mPresenterProvider) {
    return new FinanceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FinanceFragment instance) {
    // The presenter is obtained here, not in create, once for each injected fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
