package com.evrarel.boolwallet.ui.popuwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import butterknife.ButterKnife
import butterknife.OnClick

import com.evrarel.boolwallet.R

/**
 * Drop-down menu of the treasury screen with two entries, assets record and token record; a tap
 * is passed to the listener and closes the menu.
 */
class RecordMeanWindow(context: Context, private val listener: OnMeanClickListener) : PopupWindow(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popu_record_mean, null)
        contentView = view
        ButterKnife.bind(this, view)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        // A background lets an outside touch dismiss the popup; transparent keeps the layout's look.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true
    }

    @OnClick(R.id.tvAssetsRecord, R.id.tvTokenRecord)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvAssetsRecord -> listener.onClickAssets()
            R.id.tvTokenRecord -> listener.onClickToken()
        }
        dismiss()
    }

    interface OnMeanClickListener {
        fun onClickAssets()
        fun onClickToken()
    }
}
