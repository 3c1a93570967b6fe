/*
 * Shows a recommendation card with one large picture and a horizontal strip of thumbnails;
 * choosing a thumbnail, or each tick of a three-second timer, moves currentIndex and loads that
 * picture into the large view. Auto-play runs only while canAutoPlay holds, which combines the
 * data (more than one picture, carousel flag) with three flags driven by window attach/detach, the
 * parent's view lifecycle pause/resume and user-visible hints. startAutoPlay cancels the previous
 * timer before subscribing, so at most one interval subscription exists. bindView must run first,
 * because it installs the thumbnail adapter that showPicture, updateNumText and the tick handler
 * read.
 */
package zjol.com.cn.list.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.PictureRecommendData
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.model.ThemeBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.divider.ListSpaceDivider
import com.bumptech.glide.request.RequestOptions
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.glide.PH
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.getViewLifecycle
import com.selrovel.core.utils.isViewAlive

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListRecommendPicBigImageHolderBinding
import zjol.com.cn.list.utils.getChannelInfoFromHolder

/**
 * 推荐位图集 -- 占满一行，右侧显示若干个图片
 */
class RecommendPicBigImageHolder(val mParent: ViewGroup) : BaseRecyclerViewHolder<ProposalRecommendBean>(
    ModuleListRecommendPicBigImageHolderBinding.inflate(
        LayoutInflater.from(
            mParent.context
        ), mParent, false
    ).root
), DefaultLifecycleObserver, View.OnAttachStateChangeListener, View.OnClickListener {
    val binding = ModuleListRecommendPicBigImageHolderBinding.bind(itemView)
    /**
     * Int.MIN_VALUE marks "no theme colour": it stays there when the context is not a
     * MainActivityInterface, the theme has no colour, or parsing fails, and updateNumText then
     * falls back to a resource colour.
     */
    private var mainColor: Int = Int.MIN_VALUE
    /**
     * Index of the picture shown in the large view; the thumbnail holders read it to decide which
     * thumbnail is selected, so it must be updated before they are rebound.
     */
    var currentIndex = 0
    private var autoPlayDisposable: Disposable? = null
    private var attached = false
    private var resumed = false
    private var visibleToUser = false
    /**
     * Created lazily in addScrollListener and dropped in removeScrollListener, so the strip never
     * gets two listeners from repeated binds.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Set while the user drags the thumbnail strip, so only an idle state that follows a drag
     * restarts auto-play.
     */
    private var scrolling = false

    init {
        binding.rvList.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(mParent.context, R.dimen.dp_9)).build()
        )
        //获取主添色
        if (mParent.context is MainActivityInterface) {
            val themeBean: ThemeBean? = ThemeManager.instance.themeBean
            // The theme colour is read once per holder here, so a theme change is not picked up by
            // holders that were already created.
            if (!themeBean?.global_config?.main_color.isNullOrEmpty()) {
                try {
                    // parseColor throws on a malformed colour string; the catch keeps the sentinel
                    // value.
                    mainColor = Color.parseColor(themeBean?.global_config?.main_color)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding.tvMore.text = if (ContextUtils.isViewEnglish(mParent)) "More" else "更多"
        binding.clRecommendTitle.setOnClickListener(this)
        // Lets attach/detach of the card toggle the attached flag and start or stop the timer.
        binding.root.addOnAttachStateChangeListener(this)
    }

    inner class PicRecommendListAdapter(list: List<PictureRecommendData>?) :
        BaseRecyclerAdapter<PictureRecommendData>(list) {
        override fun onAbsCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseRecyclerViewHolder<PictureRecommendData> {
            return PicRecommendListViewHolder(parent)
        }

    }

   inner class PicRecommendListViewHolder(parent: ViewGroup) : BaseRecyclerViewHolder<PictureRecommendData>(parent,R.layout.module_list_layout_item_pic_recommend_big_image_right){
       override fun bindView() {
           if(mData==null) return
           itemView.findViewById<ImageView>(R.id.ivPic).let {
               // Marks the thumbnail at the outer holder's currentIndex as selected, so
               // showPicture must notify both the old and new positions for the highlight to move.
               it.isSelected = absoluteAdapterPosition==currentIndex
               GlideApp.with(itemView).load(mData!!.pic_url).apply(
                   AppGlideOptions.roundedCornersDefaults(
                       getDimenPixelSize(R.dimen.dp_4, itemView.context))).into(it)
           }
       }
   }

    override fun bindView() {
        if (mData == null) return

        // Clears the picture left over from a recycled binding, so the first showPicture takes the
        // placeholder path instead of showing the old image while loading.
        binding.ivImg.setImageDrawable(null)

        // All three play-state flags are reset to true on each bind; later attach, lifecycle and
        // visibility callbacks switch them off again.
        visibleToUser = true
        attached = true
        resumed = true
        binding.recommendTitle.setData(data)

        // Top Layer
        binding.tvMore.isVisible = binding.recommendTitle.isVisible && !data.jump_model_url.isNullOrEmpty()
        // The "More" label was just made visible only when the title is shown and a jump URL
        // exists; the whole title row follows the title's visibility.
        binding.clRecommendTitle.isVisible = binding.recommendTitle.isVisible

        binding.ivImg.setOnClickListener {
            onImageClick(this)
        }
        // Null entries are dropped, so adapter positions can differ from indexes in the raw pics
        // list.
        val adapter = PicRecommendListAdapter(mData.pics?.filterNotNull())
        binding.rvList.adapter = adapter
        adapter.setOnItemClickListener({ view: View?, position: Int ->
            onItemClick(
                this@RecommendPicBigImageHolder,
                view,
                position
            )
        })
        // Starts from picture 0 on every bind and then decides between starting the timer with its
        // scroll listener or tearing both down.
        adapter.notifyItemRangeChanged(0, mData.pics?.size ?: 0)
        showPicture(0)
        if (canAutoPlay()) {
            startAutoPlay()
            addScrollListener()
        } else {
            cancelAutoPlay()
            removeScrollListener()
        }
    }

    private fun onImageClick(holder: RecommendPicBigImageHolder) {
        if (ClickTracker.isFastClick()) return
        // Uses the URL of the currently shown picture; if there is none, nothing is reported and
        // no navigation happens.
        val url = (holder.binding.rvList.adapter as? PicRecommendListAdapter)?.getData(holder.currentIndex)?.url ?: return
        val pair = getChannelInfoFromHolder(holder)
        // Reports the click with the channel name and id taken from the holder's position before
        // navigating.
        Analytics.createBuilderWithPageAndTrack("550004", "", false)
            .eventName("点击图片推荐位").eventLinkUrl(url)
            .eventChannelClassId(pair.second)
            .eventChannelClassName(pair.first)
            .ext(
                Analytics.AnalyticsExtBuilder()
                    .operationId(holder.data.id).style(61).build()
            ).build().report()
        Nav.with(holder.itemView.context).to(url)
    }

    private fun onItemClick(holder: RecommendPicBigImageHolder, view: View?, position: Int) {
        if (ClickTracker.isFastClick()) return
        // Tapping the picture already shown does nothing, not even a timer restart.
        if (position == holder.currentIndex) return
        holder.showPicture(position)
        // Restarting the timer gives a full three seconds before the next automatic advance after
        // a manual choice.
        holder.startAutoPlay()

    }

    private fun onAutoPlayTick(holder: RecommendPicBigImageHolder, l: Long) {
        if (holder.itemView.isViewAlive()) {
            // Wraps to the first picture after the last one: with 3 pictures, index 2 is at least
            // 3 - 1, so the next tick shows 0; otherwise it shows index + 1.
            if (holder.currentIndex >= ((holder.binding.rvList.adapter as? PicRecommendListAdapter)?.dataSize ?: 0) - 1) holder.showPicture(0)
            else
                holder.showPicture(holder.currentIndex + 1)
        }
    }

    private fun startAutoPlay() {
        cancelAutoPlay()
        if (!canAutoPlay()) {
            return
        }
        // Ticks come on an io scheduler and are moved to the main thread before touching views;
        // the first tick fires three seconds after subscribing.
        autoPlayDisposable = Observable.interval(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                onAutoPlayTick(this, it)
            }

    }

    private fun registerLifecycle() {
        // Removing first keeps the holder registered only once, even though addScrollListener runs
        // on every bind that can auto-play.
        unregisterLifecycle()
        val viewLifecycle = mParent.getViewLifecycle()
        viewLifecycle?.addObserver(this)
    }

    private fun unregisterLifecycle() {
        val viewLifecycle = mParent.getViewLifecycle()
        viewLifecycle?.removeObserver(this)
    }

    private fun cancelAutoPlay() {
        autoPlayDisposable?.run {
            // The field is cleared even when already disposed, so startAutoPlay always creates a
            // fresh subscription.
            if (!isDisposed) autoPlayDisposable!!.dispose()
            autoPlayDisposable = null
        }
    }

    private fun addScrollListener() {
        // Lifecycle observation is tied to the scroll listener, so onPause and onResume only reach
        // holders that can auto-play.
        registerLifecycle()
        if (scrollListener == null) {
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // A drag stops the timer at once so the strip is not scrolled away under
                        // the user's finger.
                        scrolling = true
                        cancelAutoPlay()
                    } else if (scrolling && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrolling = false
                        startAutoPlay()
                    }
                }
            }
            binding.rvList.addOnScrollListener(scrollListener!!)
        }
    }

    private fun removeScrollListener() {
        unregisterLifecycle()
        scrollListener?.let {
            binding.rvList.removeOnScrollListener(it)
            scrollListener = null
        }

    }

    private fun canAutoPlay(): Boolean {
        // All conditions must hold: more than one picture, round_carousel exactly true (null
        // counts as false), and visible, attached and resumed.
        return mData.pics?.size ?: 0 > 1 && mData.round_carousel == true && visibleToUser && attached && resumed
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // While paused, resume is the only lifecycle event that restarts the timer, and it does so
        // only if the other conditions still hold.
        resumed = false
        cancelAutoPlay()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumed = true
        startAutoPlay()

    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onViewAttachedToWindow(view: View) {
        attached = true
        startAutoPlay()
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Detaching stops the timer; reattaching restarts it through startAutoPlay, which checks
        // canAutoPlay again.
        attached = false
        cancelAutoPlay()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        // Visibility changes apply at once, starting or stopping the timer.
        if (isVisibleToUser) startAutoPlay()
        else
            cancelAutoPlay()
    }

    public fun showPicture(index: Int) {
        // Does nothing before bindView has installed the adapter.
        val adapter = binding.rvList.adapter as? PicRecommendListAdapter?:return
        val last = currentIndex
        currentIndex = index
        // 大图片
        adapter.getData(index)?.pic_url?.let { picUrl ->
            if (picUrl.isEmpty()) return@let
          binding.ivImg.let {
              // With no current picture, a standard placeholder is used; otherwise the old picture
              // stays visible until the new one has loaded.
              if (it.drawable == null) {

                  GlideApp.with(itemView).load(picUrl)
                      .apply(AppGlideOptions.centerCropPlaceholders()).into(it)
              } else
              {
                  // keep the current picture as placeholder while the next one loads
                  GlideApp.with(itemView).load(picUrl).apply(
                      RequestOptions().dontAnimate().placeholder(it.drawable).error(PH.getPlaceHolderLarge())).into(it)
              }
          }
        }
        // Rebinding the previous and new positions moves the selected state between thumbnails; if
        // both are equal, the same item is simply rebound twice.
        adapter.notifyItemChanged(last)
        adapter.notifyItemChanged(currentIndex)
        updateNumText()
        // Keeps the selected thumbnail on screen when auto-play advances past the visible range.
        binding.rvList.scrollToPosition(currentIndex)
    }

    fun updateNumText() {
        val adapter = binding.rvList.adapter as? PicRecommendListAdapter?:return
        // Builds text such as "2/5" for currentIndex 1 of five pictures, and colours only the
        // leading "2" with the theme colour or the fallback.
        val sb = SpannableString("${currentIndex+1}/${adapter.dataSize}")
        sb.setSpan(
            ForegroundColorSpan( mainColor.takeIf { it != Int.MIN_VALUE } ?: ContextCompat.getColor(itemView.context,R.color.color_5d97fe)),
            0, "${currentIndex+1}".length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvNum.text = sb
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        // The title row navigates only when a jump URL is present; the fast-click check drops
        // rapid repeated taps.
        if (!data.jump_model_url.isNullOrEmpty()) Nav.with(itemView.context).to(data.jump_model_url)

    }
}
