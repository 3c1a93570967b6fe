/*
 * Carries resource IDs for a calendar's top, selected-day and today backgrounds and today text
 * color, defaulting to module resources.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import com.selrovel.zjxw.detail.R
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class CalendarStyleBean(
    var topBg: Int = R.drawable.module_detail_bg_calendar_top_default,
    var selectedBg: Int = R.drawable.module_detail_bg_oval_main,
    var todayBg: Int = R.drawable.module_detail_bg_oval_p12main,
    var todayTextColor: Int = R.color.color_main,
) : Serializable, Parcelable {
    companion object {
        /**
         * Fixed so Java serialization does not derive the ID from the class shape.
         */
        private const val serialVersionUID = -6377348644296285303L
    }
}
