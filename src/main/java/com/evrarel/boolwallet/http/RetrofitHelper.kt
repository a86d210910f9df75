/*
 * Lazily builds and holds the app's single OkHttpClient, Gson and Retrofit Api instance, keeping
 * them in RetrofitHelperKt's top-level variables. Calling get triggers init on first use, and init
 * in turn builds the Gson converter and the client, so callers normally only call get. The base
 * URL is fixed once, when the companion loads, from the boolwallet.api system property if it is
 * set and otherwise from the release address.
 */
package com.evrarel.boolwallet.http

import com.evrarel.boolwallet.others.NullStringToEmptyAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitHelper private constructor() {

    companion object {
        //测试环境
        private const val TEST_URL = "https://api.test-host.example"

        //生产环境
        private const val RELEASE_URL = "https://api.release-host.example"
        //基础URL
        val BASE_URL:String = System.getProperty("boolwallet.api") ?: RELEASE_URL

        fun getClient(): OkHttpClient {
            if (okHttpClient == null) {
                synchronized(RetrofitHelper::class.java) {
                    if (okHttpClient == null) {
                        // The later retryOnConnectionFailure(true) overrides the earlier false.
                        // Interceptors run in the order they were added, so LanguageInterceptor
                        // sees the request before DeviceInterceptor.
                        okHttpClient = OkHttpClient.Builder().retryOnConnectionFailure(false)
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .followRedirects(true)
                            .followSslRedirects(true)
                            .retryOnConnectionFailure(true)
                            .addInterceptor(LanguageInterceptor())
                            .addInterceptor(DeviceInterceptor())
                            .build()
                    }
                }
            }
            return okHttpClient ?: getClient()
        }

        fun get(): Api {
            if (apiService == null) {
                synchronized(RetrofitHelper::class.java) {
                    if (apiService == null) {
                        init()
                    }
                }
            }
            return apiService ?: throw NullPointerException()
        }

        /**
         * Exposes gson to Java as a getter named gson, built by getGson on first access.
         */
        @get:JvmName("gson") val gson get() = getGson()

        fun getGson(): Gson {
            if (mGson == null) {
                synchronized(Gson::class.java) {
                    val gsonBuilder = GsonBuilder()
                    gsonBuilder.registerTypeAdapterFactory(NullStringToEmptyAdapterFactory<Any>())
                    mGson = gsonBuilder.create()
                }
            }
            return mGson ?: throw NullPointerException()
        }

        /**
         * Calling init again replaces retrofit and apiService with new instances but reuses the
         * cached Gson and client.
         */
        fun init() {
            retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getClient())
                .build()
            apiService = retrofit.create(Api::class.java)
        }


    }

}
