/*
 * Injects an AirExRecordFragment with an AssetsRecordPresenter, the same presenter type that
 * AssetsExRecordFragment and AssetsRecordFragment receive.
 */
package com.evrarel.boolwallet.ui.fragment;

import com.evrarel.boolwallet.ui.fragment.base.BaseFragment_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.AssetsRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirExRecordFragment_MembersInjector implements MembersInjector<AirExRecordFragment> {
  private final Provider<AssetsRecordPresenter> mPresenterProvider;

  public AirExRecordFragment_MembersInjector(Provider<AssetsRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that returns the injector under its interface type; it stores the provider
   * without calling it, so no presenter is built until injectMembers runs.
   */
  public static MembersInjector<AirExRecordFragment> create(
      Provider<AssetsRecordPresenter> mPresenterProvider) {
    return new AirExRecordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AirExRecordFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
