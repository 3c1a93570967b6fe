package com.nornezo.library.adapter.base.listener

import android.view.View
import com.nornezo.library.adapter.base.BaseQuickAdapter

/**
 * Click on a child view registered with addChildClickViewIds.
 */
interface OnItemChildClickListener {
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
}
