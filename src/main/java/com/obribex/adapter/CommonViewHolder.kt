/*
 * A concrete view holder built either from a parent plus layout resource or from an existing view;
 * its bindView does no binding of its own.
 */
package com.obribex.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * - @Description: 常用的
 * -
 */
class CommonViewHolder<T> : BaseRecyclerViewHolder<T> {

    constructor(parent: ViewGroup, @LayoutRes layoutRes: Int) : super(parent, layoutRes)

    constructor(itemView: View) : super(itemView)

    override fun bindView() {
    }
}
