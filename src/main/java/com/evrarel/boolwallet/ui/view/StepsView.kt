package com.evrarel.boolwallet.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * Row of steps joined by a bar: one dot per label, the dots and bar up to the completed position
 * drawn in the progress colour, the rest in the bar colour; non-null labels are written under
 * their dots. Setters return the view so they can be chained; drawView() repaints.
 */
class StepsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var labels: Array<String?> = arrayOf()
    private var barColor = Color.LTGRAY
    private var progressColor = Color.BLUE
    private val labelColor = Color.GRAY
    private var completedPosition = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)

    fun setLabels(labels: Array<String?>): StepsView {
        this.labels = labels
        return this
    }

    fun setBarColorIndicator(color: Int): StepsView {
        barColor = color
        return this
    }

    fun setProgressColorIndicator(color: Int): StepsView {
        progressColor = color
        return this
    }

    /** Index of the last completed step; steps 0..position are highlighted. */
    fun setCompletedPosition(position: Int): StepsView {
        completedPosition = position
        return this
    }

    fun drawView() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hasLabels = labels.any { !it.isNullOrEmpty() }
        val wanted = (dp(12f) + if (hasLabels) dp(20f) else 0f).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val n = labels.size
        if (n == 0) return
        val radius = dp(5f)
        val left = paddingLeft + radius
        val right = width - paddingRight - radius
        val cy = paddingTop + radius + dp(1f)
        val step = if (n > 1) (right - left) / (n - 1) else 0f
        val done = completedPosition.coerceIn(0, n - 1)
        // bar: highlighted up to the completed dot, plain after it
        paint.strokeWidth = dp(3f)
        paint.color = barColor
        canvas.drawLine(left, cy, right, cy, paint)
        paint.color = progressColor
        canvas.drawLine(left, cy, left + step * done, cy, paint)
        paint.textSize = dp(12f)
        paint.textAlign = Paint.Align.CENTER
        for (i in 0 until n) {
            val cx = if (n > 1) left + step * i else (left + right) / 2
            paint.color = if (i <= done) progressColor else barColor
            canvas.drawCircle(cx, cy, radius, paint)
            val label = labels[i]
            if (!label.isNullOrEmpty()) {
                paint.color = if (i <= done) progressColor else labelColor
                canvas.drawText(label, cx, cy + radius + dp(14f), paint)
            }
        }
    }
}
