/*
 * Shows a two-wheel hour and minute picker in a dialog and reports the choice as two strings.
 * initView sets up the wheel view, title row and buttons. It then presets both wheels from
 * selectedItem with accessibility selection events muted, and finally labels root with the preset
 * texts. Confirm strips the unit strings, passes hour and minute to onConfirm and dismisses;
 * cancelling reaches onCancel through the cancel listener.
 */
package com.syvonix.lib.applet.picker.dialog

import android.content.Context
import android.view.View

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.pageview.component.picker.formatter.DateTextFormatter2
import com.syvonix.lib.applet.pageview.component.picker.util.DateTimeFormatHelper
import com.syvonix.lib.applet.pageview.component.picker.adapter.PickerDataAdapter
import com.syvonix.lib.applet.pageview.component.picker.model.LinkageItem

// View look-ups of layout fin_applet_datetime_picker_dialog (formerly kotlinx.android.synthetic)
private val DateTimePickerDialog2.root: com.syvonix.lib.applet.widget.OrientationListenLayout get() = findViewById<com.syvonix.lib.applet.widget.OrientationListenLayout>(R.id.root)!!
/**
 * Each getter calls findViewById on every read, so nothing is cached, and `!!` throws a
 * NullPointerException if the id is missing from the inflated layout.
 */
private val DateTimePickerDialog2.lpv: com.syvonix.lib.applet.externallib.picker.LinkagePickerView get() = findViewById<com.syvonix.lib.applet.externallib.picker.LinkagePickerView>(R.id.lpv)!!
private val DateTimePickerDialog2.llTitle: android.view.View get() = findViewById<android.view.View>(R.id.llTitle)!!
private val DateTimePickerDialog2.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
private val DateTimePickerDialog2.btnCancel: android.view.View get() = findViewById<android.view.View>(R.id.btnCancel)!!
private val DateTimePickerDialog2.btnConfirm: android.view.View get() = findViewById<android.view.View>(R.id.btnConfirm)!!

/**
 * selectedItem.first and selectedItem.second are the initial values for the first and second
 * wheel.
 */
internal class DateTimePickerDialog2(
        context: Context,
        private val levelModelList: List<LinkageItem>,
        private val selectedItem: Pair<String, String>,
        private val title: String?,
        private val onCancel: (() -> Unit)?,
        private val onConfirm: ((String, String) -> Unit)?
) : BasePickerDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.fin_applet_datetime_picker_dialog
    }

    override fun initView() {
        // Dialog.cancel() fires this listener, whether it comes from the cancel button or a system
        // cancel gesture. Confirm calls dismiss(), so onCancel never runs after a confirm.
        setOnCancelListener {
            onCancel?.invoke()
        }
        // The dialog itself is registered as root's orientation listener.
        root.setOnOrientationChangedListener(this)
        lpv.setResetSelectedPosition(false)
        lpv.autoFitTextSize = true
        lpv.setTextFormatter(DateTextFormatter2())
        lpv.a(levelModelList, PickerDataAdapter())
        lpv.visibleItems = 7
        lpv.textSize = 18f
        lpv.isCurved = true
        lpv.setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
        lpv.setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)
        lpv.showDivider = true
        lpv.setDividerColorRes(R.color.fin_color_divider_picker_auto)
        lpv.dividerHeight = 0.5f
        lpv.setLineSpacing(17f)
        // A null or empty title hides the whole title row rather than showing it blank.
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
            // Falls back to "00" when a wheel has no selected item, so onConfirm always receives
            // two strings.
            val hour = (lpv.linkage1SelectedItem as LinkageItem?)?.text ?: "00"
            // replace removes every occurrence of the unit string, not only a trailing one; for
            // example, "09" followed by the hour string becomes "09".
            val minute = (lpv.linkage2SelectedItem as LinkageItem?)?.text ?: "00"
            // Strip the hour/minute unit suffix before reporting the values
            onConfirm?.invoke(hour.replace(context.getString(R.string.fin_time_picker_hour), ""),
                    minute.replace(context.getString(R.string.fin_time_picker_minute), ""))
            dismiss()
        }
        // All three wheels are muted, though only two feed the result. They are re-enabled only
        // after the preset, so the programmatic selection sends no selection events to
        // accessibility services.
        lpv.apply {
            linkage1WheelView.setAccessibilitySelectionEventEnabled(false)
            linkage2WheelView.setAccessibilitySelectionEventEnabled(false)
            linkage3WheelView.setAccessibilitySelectionEventEnabled(false)
            a(
                    DateTimeFormatHelper.toSelectedItem(selectedItem.first),
                    DateTimeFormatHelper.toSelectedItem(selectedItem.second),
                    true
            )
            linkage1WheelView.setAccessibilitySelectionEventEnabled(true)
            linkage2WheelView.setAccessibilitySelectionEventEnabled(true)
            linkage3WheelView.setAccessibilitySelectionEventEnabled(true)
        }
        // Read after the preset, so the label describes the initial hour and minute; the third
        // wheel is left out.
        val text1 = (lpv.linkage1SelectedItem as LinkageItem?)?.text
        val text2 = (lpv.linkage2SelectedItem as LinkageItem?)?.text
        val a11yLabel = listOf(
                text1,
                text2
        ).joinToString(" ")
        root.setAccessibilityLabel(a11yLabel)
    }


}
