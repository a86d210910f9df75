package com.evrarel.boolwallet.myview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.evrarel.boolwallet.R

/**
 * Bottom tab bar of the main screen: one item (icon, title, unread badge) per entry of
 * R.array.bottom_bar_titles. Tapping an item shows the page of the same index in the bound
 * ViewPager, and paging selects the matching item.
 */
class BottomBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val items = mutableListOf<View>()
    private var viewPager: ViewPager? = null
    private val normalColor = ContextCompat.getColor(context, R.color.bottom_bar_normal)
    private val selectedColor = ContextCompat.getColor(context, R.color.bottom_bar_selected)

    var currentItem: Int = 0
        set(value) {
            if (value < 0 || value >= items.size) return
            field = value
            items.forEachIndexed { i, item -> setItemSelected(item, i == value) }
            viewPager?.let { if (it.currentItem != value) it.setCurrentItem(value, false) }
        }

    init {
        orientation = HORIZONTAL
        val titles = resources.getStringArray(R.array.bottom_bar_titles)
        val inflater = LayoutInflater.from(context)
        for (title in titles) {
            val item = inflater.inflate(R.layout.item_bottom_bar, this, false)
            item.findViewById<TextView>(R.id.tv_text).text = title
            item.findViewById<LottieAnimationView>(R.id.iv_icon).setImageResource(R.drawable.shape_bottom_bar_icon)
            item.findViewById<View>(R.id.tv_unred_num).visibility = View.GONE
            item.setOnClickListener { currentItem = items.indexOf(item) }
            addView(item, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            items.add(item)
        }
        currentItem = 0
    }

    fun setViewPager(pager: ViewPager) {
        viewPager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentItem = position
            }
        })
        currentItem = pager.currentItem
    }

    /** Icon view of the item at index. */
    fun getAnimationView(index: Int): LottieAnimationView =
        items[index].findViewById(R.id.iv_icon)

    /** Drops the item at index; the later items move up one place. */
    fun removeItem(index: Int) {
        if (index < 0 || index >= items.size) return
        removeView(items.removeAt(index))
        currentItem = currentItem.coerceAtMost(items.size - 1)
    }

    /** Shows count on the item's badge (99+ above 99); 0 or less hides it. */
    fun setUnread(index: Int, count: Int) {
        if (index < 0 || index >= items.size) return
        val badge = items[index].findViewById<TextView>(R.id.tv_unred_num)
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
        badge.text = if (count > 99) "99+" else count.toString()
    }

    private fun setItemSelected(item: View, selected: Boolean) {
        item.isSelected = selected
        val color = if (selected) selectedColor else normalColor
        item.findViewById<TextView>(R.id.tv_text).setTextColor(color)
        item.findViewById<LottieAnimationView>(R.id.iv_icon).setColorFilter(color)
    }
}
