/*
 * Serves as the app's process-wide Application, so its setup runs before any activity in every
 * process. attachBaseContext installs multidex first, then onCreate stores the instance, starts
 * the IM SDK, and limits push handling, pinyin, the UI kit and the WebView directory setup to the
 * main process. Analytics, ads and the push icon are set up in every process. The companion's
 * context, string and component accessors all read the lateinit instance, so they work only after
 * onCreate has assigned it.
 */
package com.evrarel.boolwallet.base

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.multidex.MultiDex
import com.blankj.utilcode.util.ColorUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.di.component.AppComponent
import com.evrarel.boolwallet.di.component.DaggerAppComponent
import com.evrarel.boolwallet.di.module.AppModule
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.nim.NimMixPushMessageHandler
import com.evrarel.boolwallet.nim.NimOnlineStateContentProvider
import com.evrarel.boolwallet.nim.NimSDKOptionConfig
import com.evrarel.boolwallet.utils.MultiLanguageUtils
import com.evrarel.boolwallet.utils.NimManager
import com.evrarel.boolwallet.utils.UserUtils
import com.google.android.gms.ads.MobileAds
import com.mob.pushsdk.MobPush
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.UIKitOptions
import com.netease.nim.uikit.business.contact.core.query.PinYin
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.mixpush.NIMPushClient
import com.netease.nimlib.sdk.util.NIMUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class AppContext : Application() {

    /**
     * The framework calls this before onCreate, so multidex is in place before code from secondary
     * dex files is loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before any SDK setup so that calls reading AppContext.context during
        // initialization find it; reading it earlier throws UninitializedPropertyAccessException.
        instance = this
        registerActivityLifecycleCallbacks(MultiLanguageUtils.callbacks)
        // An exception anywhere in the IM setup is caught here, so the analytics, ads and push
        // setup below still runs.
        try {

            // SDK初始化
            NIMClient.init(this, UserUtils.getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this))

            // onCreate runs once per app process, so without this check the UI kit and the push
            // handler would also start in helper processes.
            if (NIMUtil.isMainProcess(this)) { // 注意：以下操作必须在主进程中进行
                NIMPushClient.registerMixPushMessageHandler(NimMixPushMessageHandler())
                PinYin.init(this)
                PinYin.validate()
                initUIKit()
                NimUIKit.setOnlineStateContentProvider(NimOnlineStateContentProvider())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From Android P, WebView data directories are kept apart per process with a
                    // suffix; the process name gives each process its own, stable across launches.
                    WebView.setDataDirectorySuffix(Application.getProcessName())
                }
            }
        } catch (e: Exception) {
            // ignore
        }
        // These calls sit outside the try block, so an exception thrown here is not caught.
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,"")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        MobileAds.initialize(this)
        MobPush.setNotifyIcon(R.mipmap.push_logo)
    }

    /**
     * Reached only from the main-process branch; the kit is initialized before NimManager
     * registers listeners and initializes chat.
     */
    private fun initUIKit() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions())

        NimManager.setContactEventListener()
        NimManager.initChat()
    }

    /**
     * Only the cache directory is set; every other option keeps its UIKitOptions default.
     */
    private fun buildUIKitOptions(): UIKitOptions {
        val options = UIKitOptions()

        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this).toString()
        return options
    }

    companion object {
        /**
         * Assigned in onCreate; each accessor below dereferences it.
         */
        private lateinit var instance: AppContext
        val context: Context
            @JvmName("context") get() = instance
        // Kotlin callers use both AppContext.context and AppContext.getContext().
        @JvmStatic fun getContext(): Context = instance
        @JvmStatic fun getString_(resId: Int): String {
            return instance.getString(resId)
        }
        @JvmStatic fun getString_(resId: Int, vararg formatArgs: Any): String {
            return instance.getString(resId, *formatArgs)
        }

        /**
         * Unlike getString_, this goes through ColorUtils rather than the stored instance.
         */
        fun getColor_(resId: Int): Int {
            return ColorUtils.getColor(resId)
        }

        /**
         * Starts null, so readers must handle null.
         */
        var assetsList: List<AssetsListBean>? = null
        private var appComponent: AppComponent? = null
        /**
         * Built on the first call with an AppModule around the application, then the same
         * component is returned on every later call.
         */
        fun getAppComponent(): AppComponent {
            if (appComponent == null) {
                appComponent = DaggerAppComponent.builder()
                    .appModule(AppModule(instance))
                    .build()
            }
            return appComponent!!
        }
    }

}
