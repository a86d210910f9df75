package com.evrarel.boolwallet.ui.activity.base;

import com.evrarel.boolwallet.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter of any BaseActivity, whichever presenter type T it uses.
 */
public final class BaseActivity_MembersInjector<T extends BasePresenter > implements MembersInjector<BaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseActivity<T>> create(Provider<T> mPresenterProvider) {
    return new BaseActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // Asks the provider on every call, so the provider's scope decides whether activities share one
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /** 
   * Injects a value into the {@code mPresenter} property.
   */

  public static <T extends BasePresenter> void injectMPresenter(BaseActivity<T> instance, T mPresenter) {
    // Writes the field directly, so mPresenter cannot be private.
    instance.mPresenter = mPresenter;
  }
}
