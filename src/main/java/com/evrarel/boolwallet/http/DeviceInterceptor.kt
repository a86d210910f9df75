/*
 * Tags every outgoing request with device and app headers: time zone ID, OS name and version,
 * model, a device ID and the app version.
 */
package com.evrarel.boolwallet.http

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.TimeZone

class DeviceInterceptor : Interceptor {
    /**
     * 添加设备头
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        try {
            // 请求前修改请求
            val builder: Request.Builder = request.newBuilder()
            val timeZone = TimeZone.getDefault()
            builder.addHeader("TimeZone",timeZone.id)//时区
            builder.addHeader("OS","Android")//operation system
            builder.addHeader("OSVersion", DeviceUtils.getSDKVersionName())//version
            builder.addHeader("Device",DeviceUtils.getModel())//model
            builder.addHeader("DeviceSN",DeviceUtils.getUniqueDeviceId())//serial number
            builder.addHeader("AppVersion",AppUtils.getAppVersionName())//APP version
            // The request is replaced only after every header has been built. If any lookup
            // throws, the caught exception leaves the original request to be sent without any of
            // these headers.
            request = builder.build()
        }catch (e:Exception){
        }
        return chain.proceed(request)
    }
}
