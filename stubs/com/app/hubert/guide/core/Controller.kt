// Stand-in for NewbieGuide: not served by any registry; written from the app's calls.
package com.app.hubert.guide.core

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.app.hubert.guide.model.GuidePage

/** Shows the guide's pages one at a time as an overlay on the activity's content view. */
class Controller(private val activity: Activity, private val pages: List<GuidePage>) {
    private var overlay: GuideLayout? = null
    var current = -1
        private set

    fun show() {
        if (pages.isNotEmpty()) showPage(0)
    }

    /** Replaces the overlay with page [position]; throws when there is no such page. */
    fun showPage(position: Int) {
        require(position in pages.indices) { "no guide page $position" }
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        overlay?.let { content.removeView(it) }
        val layout = GuideLayout(activity, pages[position], this)
        content.addView(layout, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        overlay = layout
        current = position
    }

    /** Goes to the next page, or removes the guide after the last one. */
    internal fun next() {
        if (current + 1 < pages.size) showPage(current + 1) else remove()
    }

    fun remove() {
        overlay?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
        current = -1
    }
}
