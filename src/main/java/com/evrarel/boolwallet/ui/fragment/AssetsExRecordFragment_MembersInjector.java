/*
 * Fills the presenter of an AssetsExRecordFragment from a Provider lookup, handing the assignment
 * itself to BaseFragment_MembersInjector.
 */
package com.evrarel.boolwallet.ui.fragment;

import com.evrarel.boolwallet.ui.fragment.base.BaseFragment_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.AssetsRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetsExRecordFragment_MembersInjector implements MembersInjector<AssetsExRecordFragment> {
  private final Provider<AssetsRecordPresenter> mPresenterProvider;

  public AssetsExRecordFragment_MembersInjector(Provider<AssetsRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssetsExRecordFragment> create(
      Provider<AssetsRecordPresenter> mPresenterProvider) {
    return new AssetsExRecordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AssetsExRecordFragment instance) {
    // Each call pulls a value from the provider, and the provider's scope decides whether that
    // value is reused across fragments.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
