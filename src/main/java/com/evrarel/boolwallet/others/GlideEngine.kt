/*
 * Image loader that implements Matisse's ImageEngine on top of Glide and adds URL-based loaders
 * for the app. One lazily created, synchronized instance is shared through the companion. The
 * Matisse overrides load from a Uri through Glide: thumbnails are square-resized, center-cropped
 * bitmaps, and full images are high-priority and fit-centered. The String overloads go through the
 * generated GlideApp. loadGifImage(String) chooses GIF decoding by file suffix and otherwise falls
 * back to the sized String loader.
 */
package com.evrarel.boolwallet.others

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.evrarel.boolwallet.R
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

class GlideEngine : ImageEngine {

    companion object {
        /**
         * The property getter would compile to getInstance() and clash with the explicit function
         * below, so the getter is renamed to instance_ on the JVM.
         */
        @get:JvmName("instance_")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ GlideEngine() }

        fun getInstance(): GlideEngine = instance
    }

    /**
     * Center-crops, and shows ico_avator when loading fails.
     */
    fun loadImage(context: Context, url: String, imageView: ImageView) {
        GlideApp.with(context).load(url)
                .apply(RequestOptions().centerCrop().error(R.mipmap.ico_avator))
                .into(imageView)
    }

    fun loadImage(context: Context, url: String, imageView: ImageView, errorId: Int) {
        GlideApp.with(context).load(url)
                .apply(RequestOptions().centerCrop().error(errorId))
                .into(imageView)
    }

    /**
     * Forces a width×height target with no error drawable, so a failed load leaves the view as
     * Glide leaves it.
     */
    fun loadImage(context: Context, width: Int, height: Int, url: String, imageView: ImageView) {
        GlideApp.with(context).load(url)
                .apply(RequestOptions().override(width, height).centerCrop())
                .into(imageView)
    }

    /**
     * Tells Matisse that animated GIFs are supported.
     */
    override fun supportAnimatedGif(): Boolean {
        return true
    }

    override fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop()
                )
                .into(imageView)
    }

    /**
     * asBitmap decodes only the first frame, so GIF thumbnails appear static.
     */
    override fun loadGifThumbnail(context: Context, resize: Int, placeholder: Drawable, imageView: ImageView, uri: Uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop()
                )
                .into(imageView)
    }

    override fun loadImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context)
                .load(uri)
                .apply(RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                )
                .into(imageView)
    }

    override fun loadGifImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                )
                .into(imageView)
    }

    fun loadGifImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, url: String) {
        // The suffix check is case-sensitive: "a.GIF" takes the static branch.
        if (url.endsWith(".gif")) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(RequestOptions()
                            .override(resizeX, resizeY)
                            .priority(Priority.HIGH)
                            .fitCenter()
                    )
                    .into(imageView)
        } else {
            // Delegates to the width/height String overload, which center-crops instead of
            // fit-centering.
            loadImage(context, resizeX, resizeY, url, imageView)
        }
    }
}
