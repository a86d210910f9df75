// Stand-in for MagicIndicator: not served by any registry; written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * Tab strip: a row of the adapter's title views with its indicator drawn over them. In adjust mode
 * the titles share the width; otherwise the row scrolls and keeps the selected title at
 * [scrollPivotX] of the width. The views are built when the navigator is set on a MagicIndicator.
 */
class CommonNavigator(context: Context) : FrameLayout(context) {
    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            field = value
            if (attached) build()
        }
    var adjustMode = false
    var scrollPivotX = 0.5f

    lateinit var titleContainer: LinearLayout
        private set

    private var attached = false
    private var scrollView: HorizontalScrollView? = null
    private var indicator: IPagerIndicator? = null
    private val positions = ArrayList<PositionData>()
    private var currentIndex = 0
    private var lastPosition = 0
    private var lastOffset = 0f

    fun onAttachToMagicIndicator() {
        attached = true
        build()
    }

    private fun build() {
        removeAllViews()
        val content = FrameLayout(context)
        titleContainer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        content.addView(titleContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (adjustMode) {
            scrollView = null
            addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        } else {
            val sv = HorizontalScrollView(context).apply { isHorizontalScrollBarEnabled = false }
            sv.addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
            scrollView = sv
            addView(sv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        val a = adapter ?: return
        val count = a.getCount()
        for (i in 0 until count) {
            val title = a.getTitleView(context, i) as? View ?: continue
            val lp = if (adjustMode) LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            titleContainer.addView(title, lp)
        }
        indicator = a.getIndicator(context)
        (indicator as? View)?.let {
            content.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        if (currentIndex >= count) currentIndex = 0
        updateSelection()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!attached) return
        positions.clear()
        for (i in 0 until titleContainer.childCount) {
            val v = titleContainer.getChildAt(i)
            var cl = v.left
            var cr = v.right
            if (v is TextView && v.text != null) {
                val w = v.paint.measureText(v.text.toString()).toInt()
                val center = v.left + v.width / 2
                cl = center - w / 2
                cr = center + w / 2
            }
            positions.add(PositionData(v.left, v.top, v.right, v.bottom, cl, cr))
        }
        indicator?.onPositionDataProvide(positions)
        indicator?.onPageScrolled(lastPosition, lastOffset, 0)
        if (changed) scrollToSelected(false)
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        lastPosition = position
        lastOffset = positionOffset
        if (!attached) return
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        val count = titleContainer.childCount
        if (positionOffset > 0f && position + 1 < count) {
            (titleContainer.getChildAt(position) as? IPagerTitleView)?.onLeave(position, count, positionOffset, true)
            (titleContainer.getChildAt(position + 1) as? IPagerTitleView)?.onEnter(position + 1, count, positionOffset, true)
        }
    }

    fun onPageSelected(position: Int) {
        currentIndex = position
        if (positions.isEmpty()) lastPosition = position
        if (!attached) return
        indicator?.onPageSelected(position)
        updateSelection()
        scrollToSelected(true)
    }

    fun onPageScrollStateChanged(state: Int) {
        indicator?.onPageScrollStateChanged(state)
    }

    private fun updateSelection() {
        val count = titleContainer.childCount
        for (i in 0 until count) {
            val t = titleContainer.getChildAt(i) as? IPagerTitleView ?: continue
            if (i == currentIndex) t.onSelected(i, count) else t.onDeselected(i, count)
        }
    }

    private fun scrollToSelected(smooth: Boolean) {
        val sv = scrollView ?: return
        val v = titleContainer.getChildAt(currentIndex) ?: return
        val x = (v.left + v.width / 2 - sv.width * scrollPivotX).toInt().coerceAtLeast(0)
        if (smooth) sv.smoothScrollTo(x, 0) else sv.scrollTo(x, 0)
    }
}
