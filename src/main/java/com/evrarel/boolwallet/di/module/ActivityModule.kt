/*
 * Supplies the Activity passed to the constructor, and under ActivityScope one component returns
 * that same instance for every request.
 */
package com.evrarel.boolwallet.di.module

import android.app.Activity
import com.evrarel.boolwallet.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * @Description: Activity Module，将Activity的实例获取方法提供出来，比如调用getActivity就会调用这里的Activity provideActivity()
 */

@Module
class ActivityModule(private val mActivity: Activity) {
    @ActivityScope
    @Provides
    fun provideActivity(): Activity = mActivity
}
