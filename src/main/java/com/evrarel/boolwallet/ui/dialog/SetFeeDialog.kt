/*
 * Fee picker sheet with two pages in a ViewPager: PreSetView at index 0 and CustomSetView at index
 * 1. Both pages get the same fees, asset, presenter and optional BTC build data. Each page reports
 * back through a ValueCallback: 0 switches to the other page, and any other value closes the
 * dialog. Tapping the root view also dismisses it.
 */
package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.http.model.SuggestFeesBean
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.http.model.response.BtcBuilderBean
import com.evrarel.boolwallet.ui.adapter.ViewPagerAdapter
import com.evrarel.boolwallet.ui.presenter.TransferPresenter
import com.evrarel.boolwallet.ui.view.CustomSetView
import com.evrarel.boolwallet.ui.view.PreSetView

class SetFeeDialog(context: Context, suggestFees: SuggestFeesBean, assetsListBean: AssetsListBean,
                   presenter: TransferPresenter, buildBtc: BtcBuilderBean?) : BaseDialog(context) {

    /**
     * Page order in this list is the ViewPager index that the callbacks below switch to.
     */
    private var views: MutableList<View> = ArrayList()

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_set_fee, null);
        dialog = MyDialog(context, R.style.ActionSheetDialogStyle, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }
        val lp = window?.attributes
        lp?.x = 0 // 新位置X坐标
        lp?.y = 0 // 新位置Y坐标
        window?.attributes = lp
        rootView.findViewById<TextView>(R.id.dialog_title).text = AppContext.getString_(R.string.t95)
        // Clicks that reach the root view close the sheet; clicks consumed by clickable child
        // views never get here.
        rootView.setOnClickListener{dismiss()}

        val preSetView =  PreSetView(context)
        preSetView.setContent(suggestFees, assetsListBean, presenter, buildBtc)
        preSetView.setCallBack(object : ValueCallback<Int> {
            override fun onReceiveValue(value: Int?) {
                // For example, value 0 moves to the custom page at index 1, while 1 or null
                // dismisses.
                if(value == null || value != 0){
                    dismiss()
                }else {
                    rootView.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1)
                }
            }
        })

        val customSetView = CustomSetView(context)
        customSetView.setContent(suggestFees, assetsListBean, presenter, buildBtc)
        customSetView.setCallBack(object : ValueCallback<Int> {
            override fun onReceiveValue(value: Int?) {
                // Mirror of the preset callback: 0 returns to the preset page at index 0, and
                // anything else dismisses.
                if(value == null || value != 0){
                    dismiss()
                }else {
                    rootView.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0)
                }
            }
        })

        views.add(preSetView)
        views.add(customSetView)

        // The adapter is created after both pages are added, so it sees exactly two pages.
        var adapter = ViewPagerAdapter(views)
        rootView.findViewById<ViewPager>(R.id.view_pager).setAdapter(adapter)
    }



    override fun show() {
        super.show()
        setScaleWidth(1.0)
    }

}
