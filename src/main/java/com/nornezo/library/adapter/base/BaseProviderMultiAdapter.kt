/*
 * Dispatches each view type to a registered provider. getDefItemViewType asks the subclass's
 * getItemType for the type. onCreateDefViewHolder looks up the provider for that type and lets it
 * inflate the holder, and both convert overloads hand binding to that same provider. A provider
 * has to be added with addItemProvider before a row of its type is created, or creation fails.
 * Clicks fall back to provider callbacks only while the adapter has no item or child click
 * listener of its own.
 */
package com.nornezo.library.adapter.base

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nornezo.library.adapter.base.provider.BaseItemProvider
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

/**
 * Adapter whose view types are each served by a BaseItemProvider; getItemType maps an item to its
 * provider's itemViewType. Without an item click listener set, clicks go to the provider's onClick,
 * and child clicks to its onChildClick.
 */
abstract class BaseProviderMultiAdapter<T>
/**
 * Layout 0 goes to the base because every holder here is inflated by a provider and never from the
 * base layout id.
 */
@JvmOverloads constructor(data: MutableList<T>? = null) : BaseQuickAdapter<T, BaseViewHolder>(0, data) {

    /**
     * Keyed by itemViewType, so adding a second provider with the same type replaces the first.
     */
    private val mItemProviders by lazy(LazyThreadSafetyMode.NONE) { SparseArray<BaseItemProvider<T>>() }

    protected abstract fun getItemType(data: List<T>, position: Int): Int

    open fun addItemProvider(provider: BaseItemProvider<T>) {
        // Gives the provider a weak back-reference so it can reach this adapter.
        provider.setAdapter(this)
        mItemProviders.put(provider.itemViewType, provider)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val provider = getItemProvider(viewType)
        checkNotNull(provider) { "ViewType: $viewType no such provider found，please use addItemProvider() first!" }
        // The provider's context is lateinit, so it is set here before the provider inflates
        // anything.
        provider.context = parent.context
        return provider.onCreateViewHolder(parent, viewType).apply {
            provider.onViewHolderCreated(this, viewType)
        }
    }

    override fun getDefItemViewType(position: Int): Int = getItemType(data, position)

    override fun convert(holder: BaseViewHolder, item: T) {
        // The !! throws if no provider is registered for this type; onCreateDefViewHolder has
        // already checked that the provider exists.
        getItemProvider(holder.itemViewType)!!.convert(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: T, payloads: List<Any>) {
        getItemProvider(holder.itemViewType)!!.convert(holder, item, payloads)
    }

    override fun bindViewClickListener(viewHolder: BaseViewHolder, viewType: Int) {
        // super binds handlers only for listeners that are set, and bindClick and bindChildClick
        // return early in exactly those cases. So each kind of click goes either to the adapter
        // listener or to the provider, never to both.
        super.bindViewClickListener(viewHolder, viewType)
        bindClick(viewHolder)
        bindChildClick(viewHolder, viewType)
    }

    protected open fun getItemProvider(viewType: Int): BaseItemProvider<T>? = mItemProviders.get(viewType)

    private fun bindClick(viewHolder: BaseViewHolder) {
        if (hasItemClickListener) return
        viewHolder.itemView.setOnClickListener {
            var position = viewHolder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // Removes the header row to get a data index; e.g. adapter position 3 with a header
            // gives data[2].
            position -= headerLayoutCount
            val provider = mItemProviders.get(viewHolder.itemViewType)
            provider.onClick(viewHolder, it, data[position], position)
        }
    }

    private fun bindChildClick(viewHolder: BaseViewHolder, viewType: Int) {
        if (hasItemChildClickListener) return
        // With no provider for this type, no child click handlers are bound.
        val provider = getItemProvider(viewType) ?: return
        provider.getChildClickViewIds().forEach { id ->
            viewHolder.itemView.findViewById<View>(id)?.let { childView ->
                if (!childView.isClickable) childView.isClickable = true
                childView.setOnClickListener { v ->
                    var position = viewHolder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    position -= headerLayoutCount
                    provider.onChildClick(viewHolder, v, data[position], position)
                }
            }
        }
    }
}
