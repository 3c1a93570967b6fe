/*
 * Binds a news list card with a blurred background picture, title, read count, summary and a
 * horizontal list of the subject's articles. Each bind builds a new adapter over
 * subject_article_list and, when the card has a url, appends a footer item to it. While attached,
 * the footer watches touches on the inner list: dragging past the list's end widens it, and
 * releasing it wide enough records a list click and opens the card url. After each release or
 * cancel, the footer's width animates back to collapsedWidth.
 */
package zjol.com.cn.list.holder

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.glide.AppGlideOptions
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.PageItem
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.DisplayUtils
import com.selrovel.core.utils.StringUtils
import kotlin.math.abs
import zjol.com.cn.list.R
import zjol.com.cn.list.utils.NewsItemAnalyUtils
import zjol.com.cn.list.databinding.ModuleListSubjectCardHolderBinding

class SubjectCardHolder(val parent: ViewGroup) : SuperNewsHolder(parent, R.layout.module_list_subject_card_holder) {
    private val mBinding = ModuleListSubjectCardHolderBinding.bind(this.itemView)

    private lateinit var mAdapter: SubjectCardAdapter
    /**
     * Lazy, so the same footer view is appended to every adapter built on later binds.
     */
    private val footerLoadMore: SubjectCardFooterHolder by lazy {
        SubjectCardFooterHolder {
            NewsItemAnalyUtils.trackListClick(BaseFragment.findAttachFragmentByView(itemView), mData)
            Nav.with(itemView.context).to(mData.url)
        }
    }

    init {
        mBinding.rvList.layoutManager = LinearLayoutManager(this.itemView.context, RecyclerView.HORIZONTAL, false)
        // Added once in init, because adding it in bindView would stack another spacing decoration
        // on each rebind.
        mBinding.rvList.addItemDecoration(ListSpaceDivider(10.0, 0, 0f, 0f, false, false, false))
    }

    override fun bindView() {
        if (StringUtils.isNotEmpty(mData.article_pic)) {
            GlideApp.with(itemView).load(mData.article_pic).apply(AppGlideOptions.blurOptions(25, 5)).into(mBinding.ivRoot)
        } else {
            // Clearing stops a pending load for a previously bound item from landing in this
            // recycled view.
            GlideApp.with(itemView).clear(mBinding.ivRoot)
            mBinding.ivRoot.setImageDrawable(null)
        }
        setTitle(mBinding.tvTitle)
        val read_total = mData.read_total
        if (read_total > 0 && isReadCountEnabled()) {
            val readCount = formatReadCount(mData.read_total)
            mBinding.tvReadNum.text = readCount?.trim()
        } else {
            mBinding.tvReadNum.text = null
        }
        // Visibility follows the final text, so a zero count, a disabled count, or a formatted
        // value that is null or only whitespace all hide the view.
        mBinding.tvReadNum.visibility = if (mBinding.tvReadNum.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.tvInfo.visibility = if (!StringUtils.isNotEmpty(mData.summary)) View.GONE else View.VISIBLE
        if (StringUtils.isNotEmpty(mData.summary)) {
            mBinding.tvInfo.text = mData.summary
        }

        // A null article list becomes empty, so the adapter is still built and the footer can
        // still show.
        mAdapter = SubjectCardAdapter(data.subject_article_list ?: ArrayList())
        if (StringUtils.isNotEmpty(mData.url)) {
            mAdapter.addFooterView(footerLoadMore.itemView)
        }
        mBinding.rvList.adapter = mAdapter
    }

    inner class SubjectCardAdapter(val list: MutableList<ArticleBean>) : BaseRecyclerAdapter<ArticleBean>(list) {
        override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
            return SubjectCardItemHolder(parent)
        }
    }

    inner class SubjectCardFooterHolder(private val callback: () -> Unit = {}) :
            PageItem(mBinding.rvList, R.layout.module_list_item_subject_see_more), RecyclerView.OnItemTouchListener, View.OnAttachStateChangeListener {

        init {
            // Ties the touch listener's lifetime to the footer being on screen.
            this.itemView.addOnAttachStateChangeListener(this)
        }

        private var isOnTouching: Boolean = false
        private var isTrigger: Boolean = false
        private var lastX: Int = 0
        private var lastY: Int = 0

        private fun autoSize() {
            // Animates from whatever width the drag left down to collapsedWidth.
            val animator = ValueAnimator.ofInt(itemView.width, collapsedWidth)
            animator.addUpdateListener { updateWidth(this, it) }
            animator.start()
        }

        private fun updateWidth(holder: SubjectCardFooterHolder, animation: ValueAnimator) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = animation.animatedValue as Int
            holder.itemView.requestLayout()
        }

        // Despite its name this changes width. dx is lastX - x, so moving the finger left widens
        // the footer: lastX 300, x 280 gives dx 20 and adds 20 px.
        private fun changeHeight(dx: Int) {
            itemView.layoutParams.width += dx
            // A width below 1 snaps back to collapsedWidth and disarms the drag.
            if (itemView.layoutParams.width < 1) {
                itemView.layoutParams.width = collapsedWidth
                isTrigger = false
            }
            itemView.requestLayout()
        }

        // Widens the footer while the list is dragged past its end; releasing it
        // wider than triggerDistance fires the callback, then it shrinks back.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val x = e.x.toInt()
            val y = e.y.toInt()
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    isOnTouching = true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isOnTouching) {
                        // Arms only once the list cannot scroll further toward its end, so
                        // ordinary scrolling never resizes the footer.
                        if (!isTrigger && !mBinding.rvList.canScrollHorizontally(1)) {
                            isTrigger = true
                        }
                        if (isTrigger) {
                            val dy = lastY - y
                            val dx = lastX - x
                            // Only mostly horizontal moves resize: dx 20 with dy 5 resizes, dx 5
                            // with dy 20 does not.
                            if (abs(dy) < abs(dx)) {
                                changeHeight(dx)
                            }
                        }
                    } else {
                        // A move with no recorded down only marks the touch. It does not resize,
                        // because lastX and lastY still hold the previous gesture's position.
                        isOnTouching = true
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    isOnTouching = false
                    isTrigger = false
                    autoSize()
                }
                MotionEvent.ACTION_UP -> {
                    // The footer must grow by more than triggerDistance past its collapsed width,
                    // that is, wider than 58 dp plus 50 dp in pixels.
                    if (itemView.layoutParams.width - collapsedWidth > triggerDistance) {
                        callback.invoke()
                    }
                    isOnTouching = false
                    isTrigger = false
                    autoSize()
                }
            }
            // Stored on every event, so each move's delta is measured from the previous event.
            lastX = x
            lastY = y
            // Never intercepts, so the RecyclerView keeps handling its own scrolling while this
            // listener only observes.
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }

        override fun onViewAttachedToWindow(v: View) {
            // Removing first keeps a reattached footer from being registered twice.
            mBinding.rvList.removeOnItemTouchListener(this)
            mBinding.rvList.addOnItemTouchListener(this)
        }

        override fun onViewDetachedFromWindow(v: View) {
            mBinding.rvList.removeOnItemTouchListener(this)
        }
    }

    companion object {
        /**
         * Converted from dp to pixels once, when the companion object is initialized.
         */
        private val triggerDistance: Int = DisplayUtils.dp2px(50f)
        private val collapsedWidth: Int = DisplayUtils.dp2px(58f)
    }
}
