package com.evrarel.boolwallet.others

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Entry point GlideEngine loads through; no annotation processor generates one here, so it hands
 * straight on to Glide's own request manager.
 */
object GlideApp {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
