/*
 * Callback for a click on a whole data row; position is the data index, without the header.
 */
package com.nornezo.library.adapter.base.listener

import android.view.View
import com.nornezo.library.adapter.base.BaseQuickAdapter

/**
 * Click on a whole item.
 */
interface OnItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
