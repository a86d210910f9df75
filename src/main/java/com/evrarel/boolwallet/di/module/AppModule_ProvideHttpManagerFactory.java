/*
 * Adapts AppModule.provideHttpManager() to Dagger's Factory. get() and the static
 * provideHttpManager share one path, and a null from the module is rejected.
 */
package com.evrarel.boolwallet.di.module;

import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the app-wide HttpManager from AppModule.
 */
public final class AppModule_ProvideHttpManagerFactory implements Factory<HttpManager> {
  private final AppModule module;

  public AppModule_ProvideHttpManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HttpManager get() {
    // This factory keeps no instance, so any single shared HttpManager has to come from the module
    // itself.
    return provideHttpManager(module);
  }

  public static AppModule_ProvideHttpManagerFactory create(AppModule module) {
    return new AppModule_ProvideHttpManagerFactory(module);
  }

  public static HttpManager provideHttpManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideHttpManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
