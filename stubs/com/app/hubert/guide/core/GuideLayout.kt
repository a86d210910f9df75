// Stand-in for NewbieGuide: not served by any registry; written from the app's calls.
package com.app.hubert.guide.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.app.hubert.guide.model.GuidePage

/**
 * One guide page on screen: a dimmed layer with rounded holes over the highlighted views, and each
 * highlight's tip layout placed beside its hole.
 */
@SuppressLint("ViewConstructor")
class GuideLayout(context: Context, private val page: GuidePage, private val controller: Controller) :
    FrameLayout(context) {
    private val holes = Path()

    init {
        setWillNotDraw(false)
        isClickable = true
        setOnClickListener { if (page.everywhereCancelable) controller.next() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post { placeHighlights() }
    }

    private fun placeHighlights() {
        if (!isAttachedToWindow) return
        holes.reset()
        val origin = IntArray(2).also { getLocationInWindow(it) }
        for (h in page.highlights) {
            val loc = IntArray(2).also { h.view.getLocationInWindow(it) }
            val r = Rect(loc[0] - origin[0], loc[1] - origin[1], 0, 0)
            r.right = r.left + h.view.width
            r.bottom = r.top + h.view.height
            holes.addRoundRect(RectF(r), h.round.toFloat(), h.round.toFloat(), Path.Direction.CW)
            val guide = h.options.relativeGuide ?: continue
            val tip = LayoutInflater.from(context).inflate(guide.layout, this, false)
            val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            when (guide.gravity) {
                Gravity.TOP -> {
                    lp.gravity = Gravity.BOTTOM
                    lp.bottomMargin = height - r.top + guide.padding
                }
                Gravity.LEFT, Gravity.START -> {
                    lp.width = LayoutParams.WRAP_CONTENT
                    lp.gravity = Gravity.END
                    lp.rightMargin = width - r.left + guide.padding
                    lp.topMargin = r.top
                }
                Gravity.RIGHT, Gravity.END -> {
                    lp.width = LayoutParams.WRAP_CONTENT
                    lp.leftMargin = r.right + guide.padding
                    lp.topMargin = r.top
                }
                else -> lp.topMargin = r.bottom + guide.padding
            }
            addView(tip, lp)
            guide.onLayoutInflated(tip, controller)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        if (Build.VERSION.SDK_INT >= 26) canvas.clipOutPath(holes)
        else @Suppress("DEPRECATION") canvas.clipPath(holes, Region.Op.DIFFERENCE)
        canvas.drawColor(page.backgroundColor)
        canvas.restore()
    }
}
