/*
 * Supplies a BoxRecordFragment with a RecordPresenter through the shared base-fragment injector.
 */
package com.evrarel.boolwallet.ui.fragment;

import com.evrarel.boolwallet.ui.fragment.base.BaseFragment_MembersInjector;
import com.evrarel.boolwallet.ui.presenter.RecordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoxRecordFragment_MembersInjector implements MembersInjector<BoxRecordFragment> {
  /**
   * The provider is final and set once in the constructor, so a given injector always draws from
   * the same source.
   */
  private final Provider<RecordPresenter> mPresenterProvider;

  public BoxRecordFragment_MembersInjector(Provider<RecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BoxRecordFragment> create(
      Provider<RecordPresenter> mPresenterProvider) {
    return new BoxRecordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BoxRecordFragment instance) {
    // Only the presenter is injected here; no other members of BoxRecordFragment are set.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
