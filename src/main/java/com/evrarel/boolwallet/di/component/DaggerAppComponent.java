/*
 * Holds the app-wide graph, whose one job here is supplying HttpManager. The Builder requires an
 * AppModule, and the constructor wraps the module's HttpManager factory in DoubleCheck, so
 * getHttpManager returns one object for the life of the component. DaggerActivityComponent calls
 * getHttpManager for every presenter it builds, so all those presenters share it.
 */
package com.evrarel.boolwallet.di.component;

import com.evrarel.boolwallet.di.module.AppModule;
import com.evrarel.boolwallet.di.module.AppModule_ProvideHttpManagerFactory;
import com.evrarel.boolwallet.http.HttpManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    private Provider<HttpManager> provideHttpManagerProvider;

    public static Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    private DaggerAppComponent(AppModule appModuleParam) {
        this.initialize(appModuleParam);
    }

    private void initialize(AppModule appModuleParam) {
        this.provideHttpManagerProvider = DoubleCheck.provider(AppModule_ProvideHttpManagerFactory.create(appModuleParam));
    }

    public HttpManager getHttpManager() {
        return provideHttpManagerProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        public Builder appModule(AppModule appModuleParam) {
            this.appModule = Preconditions.checkNotNull(appModuleParam);
            return this;
        }

        /**
         * Throws IllegalStateException if appModule was never set; each call yields a separate
         * component with its own cached HttpManager.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            return new DaggerAppComponent(this.appModule);
        }

        private Builder() {
        }
    }
}
