/*
 * Shows two swipeable tabs of league invitation content, with a MagicIndicator tab strip above a
 * ViewPager. initEventAndData loads the tab titles from the league string array, builds a
 * CommonNavigator whose adapter creates one colour-changing title per entry plus a fixed-width
 * underline, and binds strip and pager with ViewPagerHelper so swipes and tab taps stay in sync.
 * The pager pages are InviteLeagueFragment then HallfameFragment, so tab index i shows page i.
 * initTitle sets the header text and makes the back icon close the screen.
 */
package com.evrarel.boolwallet.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.others.ColorTransitionPagerTitleView
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.ui.adapter.FragmentAdapter
import com.evrarel.boolwallet.ui.fragment.HallfameFragment
import com.evrarel.boolwallet.ui.fragment.InviteLeagueFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 盟主邀请
 */
class LeagueInviteActivity : SimpleActivity() {

    override fun getLayout(): Int {
        return R.layout.act_open_record
    }

    override fun initEventAndData() {
        // titles must be assigned before the navigator adapter is attached, because getCount and
        // getTitleView read it.
        titles = resources.getStringArray(R.array.league)
        findViewById<MagicIndicator>(R.id.magic_indicator).setBackgroundColor(
            AppContext.getColor_(R.color.white)
        )

        val commonNavigator = CommonNavigator(this)
        // Where the selected tab settles while the strip scrolls, as a fraction of the strip's
        // width.
        commonNavigator.scrollPivotX = 0.65f

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {

                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(
                    context, 18, 16
                )
                // Unselected titles use a fixed grey, and the selected one uses color3; the view
                // blends between them while swiping.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#A6ABB0"))
                colorTransitionPagerTitleView.selectedColor = AppContext.getColor_(R.color.color3)
                colorTransitionPagerTitleView.text = titles[index]

                // Tapping a title jumps the pager to that index, and ViewPagerHelper then moves
                // the indicator.
                colorTransitionPagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.view_pager).currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val linePagerIndicator = LinePagerIndicator(context)

                // MODE_EXACTLY draws the underline at exactly lineWidth, which is 40dp here,
                // rather than matching the title width, with 2dp rounded ends.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = ConvertUtils.dp2px(40f).toFloat()
                linePagerIndicator.setColors(AppContext.getColor_(R.color.color2))
                linePagerIndicator.roundRadius = ConvertUtils.dp2px(2f).toFloat()
                return linePagerIndicator
            }

        }

        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer // must after setNavigator, otherwise will get null
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        // A ColorDrawable with no colour set is transparent, so this divider only adds 60dp of
        // space between titles.
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return ConvertUtils.dp2px(60f)
            }
        }

        ViewPagerHelper.bind(findViewById(R.id.magic_indicator), findViewById(R.id.view_pager))

        // Page order must match the order of the league string array, since tab index and page
        // index are used interchangeably.
        fragments.add(InviteLeagueFragment())
        fragments.add(HallfameFragment())
           // A limit of 2 keeps both pages alive when either is shown, so switching tabs does not
           // recreate the fragments.
           findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.view_pager).adapter = FragmentAdapter(supportFragmentManager, fragments)
    }

    /**
     * lateinit is fine here because initEventAndData assigns it before anything reads it. Reading
     * it earlier would throw.
     */
    private lateinit var titles: Array<String>
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t521)

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            finishActivity()
        }
    }
}
