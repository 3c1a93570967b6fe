/*
 * Shows a linked picker of up to three wheels over LinkageItem2 data and reports the three
 * selected positions. level decides how many wheels are visible, and initView styles the picker
 * and wires the title and buttons. It then presets the positions from selectedItemPosition with
 * accessibility selection events muted and builds an accessibility label from the visible wheels
 * only. Confirm sends all three positions to onConfirm and dismisses; cancelling reaches onCancel
 * through the cancel listener.
 */
package com.syvonix.lib.applet.picker.dialog

import android.content.Context
import android.view.View

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.pageview.component.picker.formatter.RegionTextFormatter
import com.syvonix.lib.applet.pageview.component.picker.adapter.LinkageDataAdapter
import com.syvonix.lib.applet.pageview.component.picker.model.LinkageItem2

// View look-ups of layout fin_applet_region_picker_dialog (formerly kotlinx.android.synthetic)
private val RegionPickerDialog.root: com.syvonix.lib.applet.widget.OrientationListenLayout get() = findViewById<com.syvonix.lib.applet.widget.OrientationListenLayout>(R.id.root)!!
private val RegionPickerDialog.lpv: com.syvonix.lib.applet.externallib.picker.LinkagePickerView get() = findViewById<com.syvonix.lib.applet.externallib.picker.LinkagePickerView>(R.id.lpv)!!
private val RegionPickerDialog.llTitle: android.view.View get() = findViewById<android.view.View>(R.id.llTitle)!!
private val RegionPickerDialog.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
private val RegionPickerDialog.btnCancel: android.view.View get() = findViewById<android.view.View>(R.id.btnCancel)!!
private val RegionPickerDialog.btnConfirm: android.view.View get() = findViewById<android.view.View>(R.id.btnConfirm)!!

/**
 * selectedItemPosition holds the first, second and third wheel positions in the same order
 * onConfirm reports them.
 */
internal class RegionPickerDialog(
        context: Context,
        private val level: String,
        private val levelModelList: List<LinkageItem2>,
        private val selectedItemPosition: Triple<Int, Int, Int>,
        private val title: String?,
        private val onCancel: (() -> Unit)?,
        private val onConfirm: ((Int, Int, Int) -> Unit)?
) : BasePickerDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.fin_applet_region_picker_dialog
    }

    override fun initView() {
        // Fires on cancel() from the button or a system gesture; confirm uses dismiss() and so
        // never triggers onCancel.
        setOnCancelListener {
            onCancel?.invoke()
        }
        root.setOnOrientationChangedListener(this)
        lpv.autoFitTextSize = true
        lpv.setTextFormatter(RegionTextFormatter())
        lpv.a(levelModelList, LinkageDataAdapter())
        lpv.visibleItems = 7
        // Only "province" and "city" narrow the picker: "province" shows wheel one, "city" shows
        // wheels one and two, and any other value, including an unrecognised one, shows all three.
        // Hiding only changes visibility, so hidden wheels still hold selections.
        when (level) {
            "province" -> {
                lpv.linkage1WheelView.visibility = View.VISIBLE
                lpv.linkage2WheelView.visibility = View.GONE
                lpv.linkage3WheelView.visibility = View.GONE
            }
            "city" -> {
                lpv.linkage1WheelView.visibility = View.VISIBLE
                lpv.linkage2WheelView.visibility = View.VISIBLE
                lpv.linkage3WheelView.visibility = View.GONE
            }
            else -> {
                lpv.linkage1WheelView.visibility = View.VISIBLE
                lpv.linkage2WheelView.visibility = View.VISIBLE
                lpv.linkage3WheelView.visibility = View.VISIBLE
            }
        }
        lpv.textSize = 18f
        lpv.isCurved = true
        lpv.setSelectedTextColorRes(R.color.fin_color_text_picker_auto)
        lpv.setNormalTextColorRes(R.color.fin_color_unselected_text_picker_auto)
        lpv.showDivider = true
        lpv.setDividerColorRes(R.color.fin_color_divider_picker_auto)
        lpv.dividerHeight = 0.5f
        lpv.setLineSpacing(17f)
        // A null or empty title hides the title row rather than showing it blank.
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
            // Hidden wheels are reported too, so with level "province" the caller still gets three
            // ints and has to ignore the last two.
            onConfirm?.invoke(lpv.linkage1WheelView.selectedPosition
                    , lpv.linkage2WheelView.selectedPosition
                    , lpv.linkage3WheelView.selectedPosition)
            dismiss()
        }
        lpv.apply {
            // Muting all three wheels around the preset keeps the programmatic positions from
            // being announced; events are switched back on right after.
            linkage1WheelView.setAccessibilitySelectionEventEnabled(false)
            linkage2WheelView.setAccessibilitySelectionEventEnabled(false)
            linkage3WheelView.setAccessibilitySelectionEventEnabled(false)
            // The preset positions are passed with explicit type arguments for the second-level
            // item, the third-level item and the adapter.
            a<LinkageItem2.SecondLevelItem, LinkageItem2.SecondLevelItem.ThirdLevelItem, LinkageDataAdapter>(selectedItemPosition.first, selectedItemPosition.second, selectedItemPosition.third)
            linkage1WheelView.setAccessibilitySelectionEventEnabled(true)
            linkage2WheelView.setAccessibilitySelectionEventEnabled(true)
            linkage3WheelView.setAccessibilitySelectionEventEnabled(true)
        }
        // The casts follow the data's three levels: LinkageItem2, its SecondLevelItem and that
        // item's ThirdLevelItem.
        val text1 = (lpv.linkage1SelectedItem as LinkageItem2?)?.name
        // Hidden wheels do not contribute to the label
        val text2 = (lpv.linkage2SelectedItem as LinkageItem2.SecondLevelItem?)?.name?.takeIf {
            lpv.linkage2WheelView.visibility == View.VISIBLE
        }
        val text3 = (lpv.linkage3SelectedItem as LinkageItem2.SecondLevelItem.ThirdLevelItem?)?.name?.takeIf {
            lpv.linkage3WheelView.visibility == View.VISIBLE
        }
        // listOfNotNull drops hidden wheels and missing names; for example, level "city" with
        // names A, B and C selected gives "A B".
        val a11yLabel = listOfNotNull(
                text1,
                text2,
                text3
        ).joinToString(" ")
        root.setAccessibilityLabel(a11yLabel)
    }

}
