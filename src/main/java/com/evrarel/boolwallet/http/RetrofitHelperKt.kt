/*
 * Holds the shared networking singletons that RetrofitHelper creates lazily and reads back.
 */
@file:JvmName("RetrofitHelperKt")

package com.evrarel.boolwallet.http

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit

lateinit var retrofit: Retrofit

var apiService: Api?=null

var mGson: Gson?=null

var okHttpClient: OkHttpClient?=null
