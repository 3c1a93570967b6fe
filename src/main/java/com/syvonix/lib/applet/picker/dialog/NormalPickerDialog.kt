/*
 * Shows a single-wheel list picker in a dialog and reports the chosen index. initView fills the
 * wheel from levelModelList, styles it and wires the title row and buttons. It then presets
 * selectedPosition and labels root with the selected item's text. Confirm passes
 * wv.selectedPosition to onConfirm and dismisses; cancelling reaches onCancel through the cancel
 * listener.
 */
package com.syvonix.lib.applet.picker.dialog

import android.content.Context
import android.view.View

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.pageview.component.picker.formatter.PlainTextFormatter
import com.syvonix.lib.applet.pageview.component.picker.model.LinkageItem

// View look-ups of layout fin_applet_normal_picker_dialog (formerly kotlinx.android.synthetic)
private val NormalPickerDialog.root: com.syvonix.lib.applet.widget.OrientationListenLayout get() = findViewById<com.syvonix.lib.applet.widget.OrientationListenLayout>(R.id.root)!!
/**
 * The wheel's element type is Any, so the selected item is cast back to LinkageItem when the label
 * is built.
 */
private val NormalPickerDialog.wv: com.syvonix.lib.applet.externallib.wheel.WheelView<Any> get() = findViewById<com.syvonix.lib.applet.externallib.wheel.WheelView<Any>>(R.id.wv)!!
private val NormalPickerDialog.llTitle: android.view.View get() = findViewById<android.view.View>(R.id.llTitle)!!
private val NormalPickerDialog.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
private val NormalPickerDialog.btnCancel: android.view.View get() = findViewById<android.view.View>(R.id.btnCancel)!!
private val NormalPickerDialog.btnConfirm: android.view.View get() = findViewById<android.view.View>(R.id.btnConfirm)!!

internal class NormalPickerDialog(
        context: Context,
        private val levelModelList: List<LinkageItem>,
        private val selectedPosition: Int,
        private val title: String?,
        private val onCancel: (() -> Unit)?,
        private val onConfirm: ((Int) -> Unit)?
) : BasePickerDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.fin_applet_normal_picker_dialog
    }

    override fun initView() {

        // Runs on cancel() from the cancel button or a system cancel gesture, but not on confirm,
        // which uses dismiss().
        setOnCancelListener {
            onCancel?.invoke()
        }
        root.setOnOrientationChangedListener(this)

        wv.autoFitTextSize = true
        wv.setTextFormatter(PlainTextFormatter())
        // The list is assigned before setSelectedPosition below, so the preset refers to these
        // items.
        wv.data = levelModelList
        wv.textSize = 18f
        wv.isCurved = true
        wv.setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
        wv.setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)
        wv.visibleItems = 7
        wv.showDivider = true
        wv.setDividerColorRes(R.color.fin_color_divider_picker_auto)
        wv.dividerHeight = 0.5f
        wv.setLineSpacing(17f)
        // A null or empty title hides the title row entirely.
        if (title.isNullOrEmpty()) {
            llTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
            llTitle.visibility = View.VISIBLE
        }
        btnCancel.setOnClickListener {
            cancel()
        }
        btnConfirm.setOnClickListener {
            // Reports a position, not the item itself, so callers map it back to their own list.
            onConfirm?.invoke(wv.selectedPosition)
            dismiss()
        }
        // Select the initial position without announcing it as a user selection
        wv.setAccessibilitySelectionEventEnabled(false)
        // This runs after the listeners are set, but it is a programmatic call, not a tap on
        // confirm, so onConfirm is not invoked here.
        wv.setSelectedPosition(selectedPosition)
        wv.setAccessibilitySelectionEventEnabled(true)
        // A null selected item, or one with null text, passes a null label to root.
        root.setAccessibilityLabel((wv.selectedItem as LinkageItem?)?.text)
    }

}
