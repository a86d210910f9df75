/*
 * Injects an AwardRecordFragment with a RecordPresenter, the presenter type that BoxRecordFragment
 * also receives.
 */
package com.evrarel.boolwallet.ui.fragment;

import com.evrarel.boolwallet.ui.fragment.base.BaseFragment_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.RecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AwardRecordFragment_MembersInjector implements MembersInjector<AwardRecordFragment> {
  /**
   * Nothing is requested from this provider until injectMembers runs.
   */
  private final Provider<RecordPresenter> mPresenterProvider;

  public AwardRecordFragment_MembersInjector(Provider<RecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AwardRecordFragment> create(
      Provider<RecordPresenter> mPresenterProvider) {
    return new AwardRecordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AwardRecordFragment instance) {
    // Delegates to the base-fragment helper, so every fragment's presenter is set the same way
    // whatever its concrete type.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
