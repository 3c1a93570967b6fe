/*
 * Shows a date picker of up to three linked wheels (year, month, day) built from one LinkageItem
 * tree. initView hides wheels according to fields, applies the preselected triple with
 * accessibility selection events muted, and announces the result. Only then does it attach
 * DateLinkageListener, which bounds the lower wheels by the upper wheel's item. Confirm strips the
 * localized suffixes from each wheel's text and passes the three strings to onConfirm.
 */
package com.syvonix.lib.applet.picker.dialog

import android.app.Activity
import android.view.View
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.externallib.picker.listener.LinkageSelectedListener
import com.syvonix.lib.applet.externallib.wheel.WheelView
import com.syvonix.lib.applet.pageview.component.picker.formatter.DateTextFormatter
import com.syvonix.lib.applet.pageview.component.picker.helper.LinkageHelper
import com.syvonix.lib.applet.pageview.component.picker.model.LinkageItem
import com.syvonix.lib.applet.pageview.component.picker.provider.LinkageDataProvider

// View look-ups of layout fin_applet_datetime_picker_dialog (formerly kotlinx.android.synthetic)
private val DateTimePickerDialog.root: com.syvonix.lib.applet.widget.OrientationListenLayout get() = findViewById<com.syvonix.lib.applet.widget.OrientationListenLayout>(R.id.root)!!
/**
 * Each getter runs findViewById on every access and throws if the view is missing from the layout.
 */
private val DateTimePickerDialog.lpv: com.syvonix.lib.applet.externallib.picker.LinkagePickerView get() = findViewById<com.syvonix.lib.applet.externallib.picker.LinkagePickerView>(R.id.lpv)!!
private val DateTimePickerDialog.llTitle: android.view.View get() = findViewById<android.view.View>(R.id.llTitle)!!
private val DateTimePickerDialog.tvTitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
private val DateTimePickerDialog.btnCancel: android.view.View get() = findViewById<android.view.View>(R.id.btnCancel)!!
private val DateTimePickerDialog.btnConfirm: android.view.View get() = findViewById<android.view.View>(R.id.btnConfirm)!!

class DateTimePickerDialog(
    private val activity: Activity, private val levelModelList: List<LinkageItem>,
    private val selectedItem: Triple<String, String, String>, private val fields: String, private val title: String?,
    private val onCancel: (() -> Unit)?, private val onConfirm: ((String, String, String) -> Unit)?
) : BasePickerDialog(activity) {

    override fun getLayoutId(): Int = R.layout.fin_applet_datetime_picker_dialog

    override fun initView() {
        // Registered as the dialog's cancel listener, so btnCancel's cancel() and a back-press or
        // outside-touch cancellation all reach onCancel; the dismiss() after confirm does not
        // trigger it.
        setOnCancelListener {
            onCancel?.invoke()
        }
        root.setOnOrientationChangedListener(this)
        lpv.setResetSelectedPosition(false)
        lpv.setAutoFitTextSize(true)

        // Any value other than "year" or "month", including an unknown one, shows all three
        // wheels; "month", for example, leaves the day wheel gone.
        when (fields) {
            "year" -> {
                lpv.linkage1WheelView.visibility = View.VISIBLE
                lpv.linkage2WheelView.visibility = View.GONE
                lpv.linkage3WheelView.visibility = View.GONE
            }
            "month" -> {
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

        lpv.setTextFormatter(DateTextFormatter(activity))
        lpv.a(levelModelList, LinkageDataProvider())
        lpv.visibleItems = 7
        lpv.textSize = 18f
        lpv.isCurved = true
        lpv.selectedTextColorRes = R.color.fin_color_text_picker_auto
        lpv.normalTextColorRes = R.color.fin_color_unselected_text_picker_auto
        lpv.showDivider = true
        lpv.dividerColorRes = R.color.fin_color_divider_picker_auto
        lpv.dividerHeight = 0.5f
        lpv.lineSpacing = 17f

        // A null or empty title hides the whole title bar.
        if (title.isNullOrEmpty()) {
            llTitle.visibility = View.GONE
        } else {
            tvTitle.text = title
            llTitle.visibility = View.VISIBLE
        }
        btnCancel.setOnClickListener { cancel() }
        btnConfirm.setOnClickListener {
            // A wheel with no selected item falls back to zero-filled text: "0000" for the year
            // and "00" for month and day.
            val year = (lpv.linkage1SelectedItem as LinkageItem?)?.text() ?: "0000"
            val month = (lpv.linkage2SelectedItem as LinkageItem?)?.text() ?: "00"
            val day = (lpv.linkage3SelectedItem as LinkageItem?)?.text() ?: "00"
            // Each localized suffix is removed, so a year label of 2024 followed by the year
            // suffix string arrives as "2024"; text without the suffix passes unchanged.
            onConfirm?.invoke(
                year.replace(context.getString(R.string.fin_time_picker_year), ""),
                month.replace(context.getString(R.string.fin_time_picker_month), ""),
                day.replace(context.getString(R.string.fin_time_picker_day), "")
            )
            dismiss()
        }

        // Selection events are muted while the initial selection is applied
        lpv.linkage1WheelView.accessibilitySelectionEventEnabled = false
        lpv.linkage2WheelView.accessibilitySelectionEventEnabled = false
        lpv.linkage3WheelView.accessibilitySelectionEventEnabled = false
        lpv.a(
            LinkageHelper.toDisplayValue(activity, selectedItem.first),
            LinkageHelper.toDisplayValue(activity, selectedItem.second),
            LinkageHelper.toDisplayValue(activity, selectedItem.third), true
        )
        lpv.linkage1WheelView.accessibilitySelectionEventEnabled = true
        lpv.linkage2WheelView.accessibilitySelectionEventEnabled = true
        lpv.linkage3WheelView.accessibilitySelectionEventEnabled = true
        // Builds the spoken summary. The year is included whenever present, the month only if its
        // wheel is visible, and the day only if its wheel is visible and its text is non-null, all
        // joined by spaces; with fields "year" only the year is announced.
        val content = listOfNotNull(
            (lpv.linkage1SelectedItem as LinkageItem?)?.text(),
            (lpv.linkage2SelectedItem as LinkageItem?)?.takeIf { lpv.linkage2WheelView.visibility == View.VISIBLE }
                ?.text(),
            (lpv.linkage3SelectedItem as LinkageItem?)?.takeIf {
                it.text() != null && lpv.linkage3WheelView.visibility == View.VISIBLE
            }
                ?.text()
        ).joinToString(" ")
        root.announceSelection(content)
        // Attached last, so the initial selection and the announcement above run with no linkage
        // listener in place.
        lpv.setOnLinkageSelectedListener(DateLinkageListener())
    }

    class DateLinkageListener : LinkageSelectedListener {

        override fun onLinkageSelected(firstWv: WheelView, wv2: WheelView?, wv3: WheelView?) {
            wv2?.takeIf {
                it.visibility == View.VISIBLE
            }
                ?.let {
                    // The month wheel takes the year item's startIndex and endIndex, or 0 and 11
                    // (twelve positions) when no year is selected.
                    val selectedItem = (firstWv.selectedItem as LinkageItem?)
                    it.a(
                        selectedItem?.startIndex() ?: 0,
                        selectedItem?.endIndex() ?: 11,
                        WheelView.e.CANT_SCROLL
                    )
                }
            wv3?.takeIf {
                it.visibility == View.VISIBLE
            }
                ?.let {
                    // The day wheel is driven by the month wheel's item; 0 and 30 (thirty-one
                    // positions) are the fallback when wv2 is null or has no selection.
                    val selectedItem = (wv2?.selectedItem as LinkageItem?)
                    it.a(
                        selectedItem?.startIndex() ?: 0,
                        selectedItem?.endIndex() ?: 30,
                        WheelView.e.CANT_SCROLL
                    )
                }


        }

    }
}
