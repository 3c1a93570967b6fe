/*
 * Shows a dialog of independent wheel columns, one WheelView per list in levelModelList, each
 * starting at the matching entry of selectedPosition. Every wheel change goes through
 * WheelItemSelectListener to onSelectedChange as a column and a position. updateColumn lets a
 * caller replace a column's items and position. Confirm collects the visible wheels' positions
 * into a JSONArray for onConfirm, and any cancellation reaches onCancel.
 */
package com.syvonix.lib.applet.picker.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.externallib.wheel.adapter.WheelViewAdapter
import com.syvonix.lib.applet.externallib.wheel.listener.WheelItemSelectedListener
import com.syvonix.lib.applet.pageview.component.picker.formatter.PlainTextFormatter
import com.syvonix.lib.applet.pageview.component.picker.model.LinkageItem
import org.json.JSONArray

// View look-ups of layout fin_applet_multiple_picker_dialog (formerly kotlinx.android.synthetic)
private val MultiplePickerDialog.root: com.syvonix.lib.applet.widget.OrientationListenLayout get() = findViewById<com.syvonix.lib.applet.widget.OrientationListenLayout>(R.id.root)!!
private val MultiplePickerDialog.llWv: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.llWv)!!
private val MultiplePickerDialog.llTitle: android.view.View get() = findViewById<android.view.View>(R.id.llTitle)!!
private val MultiplePickerDialog.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
private val MultiplePickerDialog.btnCancel: android.view.View get() = findViewById<android.view.View>(R.id.btnCancel)!!
private val MultiplePickerDialog.btnConfirm: android.view.View get() = findViewById<android.view.View>(R.id.btnConfirm)!!

class MultiplePickerDialog(
    context: Context,
    private val levelModelList: List<List<LinkageItem>>,
    private var selectedPosition: List<Int>,
    private val title: String?,
    private val onSelectedChange: ((Int, Int) -> Unit)?,
    private val onCancel: (() -> Unit)?,
    private val onConfirm: ((JSONArray) -> Unit)?
) : BasePickerDialog(context) {

    /**
     * Holds the wheels in column order, so an index here equals the index into levelModelList used
     * by updateColumn and the listeners.
     */
    private val wheelViews = ArrayList<WheelView>()
    override fun getLayoutId(): Int = R.layout.fin_applet_multiple_picker_dialog

    override fun initView() {
        setOnCancelListener {
            onCancel?.invoke()
        }
        root.setOnOrientationChangedListener(this)

        levelModelList.forEachIndexed { i, list ->
            val wheelView = WheelView(context)
            with(wheelView) {
                setAutoFitTextSize(true)
                // Width 0 with weight 1 splits the row evenly; with three columns, each takes a
                // third.
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                }
                llWv.addView(wheelView)
                wheelViews.add(this)
                setTextFormatter(PlainTextFormatter())
                textSize = 18f
                isCurved = true
                selectedTextColorRes = R.color.fin_color_text_picker_auto
                normalTextColor = context.resources.getColor(R.color.fin_color_unselected_text_picker_auto)
                visibleItems = 7
                showDivider = true
                dividerColorRes = R.color.fin_color_divider_picker_auto
                dividerHeight = 0.5f
                lineSpacing = 17f
                data = list
                // Selection events are muted while the initial position is applied
                accessibilitySelectionEventEnabled = false
                // selectedPosition must hold at least as many entries as levelModelList; otherwise
                // this index throws.
                a(selectedPosition[i])
                accessibilitySelectionEventEnabled = true
                setOnItemSelectedListener(WheelItemSelectListener(i, this@MultiplePickerDialog))
            }
        }

        if (title.isNullOrEmpty()) {
            llTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
            llTitle.visibility = View.VISIBLE
        }
        btnCancel.setOnClickListener { cancel() }
        btnConfirm.setOnClickListener {
            // Records only visible wheels, in column order, for example [2,0,5]; the values are
            // positions, not item text.
            val positions = JSONArray()
            wheelViews.forEach {
                if (it.visibility == View.VISIBLE) {
                    positions.put(it.selectedPosition)
                }
            }
            onConfirm?.invoke(positions)
            dismiss()
        }

        // Announces the visible wheels' selected texts joined by a fullwidth comma, skipping
        // wheels whose selected item or text is null.
        root.announceSelection(wheelViews.filter { it.visibility == View.VISIBLE }.mapNotNull {
            (it.selectedItem as LinkageItem?)?.text()
        }.joinToString("\uFF0C"))
    }

    fun updateColumn(column: Int, position: Int, data: List<LinkageItem>) {
        wheelViews[column].also {
            // The listener is detached while the data and position change, so the swap runs with
            // no listener attached, and it is restored afterwards. column must be a valid index
            // into wheelViews.
            val listener = it.onItemSelectedListener
            it.onItemSelectedListener = null
            it.data = data
            it.a(position)
            it.onItemSelectedListener = listener
        }
    }

    /**
     * Carries the column index, so one listener class serves every wheel.
     */
    class WheelItemSelectListener(private val column: Int, private val dialog: MultiplePickerDialog) :
        WheelItemSelectedListener {

        override fun onItemSelected(wheelView: WheelView, adapter: WheelViewAdapter<*>, position: Int) {
            dialog.onSelectedChange?.invoke(column, position)
        }

    }
}
