/*
 * Supplies the layout, holder creation, binding and click callbacks for one view type.
 * BaseProviderMultiAdapter registers it under itemViewType, sets its context before each holder
 * creation, and calls convert, onClick and onChildClick for rows of that type. The adapter binds
 * the child click ids collected here only when it has no child click listener of its own.
 */
package com.nornezo.library.adapter.base.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference

/**
 * Builds and binds the items of one view type of a BaseProviderMultiAdapter.
 */
abstract class BaseItemProvider<T> {

    /**
     * Set by the adapter before onCreateViewHolder; reading it earlier throws.
     */
    lateinit var context: Context

    /**
     * Weak, so a provider does not keep its adapter alive; adapter returns null once the adapter
     * is collected or before registration.
     */
    private var weakAdapter: WeakReference<BaseProviderMultiAdapter<T>>? = null
    private val clickViewIds = LinkedHashSet<Int>()

    internal fun setAdapter(adapter: BaseProviderMultiAdapter<T>) {
        weakAdapter = WeakReference(adapter)
    }

    open val adapter: BaseProviderMultiAdapter<T>?
        get() = weakAdapter?.get()

    abstract val itemViewType: Int

    abstract val layoutId: Int

    abstract fun convert(helper: BaseViewHolder, item: T)

    open fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    /**
     * Inflates layoutId into parent without attaching it; RecyclerView attaches the view itself.
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int): Boolean = false

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    fun addChildClickViewIds(@IdRes vararg ids: Int) {
        ids.forEach { clickViewIds.add(it) }
    }

    fun getChildClickViewIds(): LinkedHashSet<Int> = clickViewIds
}
