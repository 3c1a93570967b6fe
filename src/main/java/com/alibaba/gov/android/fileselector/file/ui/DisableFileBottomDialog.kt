/*
 * Displays a bottom sheet with a title, a description and one button that closes it. The layout is
 * inflated and attached once in init, and show(title, desc) fills both texts before opening the
 * sheet.
 */
package com.alibaba.gov.android.fileselector.file.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.gov.android.fileselector.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class DisableFileBottomDialog(context: Context) : BottomSheetDialog(context, R.style.Theme_Design_BottomSheetDialog) {

    var parentView: FrameLayout

    init {
        parentView = layoutInflater.inflate(R.layout.file_selector_disable_file_dialog, null) as FrameLayout
        setContentView(parentView)

        //设置背景色，防止显示默认的白色，如果不设置可以注意看对比效果
        try {
            (parentView.parent as ViewGroup).setBackgroundResource(android.R.color.transparent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        findViewById<TextView>(R.id.tv_iknow)!!.setOnClickListener { dismiss() }
    }

    fun show(title: String, desc: String) {
        findViewById<TextView>(R.id.tv_title)!!.text = title
        findViewById<TextView>(R.id.tv_desc)!!.text = desc
        show()
    }
}
