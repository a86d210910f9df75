/*
 * The choice lives in one private preferences file that is read again on every call, so no
 * in-memory state is shared between storing and applying. changeLanguage updates only the context
 * it is given and the application context. Activities created afterwards pick up the choice only
 * if the Application has registered callbacks.
 */
package com.evrarel.boolwallet.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import java.util.Locale

/**
 * The app's own language choice: changeLanguage() stores it and applies it to the given context;
 * callbacks (registered by the Application) apply it to every activity as it is created. With no
 * choice stored the system locale is used.
 */
object MultiLanguageUtils {
    private const val PREFS = "multi_language"
    private const val KEY_LANGUAGE = "language"
    private const val KEY_COUNTRY = "country"

    /**
     * Falls back to the JVM default locale, which applyLanguage itself replaces once a choice is
     * stored.
     */
    fun getAppLocale(context: Context): Locale = storedLocale(context) ?: Locale.getDefault()

    /**
     * Reads through the application context so that every caller sees the same preferences.
     */
    private fun storedLocale(context: Context): Locale? {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val language = prefs.getString(KEY_LANGUAGE, null)
        // A missing or empty language counts as no choice. A missing country gives a language-only
        // locale such as Locale("en", "").
        if (language.isNullOrEmpty()) return null
        return Locale(language, prefs.getString(KEY_COUNTRY, "") ?: "")
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory preferences at once, so the
     * storedLocale call inside applyLanguage already sees the new values.
     */
    fun changeLanguage(context: Context, language: String, country: String) {
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, language)
            .putString(KEY_COUNTRY, country)
            .apply()
        applyLanguage(context)
        // Also updates the application-level resources, so strings loaded through the application
        // context switch too.
        applyLanguage(context.applicationContext)
    }

    @Suppress("DEPRECATION")
    private fun applyLanguage(context: Context) {
        val locale = storedLocale(context) ?: return
        val resources = context.resources
        val config = resources.configuration
        // Skips the work when the locale already matches, as it usually does when each new
        // activity is created.
        if (config.locale == locale) return
        // This also changes the JVM default, which affects formatting that does not name a locale.
        Locale.setDefault(locale)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    val callbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Dispatched from the activity's super.onCreate, so layouts inflated after that call
            // use the stored locale.
            applyLanguage(activity)
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
