/*
 * Application-wide singleton graph that hands the HttpManager provided by AppModule to dependent
 * components.
 */
package com.evrarel.boolwallet.di.component

import com.evrarel.boolwallet.di.module.AppModule
import com.evrarel.boolwallet.http.HttpManager
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    fun getHttpManager(): HttpManager
}
