package com.selrovel.zjxw.detail.callback

import java.util.Date

/**
 * Receives a non-null date together with the selected item's position.
 */
interface OnNewsSelectedListener{
    fun onNewsSelected(date:Date,position:Int)
}
