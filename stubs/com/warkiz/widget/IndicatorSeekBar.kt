// Stand-in for IndicatorSeekBar: not served by any registry; written from the app's calls.
package com.warkiz.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar
import kotlin.math.roundToInt

/**
 * A seek bar over a float range [min]..[max] in steps of 1 from [min]. It wraps a platform
 * SeekBar (whose progress is an int from 0), because the progress here is a Float.
 */
class IndicatorSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val bar = SeekBar(context)
    private var value = 0f

    var onSeekChangeListener: OnSeekChangeListener? = null

    var min = 0f
        set(v) {
            field = v
            if (max < v) max = v
            bar.max = (max - min).roundToInt()
            progress = value
        }

    var max = 100f
        set(v) {
            field = if (v < min) min else v
            bar.max = (field - min).roundToInt()
            progress = value
        }

    /** The value, clamped to [min]..[max]. */
    var progress: Float
        get() = value
        set(v) {
            value = v.coerceIn(min, max)
            bar.progress = (value - min).roundToInt()
        }

    init {
        bar.max = (max - min).roundToInt()
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, p: Int, fromUser: Boolean) {
                if (!fromUser) return
                value = (min + p).coerceAtMost(max)
                onSeekChangeListener?.onSeeking(SeekParams(this@IndicatorSeekBar, value.roundToInt(), value, true))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                onSeekChangeListener?.onStartTrackingTouch(this@IndicatorSeekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSeekChangeListener?.onStopTrackingTouch(this@IndicatorSeekBar)
            }
        })
    }
}
