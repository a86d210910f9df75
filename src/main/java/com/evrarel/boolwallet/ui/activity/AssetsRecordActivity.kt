/*
 * Shows a record screen with tabs from the assets_record string array in a MagicIndicator strip
 * above a ViewPager of five record fragments. Unlike a full-width strip, the navigator keeps its
 * default non-adjust mode, and a 20dp divider is placed between titles. Title taps and pager
 * swipes stay in sync through ViewPagerHelper.bind. The back button finishes the activity.
 */
package com.evrarel.boolwallet.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import butterknife.OnClick

import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.others.ColorTransitionPagerTitleView
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.ui.adapter.FragmentAdapter
import com.evrarel.boolwallet.ui.fragment.AirExRecordFragment
import com.evrarel.boolwallet.ui.fragment.AssetsExRecordFragment
import com.evrarel.boolwallet.ui.fragment.AssetsRecordFragment
import com.evrarel.boolwallet.ui.fragment.FreezeProfitRecordFragment

import kotlinx.android.synthetic.main.act_assets_record.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class AssetsRecordActivity : SimpleActivity() {
    private lateinit var titles: Array<out String>
    private val fragments = mutableListOf<Fragment>()
    override fun getLayout(): Int {
        return R.layout.act_assets_record
    }

    override fun initEventAndData() {
        titles = resources.getStringArray(R.array.assets_record)
        magic_indicator.setBackgroundColor(AppContext.getColor_(R.color.white))
        // adjustMode is left at its default of false, so titles keep their natural widths and the
        // strip can scroll horizontally.
        val commonNavigator = CommonNavigator(this)

        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context,Gravity.CENTER,15)
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#A6ABB0")
                colorTransitionPagerTitleView.selectedColor = AppContext.getColor_(R.color.color3)
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.setOnClickListener {
                    // Changing the pager item is enough, because the bind call forwards the new
                    // page to the indicator.
                    view_pager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val simpleIndicator = LinePagerIndicator(context)
                simpleIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                simpleIndicator.colors = AppContext.getColor_(R.color.color2)
                // 2dp becomes pixels by screen density, e.g. density 2.0 gives 4, so the radius is
                // 4f.
                simpleIndicator.roundRadius = ConvertUtils.dp2px(2f).toFloat()
                return simpleIndicator
            }

        }

        // CommonNavigator creates its titleContainer when it is attached to the indicator, so the
        // divider setup below must come after this assignment.
        magic_indicator.navigator = commonNavigator
        // Transparent divider that spaces the tab titles apart
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // A ColorDrawable with no color draws nothing. LinearLayout sizes a divider between
        // horizontal children by its intrinsic width, so overriding it to dp2px(20f) puts that gap
        // between titles.
        commonNavigator.titleContainer.dividerDrawable = object : ColorDrawable(){
            override fun getIntrinsicWidth(): Int {
                return ConvertUtils.dp2px(20f)
            }
        }
        ViewPagerHelper.bind(magic_indicator, view_pager)

        // Position i in this list is shown under titles[i]. The first two positions are separate
        // AssetsRecordFragment instances created without arguments.
        fragments.add(AssetsRecordFragment())
        fragments.add(AssetsRecordFragment())
        fragments.add(AssetsExRecordFragment())
        fragments.add(AirExRecordFragment())
        fragments.add(FreezeProfitRecordFragment())
        // With five pages and a limit of 4, every other page stays attached even from the first or
        // last tab.
        view_pager.offscreenPageLimit = 4
        view_pager.adapter = FragmentAdapter(supportFragmentManager, fragments)
    }

    @OnClick(R.id.iv_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
        }
    }

    override fun initTitle() {
        super.initTitle()
        // Sets the toolbar title after super.initTitle() has run.
        tv_title.text = getString(R.string.t578)
    }
}
