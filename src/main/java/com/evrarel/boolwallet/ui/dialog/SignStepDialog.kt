/*
 * Builds a seven-slot sign-in progress dialog from a day count passed as a string, filling a
 * progress bar, seven step icons, top labels and bottom labels. The init block picks one of three
 * layouts: day 7 is a full week, days below 7 fill the steps so far, and days above 7 show a
 * rolling window dated around today. show() then passes 0.82 to BaseDialog's setScaleWidth.
 */
package com.evrarel.boolwallet.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.myui.dialog.MyDialog
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.utils.BigDecimalUtil

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar

class SignStepDialog(context: Context, day: String):BaseDialog(context) {

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sign, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        rootView.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        val tvTopArr = arrayOf(rootView.findViewById<TextView>(R.id.tvTop1), rootView.findViewById<TextView>(R.id.tvTop2),
                rootView.findViewById<TextView>(R.id.tvTop3), rootView.findViewById<TextView>(R.id.tvTop4), rootView.findViewById<TextView>(R.id.tvTop5),
                rootView.findViewById<TextView>(R.id.tvTop6), rootView.findViewById<TextView>(R.id.tvTop7))
        val ivArr = arrayOf(rootView.findViewById<ImageView>(R.id.iv1), rootView.findViewById<ImageView>(R.id.iv2),
                rootView.findViewById<ImageView>(R.id.iv3), rootView.findViewById<ImageView>(R.id.iv4), rootView.findViewById<ImageView>(R.id.iv5),
                rootView.findViewById<ImageView>(R.id.iv6), rootView.findViewById<ImageView>(R.id.iv7))
        val tvBtmArr = arrayOf(rootView.findViewById<TextView>(R.id.tvBtm1), rootView.findViewById<TextView>(R.id.tvBtm2),
                rootView.findViewById<TextView>(R.id.tvBtm3), rootView.findViewById<TextView>(R.id.tvBtm4), rootView.findViewById<TextView>(R.id.tvBtm5),
                rootView.findViewById<TextView>(R.id.tvBtm6), rootView.findViewById<TextView>(R.id.tvBtm7))
        // toInt throws NumberFormatException when day is not a plain integer, so the caller must
        // pass a numeric string; the raw string, not iDay, fills tvSignDay.
        val iDay = day.toInt()
        rootView.findViewById<TextView>(R.id.tvSignDay).text = AppContext.context.getString(R.string.t423, day)
        //设置日期
        tvTopArr.forEachIndexed { index, textView ->
            textView.text = AppContext.context.getString(R.string.t423, (index + 1).toString())
        }
        when{
            iDay==7 -> {
                rootView.findViewById<ZzHorizontalProgressBar>(R.id.pb).progress = 100
                for (i in 0..6){
                    ivArr[i].isSelected = true
                }
                rootView.findViewById<TextView>(R.id.tvAddPoint).text = "+70"
            }
            iDay<7 -> {
                // Progress is day/7 kept to two decimals, times 100 with no decimals; for day "4"
                // this is 0.57 × 100 = 57, then 47 after the step below.
                var progress = BigDecimalUtil.mul((BigDecimalUtil.div(day, "7", 2)), "100",0).toInt()
                // Days 1 to 4 lose 10 progress points; day 0 gives 0 - 10 = -10.
                if (iDay<=4)progress -= 10
                rootView.findViewById<ZzHorizontalProgressBar>(R.id.pb).progress = progress
                // Each icon before the current day is marked selected, and the icon at iDay - 1
                // gets the ico_now_sign image; for day 4, icons 0 to 2 are selected and icon 3
                // shows that image.
                ivArr.forEachIndexed { index, imageView ->
                    when{
                        index<iDay -> {
                            when{
                                index == iDay -1 ->{
                                    imageView.setImageResource(R.mipmap.ico_now_sign)
                                }
                                else -> imageView.isSelected = true
                            }
                        }
                    }
                }
                // Awards 10 points per day; for day 4 this shows "+40", and iDay below 7 makes % 7
                // leave the value unchanged.
                rootView.findViewById<TextView>(R.id.tvAddPoint).text = "+${iDay%7*10}"
            }
            else -> {
                // For more than 7 days the reward stays at 70, slot 4 and slot 7 get other
                // drawables, and the first four slots are marked selected.
                rootView.findViewById<TextView>(R.id.tvAddPoint).text = "+70"
                rootView.findViewById<ImageView>(R.id.iv4).setImageResource(R.drawable.selector_7)
                rootView.findViewById<ImageView>(R.id.iv7).setImageResource(R.drawable.selector_sign_step)
                ivArr.forEachIndexed { index, imageView ->
                    if (index<4)imageView.isSelected = true
                }
                rootView.findViewById<ZzHorizontalProgressBar>(R.id.pb).progress = 50
                // Slots 0 to 3 show dates 3, 2, 1 and 0 days before now in "MM.dd" form, so slot 3
                // is today; 86400000 is one day in milliseconds.
                tvTopArr.forEachIndexed { index, textView ->
                    if (index<=3)textView.text = TimeUtils.millis2String(TimeUtils.getNowMills()-(86400000*(3-index)), "MM.dd")
                }
                // Slots 4 to 6 show dates 1, 2 and 3 days after now.
                tvTopArr.forEachIndexed { index, textView ->
                    if (index>3)textView.text = TimeUtils.millis2String(TimeUtils.getNowMills()+(86400000*(index-3)), "MM.dd")
                }
                // Every bottom label starts at 70, and days 8 and 9 then overwrite the first
                // slots.
                for (i in 0..6){
                    tvBtmArr[i].text = "70"
                }
                if (iDay == 8){
                    rootView.findViewById<TextView>(R.id.tvBtm1).text = "50"
                    rootView.findViewById<TextView>(R.id.tvBtm2).text = "60"
                }else if (iDay == 9){
                    rootView.findViewById<TextView>(R.id.tvBtm1).text = "60"
                }
            }
        }
    }

    override fun show() {
        super.show()
        setScaleWidth(0.82)
    }
}
