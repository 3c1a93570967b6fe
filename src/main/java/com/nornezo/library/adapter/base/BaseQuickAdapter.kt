/*
 * Maps a list of items onto RecyclerView rows, with up to three extra fixed rows. A header row at
 * position 0 holds all header views in one LinearLayout. An empty row, plus the header, replaces
 * every other row while data is empty and an empty view is set. A load-more row follows the data.
 * getItemCount, getItemViewType and both bind methods shift data indices by headerLayoutCount.
 * Click handlers are attached when a holder is created. The data methods change data in place or
 * replace it, then send the matching notify call.
 */
package com.nornezo.library.adapter.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornezo.library.adapter.base.listener.OnItemChildClickListener
import com.nornezo.library.adapter.base.listener.OnItemClickListener
import com.nornezo.library.adapter.base.module.BaseLoadMoreModule
import com.nornezo.library.adapter.base.module.LoadMoreModule
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

/**
 * RecyclerView adapter over a list of items: one layout, an optional header, an empty view shown
 * while the list is empty, item and child click listeners, and a load-more footer when the subclass
 * implements LoadMoreModule.
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder>
/**
 * Layout inflated for every data row unless onCreateDefViewHolder is overridden.
 */
@JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    data: List<T>? = null
) : RecyclerView.Adapter<VH>() {

    @Suppress("UNCHECKED_CAST")
    var data: MutableList<T> = (data as? MutableList<T>) ?: arrayListOf()
        internal set

    private var mHeaderLayout: LinearLayout? = null
    private var mEmptyLayout: FrameLayout? = null
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemChildClickListener: OnItemChildClickListener? = null
    /**
     * Non-null only when the subclass implements LoadMoreModule; it is set once, in init.
     */
    private var mLoadMoreModule: BaseLoadMoreModule? = null
    /**
     * Insertion-ordered ids of the views whose clicks go to the child click listener; adding an id
     * twice keeps one entry.
     */
    private val childClickViewIds = LinkedHashSet<Int>()

    private var mRecyclerView: RecyclerView? = null
    lateinit var context: Context
        private set

    val loadMoreModule: BaseLoadMoreModule
        get() = mLoadMoreModule ?: throw IllegalStateException("Please first implements LoadMoreModule")

    init {
        // Base init runs before the subclass's own property initializers, so addLoadMoreModule
        // can't rely on subclass state.
        if (this is LoadMoreModule) {
            mLoadMoreModule = this.addLoadMoreModule(this)
        }
    }

    fun getRecyclerView(): RecyclerView =
        mRecyclerView ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")

    protected abstract fun convert(holder: VH, item: T)

    protected open fun convert(holder: VH, item: T, payloads: List<Any>) {}

    override fun getItemCount(): Int {
        // While the empty view shows, the only rows are the optional header and the empty row;
        // e.g. a header plus an empty view gives 2.
        if (hasEmptyView()) {
            return if (headerLayoutCount == 1) 2 else 1
        }
        // E.g. a header, 10 items and a shown load-more footer give 1 + 10 + 1 = 12 rows.
        val loadMoreCount = if (mLoadMoreModule?.hasLoadMoreView() == true) 1 else 0
        return headerLayoutCount + getDefItemCount() + loadMoreCount
    }

    protected open fun getDefItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        if (hasEmptyView()) {
            // Position 0 is the header only when a header exists; every other position is the
            // empty row.
            return if (headerLayoutCount == 1 && position == 0) HEADER_VIEW else EMPTY_VIEW
        }
        if (position < headerLayoutCount) return HEADER_VIEW
        val adjPosition = position - headerLayoutCount
        // Positions past the data map to the load-more row; e.g. with a header and 10 items,
        // position 11 is LOAD_MORE_VIEW.
        return if (adjPosition < data.size) getDefItemViewType(adjPosition) else LOAD_MORE_VIEW
    }

    /**
     * RecyclerView's default returns 0, so every data row shares one type unless this is
     * overridden.
     */
    protected open fun getDefItemViewType(position: Int): Int = super.getItemViewType(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return when (viewType) {
            // This type only appears when the module reports a footer, so the module is non-null
            // here.
            LOAD_MORE_VIEW -> {
                val view = mLoadMoreModule!!.loadMoreView.createView(parent)
                createBaseViewHolder(view).also { holder -> mLoadMoreModule!!.setupViewHolder(holder) }
            }
            // The single header layout is reused for every header holder, so it is first detached
            // from any earlier parent; a view can have only one parent.
            HEADER_VIEW -> {
                (mHeaderLayout!!.parent as? ViewGroup)?.removeView(mHeaderLayout)
                createBaseViewHolder(mHeaderLayout!!)
            }
            // The empty layout is likewise one shared view, detached from any earlier parent
            // before it is wrapped.
            EMPTY_VIEW -> {
                (mEmptyLayout!!.parent as? ViewGroup)?.removeView(mEmptyLayout)
                createBaseViewHolder(mEmptyLayout!!)
            }
            else -> {
                // Only data rows get click handlers and the onItemViewHolderCreated hook.
                val viewHolder = onCreateDefViewHolder(parent, viewType)
                bindViewClickListener(viewHolder, viewType)
                onItemViewHolderCreated(viewHolder, viewType)
                viewHolder
            }
        }
    }

    protected open fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH =
        createBaseViewHolder(parent, layoutResId)

    protected open fun onItemViewHolderCreated(viewHolder: VH, viewType: Int) {}

    protected open fun createBaseViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int): VH =
        createBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH = BaseViewHolder(view) as VH

    override fun onBindViewHolder(holder: VH, position: Int) {
        // Runs on every bind; the module acts only when position is the last row.
        mLoadMoreModule?.autoLoadMore(position)
        when (holder.itemViewType) {
            LOAD_MORE_VIEW -> mLoadMoreModule?.let { it.loadMoreView.convert(holder, position, it.loadMoreStatus) }
            // Header and empty rows hold fixed views that need no binding.
            HEADER_VIEW, EMPTY_VIEW -> return
            else -> convert(holder, getItem(position - headerLayoutCount))
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind, as RecyclerView defines it.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        when (holder.itemViewType) {
            // Fixed rows ignore payloads and get a full bind instead.
            LOAD_MORE_VIEW, HEADER_VIEW, EMPTY_VIEW -> onBindViewHolder(holder, position)
            else -> convert(holder, getItem(position - headerLayoutCount), payloads)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stored for getRecyclerView and setEmptyView(layoutResId), and cleared again on detach.
        mRecyclerView = recyclerView
        context = recyclerView.context
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            // The previous lookup is kept so data rows still get the spans it gives them.
            val defSpanSizeLookup = manager.spanSizeLookup
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = getItemViewType(position)
                    // Fixed rows take the whole row; e.g. with spanCount 3 the header gets span 3.
                    return if (isFixedViewType(type)) manager.spanCount else defSpanSizeLookup.getSpanSize(position)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerView = null
    }

    protected open fun isFixedViewType(type: Int): Boolean =
        type == EMPTY_VIEW || type == HEADER_VIEW || type == LOAD_MORE_VIEW

    protected open fun bindViewClickListener(viewHolder: VH, viewType: Int) {
        // Only holders created while a listener is set get this handler. The handler reads the
        // current listener at click time, so clearing it later silences the click.
        mOnItemClickListener?.let {
            viewHolder.itemView.setOnClickListener { v ->
                val position = viewHolder.bindingAdapterPosition
                // A holder that is being removed reports NO_POSITION, and its click is dropped.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // The listener receives the data index, with the header row taken out.
                setOnItemClick(v, position - headerLayoutCount)
            }
        }
        mOnItemChildClickListener?.let {
            for (id in childClickViewIds) {
                viewHolder.itemView.findViewById<View>(id)?.let { childView ->
                    if (!childView.isClickable) childView.isClickable = true
                    childView.setOnClickListener { v ->
                        val position = viewHolder.bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                        setOnItemChildClick(v, position - headerLayoutCount)
                    }
                }
            }
        }
    }

    protected open fun setOnItemClick(v: View, position: Int) {
        mOnItemClickListener?.onItemClick(this, v, position)
    }

    protected open fun setOnItemChildClick(v: View, position: Int) {
        mOnItemChildClickListener?.onItemChildClick(this, v, position)
    }

    internal val hasItemClickListener: Boolean get() = mOnItemClickListener != null

    internal val hasItemChildClickListener: Boolean get() = mOnItemChildClickListener != null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        mOnItemChildClickListener = listener
    }

    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        for (viewId in viewIds) childClickViewIds.add(viewId)
    }

    fun getChildClickViewIds(): LinkedHashSet<Int> = childClickViewIds

    open fun getItem(position: Int): T = data[position]

    open fun getItemOrNull(position: Int): T? = data.getOrNull(position)

    /**
     * Returns -1 for a null item or empty data, as well as when the item is not found.
     */
    open fun getItemPosition(item: T?): Int = if (item != null && data.isNotEmpty()) data.indexOf(item) else -1

    /* header */
    val headerLayoutCount: Int
        get() = if (mHeaderLayout?.childCount ?: 0 > 0) 1 else 0

    @JvmOverloads
    fun addHeaderView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        // The header layout is built once, on the first header view, with the orientation given
        // then; later orientation arguments have no effect.
        if (mHeaderLayout == null) {
            mHeaderLayout = LinearLayout(view.context).apply {
                this.orientation = orientation
                layoutParams = if (orientation == LinearLayout.VERTICAL) {
                    RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        }
        val childCount = mHeaderLayout!!.childCount
        // An out-of-range index appends; e.g. index -1 or 5 with 2 children gives index 2.
        val mIndex = if (index < 0 || index > childCount) childCount else index
        mHeaderLayout!!.addView(view, mIndex)
        // Only the first header view adds a row; later views grow the existing header row without
        // a notify.
        if (mHeaderLayout!!.childCount == 1) {
            notifyItemInserted(0)
        }
        return mIndex
    }

    fun removeAllHeaderView() {
        if (headerLayoutCount == 0) return
        mHeaderLayout?.removeAllViews()
        // The empty header layout stays, so headerLayoutCount drops to 0 and a later addHeaderView
        // inserts row 0 again.
        notifyItemRemoved(0)
    }

    /* empty view */
    fun setEmptyView(emptyView: View) {
        // Read before the empty layout changes, so it counts the rows as they were.
        val oldItemCount = itemCount
        var insert = false
        if (mEmptyLayout == null) {
            mEmptyLayout = FrameLayout(emptyView.context)
            val lp = emptyView.layoutParams
            mEmptyLayout!!.layoutParams = if (lp != null) {
                // The wrapper takes the empty view's own width and height; without layout params
                // it fills the parent.
                RecyclerView.LayoutParams(lp.width, lp.height)
            } else {
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            insert = true
        }
        // The wrapper holds one view at a time, so a new empty view replaces the old one.
        mEmptyLayout!!.removeAllViews()
        (emptyView.parent as? ViewGroup)?.removeView(emptyView)
        mEmptyLayout!!.addView(emptyView)
        if (hasEmptyView()) {
            // Nothing is notified while data is not empty. The very first empty view on a list
            // with no rows inserts row 0; every other case refreshes everything.
            if (insert && oldItemCount == 0) notifyItemInserted(0) else notifyDataSetChanged()
        }
    }

    fun setEmptyView(@LayoutRes layoutResId: Int) {
        // Does nothing until the adapter is attached, since inflation uses the RecyclerView.
        mRecyclerView?.let {
            val view = LayoutInflater.from(it.context).inflate(layoutResId, it, false)
            setEmptyView(view)
        }
    }

    fun hasEmptyView(): Boolean {
        val empty = mEmptyLayout ?: return false
        // The empty row shows only when an empty view has been set and data is empty.
        return empty.childCount > 0 && data.isEmpty()
    }

    /* data */
    open fun setNewInstance(list: MutableList<T>?) {
        // Passing the current list is a no-op with no notify.
        if (list === this.data) return
        // The new list is kept by reference; null becomes a new empty list.
        this.data = list ?: arrayListOf()
        // When a load-more listener is set, reset re-enables the footer and returns it to
        // Complete.
        mLoadMoreModule?.reset()
        notifyDataSetChanged()
    }

    open fun setList(list: Collection<T>?) {
        // The list is refilled in place, so the adapter keeps the same list object.
        if (list !== this.data) {
            this.data.clear()
            if (!list.isNullOrEmpty()) this.data.addAll(list)
        } else {
            // When data itself is passed, it is copied first, since clearing data would otherwise
            // empty the source too.
            val newList = ArrayList(list)
            this.data.clear()
            this.data.addAll(newList)
        }
        mLoadMoreModule?.reset()
        notifyDataSetChanged()
    }

    open fun setData(index: Int, data: T) {
        // An index at or past the end is ignored.
        if (index >= this.data.size) return
        this.data[index] = data
        notifyItemChanged(index + headerLayoutCount)
    }

    open fun addData(data: T) {
        this.data.add(data)
        // E.g. with a header and 4 items after the add, the new row is at 3 + 1 = 4.
        notifyItemInserted(this.data.size - 1 + headerLayoutCount)
    }

    open fun addData(newData: Collection<T>) {
        this.data.addAll(newData)
        // The range starts at the old size plus the header; e.g. 3 items plus 2 new with a header
        // gives start 4, count 2.
        notifyItemRangeInserted(this.data.size - newData.size + headerLayoutCount, newData.size)
    }

    open fun removeAt(position: Int) {
        if (position >= data.size) return
        this.data.removeAt(position)
        val internalPosition = position + headerLayoutCount
        notifyItemRemoved(internalPosition)
        // Rebinds every row from the removed one to the end; e.g. removing index 1 of 5 rebinds
        // the 3 rows that now sit at 1 to 3.
        notifyItemRangeChanged(internalPosition, this.data.size - position)
    }

    open fun remove(data: T) {
        // Only the first equal item is removed.
        val index = this.data.indexOf(data)
        if (index == -1) return
        removeAt(index)
    }

    companion object {
        /**
         * Types returned for data rows must differ from these fixed values.
         */
        const val HEADER_VIEW = 0x10000111
        const val LOAD_MORE_VIEW = 0x10000222
        const val FOOTER_VIEW = 0x10000333
        const val EMPTY_VIEW = 0x10000555
    }
}
