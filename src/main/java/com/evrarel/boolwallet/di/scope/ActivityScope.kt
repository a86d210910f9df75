package com.evrarel.boolwallet.di.scope

import javax.inject.Scope

/**
 * @Description: 自定义Activity注解，用于管理Activity的生命周期
 */

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
