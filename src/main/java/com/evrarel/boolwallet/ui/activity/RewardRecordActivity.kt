/*
 * Shows a two-tab record screen whose tab titles and pages are chosen from an intent flag, then
 * links a tab strip to a view pager. initEventAndData fills titles and fragments first, because
 * the navigator adapter reads titles for its count and labels and the pager adapter takes the
 * fragments list; the nth title labels the nth page. Tapping a title moves the pager, and
 * ViewPagerHelper.bind makes the strip follow the pager's scrolling. initTitle sets the heading
 * and the back action.
 */
package com.evrarel.boolwallet.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.ui.adapter.FragmentAdapter
import com.evrarel.boolwallet.ui.fragment.AwardRecordFragment
import com.evrarel.boolwallet.ui.fragment.BoxRecordFragment
import com.evrarel.boolwallet.ui.fragment.GameRecordFragment
import com.evrarel.boolwallet.others.ColorTransitionPagerTitleView

import kotlinx.android.synthetic.main.act_open_record.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/***
     * 奖励记录
     * */
class RewardRecordActivity:SimpleActivity(){

    /**
     * Tab labels; lateinit, so they must be assigned before the navigator adapter first asks for
     * getCount or a title.
     */
    private lateinit var titles:Array<String>

    /**
     * Pages in tab order; its size should match titles so that each tab has a page.
     */
    private val fragments = mutableListOf<Fragment>()


    override fun initEventAndData() {

        // A missing extras bundle and a missing key both yield true, so the box and award records
        // are the default pair.
        val isBoxOpenRecord = intent.extras?.getBoolean("isBoxOpenRecord",true) ?:true

        if (isBoxOpenRecord){
            this.titles = resources.getStringArray(R.array.record)
            fragments.add(BoxRecordFragment())
            fragments.add(AwardRecordFragment())
        }else{
            this.titles = resources.getStringArray(R.array.game_record)
            fragments.add(GameRecordFragment())
            // Two separate GameRecordFragment instances back the two game tabs.
            fragments.add(GameRecordFragment())
        }

        magic_indicator.setBackgroundColor(AppContext.getColor_(R.color.white))
        val commonNavigator = CommonNavigator(this@RewardRecordActivity)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter(){
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context,18,16)
                simplePagerTitleView.normalColor = Color.parseColor("#A6ABB0")
                simplePagerTitleView.selectedColor = AppContext.getColor_(R.color.color3)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setOnClickListener {
                    // index is the tab's position, so tapping tab n selects page n.
                    view_pager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // With MODE_EXACTLY the line is a fixed 40dp instead of the title's width,
                // converted to pixels for the current screen density.
                indicator.lineWidth = ConvertUtils.dp2px(40f).toFloat()
                indicator.setColors(AppContext.getColor_(R.color.color2))
                indicator.roundRadius = ConvertUtils.dp2px(2f).toFloat()
                return indicator
            }
        }
        magic_indicator.navigator = commonNavigator
        val titleContainer: LinearLayout = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // An empty ColorDrawable draws nothing, so overriding its intrinsic width turns it into a
        // 60dp gap, and SHOW_DIVIDER_MIDDLE places that gap only between neighbouring titles.
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return ConvertUtils.dp2px(60f)
            }
        }
        ViewPagerHelper.bind(magic_indicator,view_pager)
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        view_pager.offscreenPageLimit = 2
        view_pager.adapter = FragmentAdapter(supportFragmentManager, fragments)

    }

    override fun initTitle() {
        super.initTitle()

        tv_title.text = getString(R.string.t434)
        // The back arrow closes the screen through the base class's finishActivity.
        iv_back.setOnClickListener {
            finishActivity()
        }

    }

    override fun getLayout(): Int = R.layout.act_open_record

}
