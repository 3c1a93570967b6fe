package com.selrovel.zjxw.detail.callback

import java.util.Date

/**
 * Receives a non-null date together with the chosen news type (morning or evening).
 */
interface OnNewsSelectedListener{
    fun onNewsSelected(date:Date,newsType:Int)
}
