/*
 * Downloads go through one shared instance from get(), which owns a single OkHttpClient and queues
 * each request without blocking the caller. The response body is streamed in 8 KB chunks straight
 * into the target file, with progress reported as whole percentages along the way. Success is
 * reported only after the whole body has been written and both streams are closed; any error in
 * between is reported as a failure.
 */
package com.evrarel.boolwallet.utils

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads a URL into saveDir/fileName on OkHttp's thread, reporting progress (0–100), the saved
 * file, or the failure. Callbacks do not come on the main thread.
 */
class DownloadUtil private constructor() {

    /**
     * Every download shares this client, so they all use the same OkHttp dispatcher and connection
     * pool.
     */
    private val client = OkHttpClient()

    interface OnDownloadListener {
        fun onDownloadSuccess(file: File?)
        fun onDownloading(progress: Int)
        fun onDownloadFailed(e: Exception?)
    }

    /**
     * A null url becomes an empty string here. Request.Builder rejects anything that is not an
     * http or https URL by throwing to this method's caller, before any listener callback.
     */
    fun download(url: String?, saveDir: String, fileName: String, listener: OnDownloadListener) {
        val request = Request.Builder().url(url ?: "").build()
        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadFailed(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        val body = it.body()
                        // A non-2xx status or a missing body becomes an IOException, so the catch
                        // below reports it through onDownloadFailed. For example, a 404 reports
                        // "HTTP 404", and the target file is not opened.
                        if (!it.isSuccessful || body == null) throw IOException("HTTP " + it.code())
                        val dir = File(saveDir)
                        if (!dir.exists()) dir.mkdirs()
                        // FileOutputStream truncates, so an existing file with this name is
                        // overwritten.
                        val file = File(dir, fileName)
                        // contentLength() is -1 when the server sends no length; progress is then
                        // never reported, but the file is still written.
                        val total = body.contentLength()
                        var done = 0L
                        // Starting at -1 makes the first chunk always report, even when it rounds
                        // down to 0.
                        var lastProgress = -1
                        body.byteStream().use { input ->
                            FileOutputStream(file).use { output ->
                                val buf = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buf)
                                    if (n < 0) break
                                    output.write(buf, 0, n)
                                    done += n
                                    if (total > 0) {
                                        // Integer division over a Long product, so large files do
                                        // not overflow. For example, with total 1,000,000 the
                                        // first 8,192 bytes give 819,200 / 1,000,000 = 0, and 100
                                        // is reached only when done equals total.
                                        val progress = (done * 100 / total).toInt()
                                        // Each whole percentage is reported at most once, however
                                        // many chunks fall inside it.
                                        if (progress != lastProgress) {
                                            lastProgress = progress
                                            listener.onDownloading(progress)
                                        }
                                    }
                                }
                            }
                        }
                        // Runs after both use blocks have closed the streams, so the file is
                        // complete when the listener sees it.
                        listener.onDownloadSuccess(file)
                    }
                } catch (e: Exception) {
                    // This also catches exceptions thrown by the listener's own callbacks, so a
                    // throwing onDownloading ends the download and is reported here as a failure.
                    listener.onDownloadFailed(e)
                }
            }
        })
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so the instance is created once, on the first
         * get().
         */
        private val INSTANCE by lazy { DownloadUtil() }

        @JvmStatic
        fun get(): DownloadUtil = INSTANCE
    }
}
