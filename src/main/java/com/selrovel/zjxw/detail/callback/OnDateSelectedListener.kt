/*
 * Callback that receives a selected Date, which is typed as non-null.
 */
package com.selrovel.zjxw.detail.callback

import java.util.Date

interface OnDateSelectedListener{
    fun onDateSelected(date:Date)
}
