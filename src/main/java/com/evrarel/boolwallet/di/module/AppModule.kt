/*
 * Supplies the HttpManager to AppComponent, and Singleton scope makes the component call
 * getInstance once and reuse the result.
 */
package com.evrarel.boolwallet.di.module

import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.HttpManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * @Description: App Module
 */

@Module
class AppModule(private val application: AppContext) {
    @Singleton
    @Provides
    fun provideHttpManager(): HttpManager = HttpManager.getInstance()
}
