package com.evrarel.boolwallet.utils

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatDelegate

/**
 * Keeps the chosen ThemeMode in preferences and applies it: MODE_ALWAYS_ON is the normal (light)
 * look, MODE_ALWAYS_OFF the dark one (see ThemeMode).
 */
class NightModeUtils private constructor(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("night_mode", Context.MODE_PRIVATE)

    fun getThemeMode(): ThemeMode =
        ThemeMode.parseOfInt(prefs.getInt(KEY_MODE, ThemeMode.MODE_ALWAYS_ON.intValue))

    fun setThemeMode(mode: ThemeMode) {
        prefs.edit().putInt(KEY_MODE, mode.intValue).apply()
        AppCompatDelegate.setDefaultNightMode(
            if (mode == ThemeMode.MODE_ALWAYS_OFF) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
    }

    /**
     * Dark status-bar icons on the light look, light icons on the dark one.
     */
    fun setStatusBarDarkFont(activity: Activity) {
        val decor = activity.window.decorView
        @Suppress("DEPRECATION")
        decor.systemUiVisibility = if (getThemeMode() == ThemeMode.MODE_ALWAYS_ON) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    companion object {
        private const val KEY_MODE = "theme_mode"
        private var instance: NightModeUtils? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): NightModeUtils {
            return instance ?: NightModeUtils(context).also { instance = it }
        }
    }
}
