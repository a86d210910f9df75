package com.evrarel.boolwallet.di.scope

import javax.inject.Scope

/**
 * @Description: 自定义Fragment注解，用于管理Fragment的生命周期
 */

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
