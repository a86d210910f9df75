/*
 * Sets the presenter of an AssetsRecordFragment to an AssetsRecordPresenter obtained from the
 * Provider passed in at construction.
 */
package com.evrarel.boolwallet.ui.fragment;

import com.evrarel.boolwallet.ui.fragment.base.BaseFragment_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.AssetsRecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssetsRecordFragment_MembersInjector implements MembersInjector<AssetsRecordFragment> {
  private final Provider<AssetsRecordPresenter> mPresenterProvider;

  public AssetsRecordFragment_MembersInjector(Provider<AssetsRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssetsRecordFragment> create(
      Provider<AssetsRecordPresenter> mPresenterProvider) {
    // create and the public constructor build the same object; create only returns it as
    // MembersInjector<AssetsRecordFragment>.
    return new AssetsRecordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AssetsRecordFragment instance) {
    // One provider lookup is made for each injected fragment instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
