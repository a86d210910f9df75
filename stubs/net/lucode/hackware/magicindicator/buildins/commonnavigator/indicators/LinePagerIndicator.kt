// Stand-in for MagicIndicator: not served by any registry; written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * A line under the selected title that slides to the next one as the pager scrolls. Its width is
 * the title's (MODE_MATCH_EDGE), the title text's (MODE_WRAP_CONTENT) or [lineWidth] (MODE_EXACTLY).
 */
class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }

    private val density = context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()
    private var positions: List<PositionData> = emptyList()
    private var colorList: List<Int> = listOf(Color.BLACK)
    private var yOffset = 0f

    var mode = MODE_MATCH_EDGE
    var lineHeight = 3 * density
    var lineWidth = 0f
    var roundRadius = 0f
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()

    /** The line colour (the first one when several are set). */
    var colors: Int
        get() = colorList[0]
        set(value) = setColors(value)

    /** One colour per page, repeated when there are more pages than colours. */
    fun setColors(vararg colors: Int) {
        if (colors.isNotEmpty()) colorList = colors.toList()
        invalidate()
    }

    fun setYOffset(offset: Float) {
        yOffset = offset
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (rect.width() <= 0f) return
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        val cur = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        val (sl, sr) = edges(cur)
        val (el, er) = edges(next)
        rect.left = sl + (el - sl) * startInterpolator.getInterpolation(positionOffset)
        rect.right = sr + (er - sr) * endInterpolator.getInterpolation(positionOffset)
        rect.bottom = height - yOffset
        rect.top = rect.bottom - lineHeight
        paint.color = if (positionOffset < 0.5f) colorList[position.coerceAtLeast(0) % colorList.size]
        else colorList[(position + 1) % colorList.size]
        invalidate()
    }

    private fun edges(p: PositionData): Pair<Float, Float> = when (mode) {
        MODE_WRAP_CONTENT -> Pair(p.contentLeft.toFloat(), p.contentRight.toFloat())
        MODE_EXACTLY -> Pair(p.horizontalCenter() - lineWidth / 2, p.horizontalCenter() + lineWidth / 2)
        else -> Pair(p.left.toFloat(), p.right.toFloat())
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = ArrayList(dataList)
    }
}
