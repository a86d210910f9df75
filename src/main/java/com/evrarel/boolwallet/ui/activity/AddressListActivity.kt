/*
 * Builds a tabbed address screen where a MagicIndicator tab strip sits above a ViewPager holding
 * four AddressListFragment pages. Tab titles come from the chain string array.
 * ViewPagerHelper.bind makes pager scrolling move the indicator, and tapping a title sets the
 * pager's current item. Every page receives the same "isFromTrans" flag read from the launching
 * intent, plus its own "pos" index. The back button closes the screen, and the finish button opens
 * AddressActivity.
 */
package com.evrarel.boolwallet.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.fragment.app.Fragment

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.others.ColorTransitionPagerTitleView
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.ui.adapter.FragmentAdapter2
import com.evrarel.boolwallet.ui.fragment.AddressListFragment

import kotlinx.android.synthetic.main.act_address_list.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class AddressListActivity : SimpleActivity() {
    /**
     * Assigned at the start of initEventAndData, before the navigator adapter is attached, because
     * getCount and getTitleView read it; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var titles: Array<out String>
    /**
     * List order is pager order, so page i is the fragment whose "pos" argument is i.
     */
    private val fragments = mutableListOf<Fragment>()
    override fun getLayout(): Int {
        return R.layout.act_address_list
    }

    override fun initEventAndData() {
        titles = resources.getStringArray(R.array.chain)
        magic_indicator.setBackgroundColor(AppContext.getColor_(R.color.white))
        val commonNavigator = CommonNavigator(this)
        // adjustMode spreads the titles evenly across the indicator's width instead of letting the
        // strip scroll.
        commonNavigator.adjustMode = true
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
                    // Only the pager is changed here; because of ViewPagerHelper.bind, the page
                    // change is forwarded back to the indicator.
                    view_pager.currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val simpleIndicator = LinePagerIndicator(context)
                // MODE_WRAP_CONTENT makes the underline as wide as the selected title's content.
                simpleIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                simpleIndicator.colors = AppContext.getColor_(R.color.color2)
                // Converts 2dp to pixels, e.g. on a density-3.0 screen dp2px(2f) gives 6, so the
                // radius is 6f.
                simpleIndicator.roundRadius = ConvertUtils.dp2px(2f).toFloat()
                return simpleIndicator
            }

        }
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, view_pager)
        // This is null when the intent has no extras, and the `?: false` below turns that into
        // false, so each fragment gets a definite boolean.
        val isFromTrans = intent?.extras?.getBoolean("isFromTrans", false)
        // The four pages share one class and differ only in "pos", which runs 0 to 3 and matches
        // their tab position.
        val fragment_1 = AddressListFragment()
        fragment_1.arguments = Bundle().apply {
            putBoolean("isFromTrans", isFromTrans?:false)
            putInt("pos", 0)
        }

        val fragment_2 = AddressListFragment()
        fragment_2.arguments = Bundle().apply {
            putBoolean("isFromTrans", isFromTrans?:false)
            putInt("pos", 1)
        }
        val fragment_3 = AddressListFragment()
        fragment_3.arguments = Bundle().apply {
            putBoolean("isFromTrans", isFromTrans?:false)
            putInt("pos", 2)
        }
        val fragment_4 = AddressListFragment()
        fragment_4.arguments = Bundle().apply {
            putBoolean("isFromTrans", isFromTrans?:false)
            putInt("pos", 3)
        }
        fragments.add(fragment_1)
        fragments.add(fragment_2)
        fragments.add(fragment_3)
        fragments.add(fragment_4)
        // A limit of 4 pages on each side means that, with four pages, none is torn down while
        // swiping.
        view_pager.offscreenPageLimit = 4
        view_pager.adapter = FragmentAdapter2(supportFragmentManager, fragments)
    }

    @SuppressLint("SetTextI18n")
    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t109)
    }
    /**
     * ButterKnife binds this single handler to two views, and it branches on the clicked view's
     * id.
     */
    @OnClick(R.id.iv_back,R.id.tv_finish)
    fun onClick(view:View){
        when(view.id){
            R.id.iv_back->{
                finishActivity()
            }
            R.id.tv_finish->{
                // Starts AddressActivity with page_status 0 in its extras. This activity is not
                // finished, so it stays beneath the new one.
                val bundle = Bundle()
                bundle.putInt("page_status",0)
                ActivityUtils.startActivity(bundle,AddressActivity::class.java)
            }
        }
    }
}
