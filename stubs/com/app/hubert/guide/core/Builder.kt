// Stand-in for NewbieGuide: not served by any registry; written from the app's calls.
package com.app.hubert.guide.core

import android.app.Activity
import com.app.hubert.guide.model.GuidePage

/**
 * Collects the pages of one guide. A guide is shown once per label (remembered in shared
 * preferences) unless alwaysShow is set.
 */
class Builder(private val activity: Activity) {
    private var label = ""
    private var alwaysShow = false
    private val pages = ArrayList<GuidePage>()

    fun setLabel(label: String): Builder = apply { this.label = label }

    fun alwaysShow(alwaysShow: Boolean): Builder = apply { this.alwaysShow = alwaysShow }

    fun addGuidePage(page: GuidePage): Builder = apply { pages.add(page) }

    fun show(): Controller {
        val controller = Controller(activity, pages)
        val prefs = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE)
        if (alwaysShow || !prefs.getBoolean(label, false)) {
            controller.show()
            prefs.edit().putBoolean(label, true).apply()
        }
        return controller
    }
}
