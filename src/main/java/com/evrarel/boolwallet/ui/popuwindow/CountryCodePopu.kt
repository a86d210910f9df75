/*
 * Builds its content in code: the popu_country_code frame with a WrapRecyclerView added inside it.
 * The list is backed by a CountryCodeAdapter over a copy of codes. A tap reads codes[position]
 * from the original list, so that list and the copy must keep the same order. The popup spans the
 * full width and is focusable.
 */
package com.evrarel.boolwallet.ui.popuwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.CountryCodeEntity
import com.evrarel.boolwallet.ui.adapter.CountryCodeAdapter
import com.evrarel.boolwallet.ui.view.WrapRecyclerView

/**
 * Drop-down list of the dialing codes it is given; tapping one reports it to onSelect and closes
 * the list.
 */
class CountryCodePopu(
    context: Context,
    codes: List<CountryCodeEntity>,
    private val onSelect: (CountryCodeEntity) -> Unit
) : PopupWindow(context) {

    private val recyclerView: WrapRecyclerView = WrapRecyclerView(context)

    init {
        // The layout's root must be a FrameLayout, or this cast throws.
        val root = LayoutInflater.from(context).inflate(R.layout.popu_country_code, null) as FrameLayout
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = CountryCodeAdapter(codes.toMutableList())
        recyclerView.setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // onSelect runs before dismiss, so the popup is still showing when the caller
                // receives the choice.
                onSelect(codes[position])
                dismiss()
            }
        })
        root.addView(recyclerView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        contentView = root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // At most about eight rows high; the list scrolls beyond that.
        height = if (codes.size > 8) ConvertUtils.dp2px(320f) else ViewGroup.LayoutParams.WRAP_CONTENT
        // A background is what lets an outside touch dismiss the popup.
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isOutsideTouchable = true
        isFocusable = true
    }
}
