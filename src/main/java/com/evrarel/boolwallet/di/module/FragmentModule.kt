/*
 * Supplies the host Activity of the wrapped Fragment. The lookup happens on first request and
 * throws NullPointerException if the fragment is not attached at that moment.
 */
package com.evrarel.boolwallet.di.module

import android.app.Activity
import androidx.fragment.app.Fragment
import com.evrarel.boolwallet.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

/**
 * @Description: Fragment Module，将Fragment的实例获取方法提供出来，比如调用getActivity就会调用这里的Activity provideActivity()
 */

@Module
class FragmentModule(private val fragment: Fragment) {
    @FragmentScope
    @Provides
    fun provideActivity(): Activity =
        fragment.activity ?: throw NullPointerException()
}
