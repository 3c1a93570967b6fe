/*
 * Shows a book ranking card with a title image on top and a ViewFlipper that cycles through one
 * page per book; a tap opens the card's scheme URL. Flipping runs only while four conditions hold
 * together: more than one book, and the card is visible, attached to a window and its host
 * lifecycle is resumed. bindView seeds the three state flags and builds the pages.
 * setUserVisibleHint, the attach callbacks and the lifecycle's onResume and onPause each update
 * one flag and then call setFlipping, so the flipper follows the latest combined state. The holder
 * registers on the parent's view lifecycle only when it has more than one book, and it drops that
 * registration on detach.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getViewLifecycle

import zjol.com.cn.list.databinding.ModuleListLayoutRecommendBookRankHolderBinding
import zjol.com.cn.list.databinding.ModuleListLayoutRecommendBookRankItemHolderBinding

class RecommendBookRankHolder(val parent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(
        ModuleListLayoutRecommendBookRankHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ), DefaultLifecycleObserver, View.OnClickListener, View.OnAttachStateChangeListener {
    var binding: ModuleListLayoutRecommendBookRankHolderBinding =
        ModuleListLayoutRecommendBookRankHolderBinding.bind(itemView)

    /**
     * These are the flags read by shouldFlip; each is changed by its own callback, and bindView
     * resets all of them.
     */
    var visibleToUser: Boolean = false
    var attached: Boolean = false
    var resumed: Boolean = false

    init {
        binding.root.addOnAttachStateChangeListener(this)
    }

    /**
     * 计算自动播放
     */
    private fun shouldFlip(): Boolean {
        // Example: 3 books with the card visible, attached and resumed gives true; a single book
        // never flips, whatever the flags.
        return (mData?.books?.size ?: 0) > 1 && visibleToUser && attached && resumed
    }

    private fun startObserving() {
        // Removing first and adding again makes the lifecycle replay events up to its current
        // state, so onResume fires again if the host is already resumed and flipping is
        // recomputed.
        stopObserving()
        val lifecycle = parent.getViewLifecycle()
        lifecycle?.addObserver(this)
    }

    private fun stopObserving() {
        val lifecycle = parent.getViewLifecycle()
        lifecycle?.removeObserver(this)
    }

    /**
     * 控制 运行状态
     */
    private fun setFlipping(isFlipping: Boolean) {
        if (isFlipping) {
            binding.moduleListViewFlipper.startFlipping()
        } else {
            binding.moduleListViewFlipper.stopFlipping()
        }
    }

    override fun bindView() {
        mData ?: return
        // A fresh bind assumes the card is shown and attached, and reads resumed from the host
        // lifecycle. The callbacks below reset the flags when that changes.
        visibleToUser = true
        attached = true
        // Without a view lifecycle, the card is treated as resumed.
        resumed = parent.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
        // Pages from a previous bind are cleared so that a recycled holder does not keep or append
        // old books.
        binding.moduleListViewFlipper.removeAllViews()
        //设置页面样式段
        GlideApp.with(binding.moduleListIvLogo)
            .load(mData.title_pic)
            .into(binding.moduleListIvLogo)
        mData.books?.takeIf { it.isNotEmpty() }?.run {
            forEach { item ->
                val moduleListLayoutRecommendBookRankItemHolderBinding =
                    ModuleListLayoutRecommendBookRankItemHolderBinding.inflate(
                        LayoutInflater.from(binding.moduleListViewFlipper.context),
                        null,
                        false
                    )
                // A null book entry still gets a page, with an empty title and a hidden author.
                moduleListLayoutRecommendBookRankItemHolderBinding.moduleListTvTitle.text =
                    item?.book_name
                if (item?.author.isNullOrEmpty()) {
                    moduleListLayoutRecommendBookRankItemHolderBinding.moduleListTvAuthor.visibility =
                        View.GONE
                } else {
                    moduleListLayoutRecommendBookRankItemHolderBinding.moduleListTvAuthor.visibility =
                        View.VISIBLE
                    moduleListLayoutRecommendBookRankItemHolderBinding.moduleListTvAuthor.text =
                        item?.author
                }
                binding.moduleListViewFlipper.addView(
                    moduleListLayoutRecommendBookRankItemHolderBinding.root,
                )
            }
        }
        // The lifecycle is observed only when there are books to cycle, so onResume and onPause
        // reach only holders that can animate.
        if ((mData.books?.size ?: 0) > 1) {
            setFlipping(shouldFlip())
            startObserving()
        } else {
            setFlipping(false)
            stopObserving()
        }
        // The whole card is the click target, and the holder handles the tap in onClick.
        itemView.setOnClickListener(this@RecommendBookRankHolder)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        // This is reached only while the holder is registered, that is, when there are at least
        // two books.
        setFlipping(shouldFlip())
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
        setFlipping(false)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hiding the card stops flipping at once, since shouldFlip then returns false.
        visibleToUser = isVisibleToUser
        setFlipping(shouldFlip())
    }

    /**
     * 当view绑定到窗口时调用
     */
    override fun onViewAttachedToWindow(view: View) {
        attached = true
        if ((mData?.books?.size ?: 0) > 1) {
            // Pauses while detached were not observed, so the host state is read again.
            resumed = parent.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
            startObserving()
        }
        // With one book or none, shouldFlip is false, so attaching alone never starts flipping.
        setFlipping(shouldFlip())
    }

    /**
     * 当view从窗口分离时调用
     */
    override fun onViewDetachedFromWindow(view: View) {
        attached = false
        setFlipping(false)
        // A detached holder leaves the lifecycle, so onResume cannot restart flipping off screen.
        stopObserving()
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped before any navigation.
        if (ClickTracker.isFastClick()) return
        val url = mData?.scheme_url
        // A null or empty scheme_url makes the tap do nothing.
        url?.takeIf {
            !it.isNullOrEmpty()
        }?.let {
            Nav.with(v.context).to(it)
        }
    }
}
