/*
 * Adds a Lang header with the stored language preference to each request, reading it from
 * SharedPreferences anew each time. A missing or empty value leaves the request unchanged.
 */
package com.evrarel.boolwallet.http

import com.blankj.utilcode.util.SPUtils
import okhttp3.Interceptor
import okhttp3.Response

class LanguageInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val language = SPUtils.getInstance().getString("language")
        var request = chain.request()
        if(!language.isNullOrEmpty()){
            val builder = request.newBuilder()
            builder.addHeader("Lang", language)
            request = builder.build()
        }
        return chain.proceed(request)
    }
}
