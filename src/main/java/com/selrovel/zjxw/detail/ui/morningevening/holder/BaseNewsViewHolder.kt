/*
 * Base for page holders that own an inflated view and bind one item.
 */
package com.selrovel.zjxw.detail.ui.morningevening.holder

import android.view.View

abstract class BaseNewsViewHolder<T>() {
    lateinit var mContentView: View

    fun getView(): View = mContentView

    abstract fun bindData(data: T)
}
