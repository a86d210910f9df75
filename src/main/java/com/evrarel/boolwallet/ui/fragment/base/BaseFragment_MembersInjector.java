/*
 * Gives a BaseFragment its presenter. injectMembers pulls one presenter from the stored Provider
 * and passes it to injectMPresenter, which writes it straight into the fragment's mPresenter
 * field; create and the constructor only capture the Provider.
 */
package com.evrarel.boolwallet.ui.fragment.base;

import com.evrarel.boolwallet.base.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends BasePresenter > implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /** 
   * Injects a value into the {@code mPresenter} property.
   */

  public static <T extends BasePresenter> void injectMPresenter(BaseFragment<T> instance, T mPresenter) {
    // This is a plain field write, so mPresenter cannot be private, and a null presenter is stored
    // as given.
    instance.mPresenter = mPresenter;
  }
}
