/*
 * Serializable day entry holding a weekday label, date number, and today, selected and enabled
 * flags.
 */
package com.selrovel.zjxw.detail.ui.editorselected.bean

import java.io.Serializable

data class EditorSelectedDayBean(var weekday: String, var date: Int, var isToday: Boolean, var selected: Boolean,var enable:Boolean) :
    Serializable
