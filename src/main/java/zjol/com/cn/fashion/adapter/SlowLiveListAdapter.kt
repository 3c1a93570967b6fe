/*
 * Turns one SlowLiveHeaderData into a flat RecyclerView list of an optional header, a title marker
 * and article rows, and appends further article pages through a footer load-more. rebuildItems
 * reads the current data, hands the list to setData, then initLoadMore adds or drops the footer
 * before its state is set from has_more. onLoadMore sends mLastSortNumber to LoadMoreRequest, and
 * onLoadMoreSuccess advances that value and inserts the new rows ahead of the footer. The header
 * holder pairs a web map with a looping city pager: each selected page runs slowLiveMapSelect in
 * the page, a lifecycle-bound coroutine advances the pager every 3 seconds, and a tapped card or a
 * map selection opens that city's element URL.
 */
package zjol.com.cn.fashion.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy

import cn.torvavel.news.analytics.AnalyticsTracker

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.LoadMoreListener
import com.obribex.adapter.LoadingCallBack
import com.obribex.adapter.page.FooterLoadMoreV2
import com.obribex.adapter.page.LoadMore
import com.common.bridge.widget.CommonWebView
import com.common.bridge.bean.ZBJTSlowLiveMapSelectResBean
import com.common.cache.WebViewCache
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.DensityUtils
import com.selrovel.core.utils.DisplayUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.abs

import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.bean.SlowLiveHeaderCityData
import zjol.com.cn.fashion.bean.SlowLiveHeaderData
import zjol.com.cn.fashion.task.LoadMoreRequest
import zjol.com.cn.fashion.widget.SlowLiveHeaderLooperContainer
import zjol.com.cn.list.NewsBaseAdapter
import zjol.com.cn.list.contract.ApiFragment
import zjol.com.cn.list.holder.NewsTextImageHolder
import zjol.com.cn.list.widget.CommunityUserInfoWidget

/**
 * The parent passed in must be the RecyclerView itself, because initLoadMore casts it to
 * RecyclerView when the footer is first built, and that cast throws for any other ViewGroup.
 */
class SlowLiveListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    val parent: ViewGroup,
    private var slowLiveHeaderData: SlowLiveHeaderData
) : NewsBaseAdapter(emptyList()), LoadMoreListener<SlowLiveHeaderData> {

    /**
     * Exists only while the current data has at least one article; initLoadMore creates it once
     * and removes it again when the article list becomes empty.
     */
    private var mLoadMore: FooterLoadMoreV2<SlowLiveHeaderData>? = null
    /**
     * sort_number of the last article with a positive sort number seen so far, passed to
     * LoadMoreRequest.exe for the next page; it keeps its old value when a page brings no positive
     * sort number.
     */
    var mLastSortNumber: Long = 0

    /**
     * The sort number is taken before the items are built, so the footer set up in rebuildItems
     * already has a value to request with.
     */
    init {
        updateLastSortNumber(slowLiveHeaderData)
        rebuildItems()
    }

    /**
     * Creating the footer is guarded by the null check so repeated rebuilds reuse the same footer
     * instead of adding a second one.
     */
    private fun initLoadMore() {
        if (!slowLiveHeaderData.article_list.isNullOrEmpty()) {
            if (mLoadMore == null) {
                val loadMore = FooterLoadMoreV2(parent as RecyclerView, this)
                setFooterLoadMore(loadMore.itemView)
                mLoadMore = loadMore
            }
        } else {
            val loadMore = mLoadMore
            if (loadMore != null) {
                removePageItem(loadMore)
                mLoadMore = null
            }
        }
    }

    /**
     * Elvis binds tighter than &&, so this is true only when the attached fragment is an
     * ApiFragment with a non-null task and mLoadMore?.l() returns true; a missing footer gives
     * false.
     */
    private fun isApiExecuted(): Boolean {
        val apiTask = (BaseFragment.findAttachFragmentByView(parent) as? ApiFragment)?.getApiTask()
        return apiTask != null && mLoadMore?.l() ?: false
    }

    /**
     * Null data counts as "more may follow", so callers pass 0 rather than 2 to the footer in that
     * case.
     */
    private fun noMore(data: SlowLiveHeaderData?): Boolean {
        data ?: return false
        return !data.has_more
    }

    /**
     * The header row is added only when map is non-empty and there are at least three cities; for
     * example map set, two cities and five articles give [TYPE_TITLE, a1..a5] with no header. The
     * title row is the Int 202 itself, matched by equality in getAbsItemViewType.
     */
    private fun rebuildItems() {
        val list = mutableListOf<Any>()
        if (!slowLiveHeaderData.map.isNullOrEmpty() && (slowLiveHeaderData.city_list.isNullOrEmpty().not() && slowLiveHeaderData.city_list!!.size >= 3)) {
            list.add(slowLiveHeaderData)
        }
        if (!slowLiveHeaderData.article_list.isNullOrEmpty()) {
            list.add(TYPE_TITLE)
            list.addAll(slowLiveHeaderData.article_list!!)
        }
        setData(list)
        initLoadMore()
        mLoadMore?.c(if (noMore(slowLiveHeaderData)) 2 else 0)
    }

    /**
     * Scans backwards for the last positive sort_number; sort numbers [30, 20, 0] give 20. When
     * every article has 0 or the list is empty, mLastSortNumber keeps its previous value.
     */
    private fun updateLastSortNumber(data: SlowLiveHeaderData?) {
        data ?: return
        var lastSortNumber = 0L
        if (!data.article_list.isNullOrEmpty()) {
            for (i in data.article_list.lastIndex downTo 0) {
                val articleBean = data.article_list[i]
                if (articleBean.sort_number > 0) {
                    lastSortNumber = articleBean.sort_number
                    break
                }
            }
        }

        if (lastSortNumber > 0) {
            mLastSortNumber = lastSortNumber
        }
    }

    /**
     * View type values; TYPE_TITLE also serves as the list element that stands for the title row.
     */
    companion object {
        const val TYPE_HEADER = 201
        const val TYPE_TITLE = 202
        const val TYPE_ITEM = 203
    }

    /**
     * Unknown elements map to -1, which onAbsCreateViewHolder hands to the base adapter.
     */
    override fun getAbsItemViewType(position: Int): Int {
        return when (val data = getData(position)) {
            is SlowLiveHeaderData -> TYPE_HEADER
            TYPE_TITLE -> TYPE_TITLE
            is ArticleBean -> TYPE_ITEM
            else -> -1
        }
    }

    /**
     * Only 独家 and 突发 get color_f24d47; every other tag, null included, gets color_1b6eff, so the
     * first branch and else give the same color.
     */
    fun getTagColor(tag: String?): Int {
        return when (tag) {
            "EN", "H5", "专题", "推荐", "视频" -> {
                ContextCompat.getColor(DisplayUtils.getContext(), R.color.color_1b6eff)
            }
            "独家", "突发" -> {
                ContextCompat.getColor(DisplayUtils.getContext(), R.color.color_f24d47)
            }
            else -> {
                ContextCompat.getColor(DisplayUtils.getContext(), R.color.color_1b6eff)
            }
        }
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_HEADER -> SlowLiveHeaderHolder(parent)
        TYPE_TITLE -> SlowLiveTitleHolder(parent)
        TYPE_ITEM -> SlowLiveItemHolder(parent)
        else -> super.onAbsCreateViewHolder(parent, viewType)
    }

    /**
     * When isApiExecuted is true the footer is passed 0 and no request is sent, and the callback
     * is left uncalled; otherwise the request is tagged with this adapter and starts from
     * mLastSortNumber.
     */
    override fun onLoadMore(callback: LoadingCallBack<SlowLiveHeaderData>) {
        if (isApiExecuted()) {
            mLoadMore?.c(0)
            return
        }
        LoadMoreRequest(callback).setTag(this).exe(mLastSortNumber)
    }

    fun isLoading(): Boolean {
        return mLoadMore?.l() ?: false
    }

    /**
     * The cursor and footer state are updated before the null check, so a page without
     * article_list still passes 2 to the footer when has_more is false. Positions exclude the
     * footer: 12 items with one footer give start 11, and adding 10 articles gives end 21, so 10
     * rows are notified from position 11.
     */
    override fun onLoadMoreSuccess(data: SlowLiveHeaderData?, loadMore: LoadMore?) {
        updateLastSortNumber(data)
        loadMore?.c(if (noMore(data)) 2 else 0)
        data?.article_list ?: return
        val itemCount = this.itemCount
        val startInsertPosition = itemCount - footerCount
        addData(data.article_list!!, false)
        val finalItemCount = this.itemCount
        val endInsertPosition = finalItemCount - footerCount
        notifyItemRangeInserted(startInsertPosition, endInsertPosition - startInsertPosition)
    }

    /**
     * The new data replaces the old one wholesale and the list is rebuilt; the cursor is not
     * reset, so it keeps the previous value when the new articles carry no positive sort_number.
     */
    fun updateData(slowLiveHeaderData: SlowLiveHeaderData) {
        this.slowLiveHeaderData = slowLiveHeaderData
        initLoadMore()
        updateLastSortNumber(this.slowLiveHeaderData)
        rebuildItems()
    }

    /**
     * 头部
     */
    inner class SlowLiveHeaderHolder(parent: ViewGroup) :
        BaseRecyclerViewHolder<SlowLiveHeaderData>(
            parent,
            R.layout.module_fashion_layout_item_slow_live_heder
        ) {
        /**
         * Shown only when the data has a banner URL; bindView loads it with Glide.
         */
        private val ivSlowLiveTitle = itemView.findViewById<ImageView>(R.id.ivSlowLiveTitle)
        private val slowLiveHeaderWebContainer = itemView.findViewById<ViewGroup>(R.id.slowLiveHeaderWebContainer)
        private val slowLiveHeaderLoopPager = itemView.findViewById<ViewPager>(R.id.slowLiveHeaderLoopPager)
        private val pagerContainer = itemView.findViewById<SlowLiveHeaderLooperContainer>(R.id.pagerContainer)
        /**
         * X of the last ACTION_DOWN on the pager, used to tell a tap from a swipe.
         */
        private var downX = 0f
        /**
         * Set while a finger is on the pager; canAutoScroll returns false while it is set.
         */
        var touchByUser = false
        private var mPagerAdapter: SlowLiveLoopPagerAdapter? = null
        private var mWebView: CommonWebView? = null
        /**
         * Auto-scroll coroutine; isAutoScrolling treats it as running only while it is active.
         */
        var job: Job? = null
        /**
         * Set once the page reports progress 100; auto-scroll never starts before that.
         */
        var webViewHasLoaded = false
        /**
         * Non-null once initWebView has installed its strategy and JS bridge, so that setup runs
         * once per holder.
         */
        private var mTMStrategy: TMStrategy? = null

        /**
         * The cached WebView is handed out to one holder only: canReuse is cleared after taking
         * it, so any later holder builds its own CommonWebView until canReuse is set again.
         */
        init {
            if (WebViewCache.getInstance().canReuse) {
                if (WebViewCache.getInstance().webView == null) {
                    WebViewCache.getInstance().webView = CommonWebView(DisplayUtils.getContext())
                }
                mWebView = WebViewCache.getInstance().webView
                WebViewCache.getInstance().canReuse = false
            } else {
                mWebView = CommonWebView(DisplayUtils.getContext())
            }
            mWebView?.let { webView ->
                webView.setBackgroundColor(0)
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                webView.setEnableScroll(false)
                webView.webChromeClient = object : WebChromeClient() {
                    // At 100 percent the page gets the city to highlight: the first city if the
                    // pager is not built yet, otherwise the city at currentPosition modulo the
                    // list size, then auto-scroll may start now that the page counts as loaded.
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        //网页加载完毕
                        if (newProgress == 100) {
                            //继续执行JavaScript
                            if (mPagerAdapter == null && !mData?.city_list.isNullOrEmpty()) {
                                val city = mData?.city_list?.firstOrNull()?.name ?: ""
                                exeJs(city)
                            } else {
                                mPagerAdapter?.let { pagerAdapter ->
                                    val data = pagerAdapter.cityList
                                    if (data.isNotEmpty() && data.size > pagerAdapter.currentPosition % data.size) {
                                        data[pagerAdapter.currentPosition % data.size]?.let {
                                            if (!it.name.isNullOrEmpty()) {
                                                exeJs(it.name)
                                            }
                                        }
                                    }
                                }
                            }
                            webViewHasLoaded = true
                            if (canAutoScroll()) {
                                startAutoScroll()
                            }
                        }
                    }
                }
                webView.background?.alpha = 0

            }
            // Adding the WebView is posted to the item view's queue rather than done in the
            // constructor.
            itemView.post {
                slowLiveHeaderWebContainer.addView(
                    mWebView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }

        /**
         * Every city whose name matches and whose element has a non-empty URL is tracked and
         * opened, so two cities sharing a name open two pages.
         */
        private fun onClickCity(name: String?) {
            name ?: return
            mPagerAdapter?.cityList?.forEach {
                it.element?.let { element ->
                    if (it.name == name && !element.url.isNullOrEmpty()) {
                        AnalyticsTracker.create("", "", false).setEventName("点击地图城市").setObjectName(it.name)
                            .setUrl(element.url).build().send()
                        Nav.with(itemView.context).to(element.url)
                    }
                }
            }

        }

        private fun scrollToPosition(position: Int) {
            slowLiveHeaderLoopPager.currentItem = position
        }

        private fun isAutoScrolling(): Boolean {
            return job?.isActive == true
        }

        /**
         * Returns early while a job is active; stopAutoScroll then clears any finished job before
         * a new one is launched.
         */
        fun startAutoScroll() {
            itemView.context ?: return
            if (isAutoScrolling()) {
                return
            }
            stopAutoScroll()
            if (!canAutoScroll()) {
                return
            }
            // Launched in the owner's lifecycleScope, so it ends when the owner is destroyed;
            // repeatOnLifecycle cancels the block when the owner leaves RESUMED and runs it again
            // on resume, and returning from the block ends only the current run.
            job = lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    if (!canAutoScroll()) {
                        return@repeatOnLifecycle
                    }

                    while (true) {
                        // Every 3000 ms the pager moves to currentPosition + 1; onPageSelected
                        // then updates currentPosition, so the next tick advances from the new
                        // page.
                        delay(3000)
                        mPagerAdapter?.let {
                            val currentPosition = it.currentPosition
                            val nextPosition = currentPosition + 1
                            scrollToPosition(nextPosition)
                        }
                        if (!canAutoScroll()) {
                            return@repeatOnLifecycle
                        }
                    }
                }
            }
        }

        private fun stopAutoScroll() {
            job?.cancel()
            job = null
        }

        /**
         * Horizontal bounds come from each child, vertical bounds from the pager itself, because
         * with clipChildren off neighbouring cards are drawn outside the pager's own width. The
         * comparisons are strict, so a touch exactly on an edge matches no child.
         */
        private fun viewOfClickOnScreen(ev: MotionEvent): View? {
            val itemCount = slowLiveHeaderLoopPager.childCount
            val location = IntArray(2)
            // 循环遍历,判断落点坐标在哪一个child上
            for (i in 0 until itemCount) {
                val child = slowLiveHeaderLoopPager.getChildAt(i)
                child.getLocationOnScreen(location)

                val left = location[0]
                val right = left + child.width
                slowLiveHeaderLoopPager.getLocationOnScreen(location)
                val top = location[1]
                val bottom = top + slowLiveHeaderLoopPager.height

                if (ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom) {
                    return child
                }
            }
            return null
        }

        private fun canAutoScroll(): Boolean {
            mData ?: return false
            if (touchByUser) {
                return false
            }
            if (mData?.map.isNullOrEmpty()) {
                return false
            }
            if (mData?.city_list.isNullOrEmpty()) {
                return false
            }
            return webViewHasLoaded
        }

        /**
         * The city name is escaped before it is put inside the single-quoted JavaScript string, so
         * quotes or backslashes in a name cannot end the literal.
         */
        private fun exeJs(city: String?) {
            if (city.isNullOrEmpty()) {
                return
            }
            val url = "javascript:slowLiveMapSelect('${escapeJsString(city)}')"
            // the script result is not used
            mWebView?.evaluateJs(url) {}
        }

        private fun escapeJsString(value: String): String {
            val sb = StringBuilder(value.length * 6)
            for (c in value) {
                if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9')) {
                    sb.append(c)
                } else {
                    sb.append("\\u").append(Integer.toHexString(c.code).padStart(4, '0'))
                }
            }
            return sb.toString()
        }

        /**
         * Does nothing when there are no cities; each card is 28 percent of the screen width and
         * 0.567 of that high, so a 1080-pixel screen gives 302 by 171.
         */
        @SuppressLint("ClickableViewAccessibility")
        private fun initViewPager() {
            val mCityData = mData?.city_list ?: return
            if (mCityData.isNullOrEmpty()) {
                return
            }
            slowLiveHeaderLoopPager.apply {
                pageMargin = DensityUtils.dp2px(4f)
                var imgWidth = 0
                var imgHeight = 0
                if (DisplayUtils.getScreenWidth() != 0) {
                    imgWidth = (DisplayUtils.getScreenWidth() * 0.28f).toInt()
                    imgHeight = (imgWidth.toFloat() * 0.567f).toInt()
                }
                if (imgWidth != 0 && imgHeight != 0) {
                    layoutParams.width = imgWidth
                    layoutParams.height = imgHeight
                    // Assigning layoutParams back to the view makes it apply the changed width and
                    // height.
                    layoutParams = layoutParams
                }
                // Clipping is turned off on the pager and its container so the cards beside the
                // current one stay visible.
                clipChildren = false
                pagerContainer.clipChildren = false
                offscreenPageLimit = 6
                val pagerAdapter = SlowLiveLoopPagerAdapter(mCityData)
                adapter = pagerAdapter
                // start near the middle of the looping range, aligned to the first city
                val index = (Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % mCityData.size)
                pagerAdapter.currentPosition = index
                currentItem = pagerAdapter.currentPosition
                mPagerAdapter = pagerAdapter
                // Replaces the limit of 6 set above with the number of cities.
                offscreenPageLimit = (mCityData?.size ?: 0)
                addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    // The selected page is looked up by its position tag; when it is found and
                    // differs from currentPosition, the checkmark moves to it, the adapter's
                    // position and view are updated and its city is sent to the map.
                    override fun onPageSelected(position: Int) {
                        slowLiveHeaderLoopPager.findViewWithTag<View>("tag_slow_live_loop_position$position")?.let { view ->
                            mPagerAdapter?.let { pagerAdapter ->
                                if (position == pagerAdapter.currentPosition) {
                                    // This return leaves onPageSelected itself, so reselecting the
                                    // current page also skips the startAutoScroll call below.
                                    return
                                }
                                pagerAdapter.currentView?.let {
                                    it.findViewById<View>(R.id.ivSelected)?.visibility = View.GONE
                                }
                                view.findViewById<View>(R.id.ivSelected).visibility = View.VISIBLE
                                pagerAdapter.currentPosition = position
                                pagerAdapter.currentView = view
                                val data = pagerAdapter.cityList
                                if (data.isNotEmpty() && data.size > position % data.size) {
                                    data[position % data.size]?.let {
                                        if (!it.name.isNullOrEmpty()) {
                                            exeJs(it.name)
                                        }
                                    }
                                }
                            }
                        }
                        // Resumes auto-scroll after any selection; it is a no-op while a job is
                        // already active.
                        startAutoScroll()
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }

                })
                // The first city is sent at once; if the page is still loading, onProgressChanged
                // sends the current city again at 100 percent.
                val city = mData?.city_list?.firstOrNull()?.name ?: ""
                exeJs(city)
                if (canAutoScroll()) {
                    startAutoScroll()
                }
                // Down and move stop auto-scroll, up and cancel restart it, and the listener
                // returns false so the ViewPager still handles the swipe itself.
                setOnTouchListener { view, motionEvent ->
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = motionEvent.x
                            touchByUser = true
                            stopAutoScroll()
                        }
                        MotionEvent.ACTION_UP -> {
                            // Less than 20 pixels of horizontal travel between down and up counts
                            // as a tap on the card under the finger.
                            if (abs(motionEvent.x - downX) < 20f) {
                                val clickView = viewOfClickOnScreen(motionEvent)
                                val textView = clickView?.findViewById<TextView>(R.id.tvCityName)
                                if (clickView != null && textView != null) {
                                    onClickCity(textView.text.toString())
                                }
                            }
                            downX = 0f
                            touchByUser = false
                            startAutoScroll()
                        }
                        MotionEvent.ACTION_MOVE -> {
                            touchByUser = true
                            stopAutoScroll()
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            touchByUser = false
                            startAutoScroll()
                        }
                    }
                    false
                }
            }

        }

        /**
         * firstUrl records the map URL that bindView compares against to decide whether the map
         * needs loading again.
         */
        private fun initWebView() {
            mWebView?.setFirstUrl(mData?.map)
            if (mTMStrategy == null) {
                object : TMStrategy(mWebView) {
                    /**
                     * Clearing firstUrl after an error makes the next bind load the map again.
                     */
                    override fun onReceivedError() {
                        super.onReceivedError()
                        mWebView?.setFirstUrl(null)
                    }

                    /**
                     * Links with tianmu_jump=1 open through NewsUtils, from the attached fragment
                     * when there is one and the WebView context otherwise; any other non-empty URL
                     * loads in this WebView. Empty URLs go to the base strategy.
                     */
                    override fun shouldOverrideUrlLoading(url: String, closePage: Boolean): Boolean {
                        if (!TextUtils.isEmpty(url)) {

                            // 链接跳转
                            if (TextUtils.equals("1", Uri.parse(url).getQueryParameter("tianmu_jump"))) {
                                val fragment = BaseFragment.findAttachFragmentByView(mWebView)
                                if (fragment == null) {
                                    NewsUtils.itemClick(mWebView?.context, url)
                                } else {
                                    NewsUtils.itemClick(fragment, url)
                                }
                            } else {
                                mWebView?.loadUrl(url)
                            }
                            return true
                        }
                        return super.shouldOverrideUrlLoading(url, closePage)
                    }
                }.let { _mTMStrategy ->
                    mTMStrategy = _mTMStrategy
                    mWebView?.apply {
                        verticalScrollBarEnabled = false
                        setJSBridge(object : TMJSBridge(mWebView) {
                            // A city picked on the map is handled like a tapped card; the callback
                            // is not answered.
                            override fun slowLiveMapSelected(bean: ZBJTSlowLiveMapSelectResBean?, callback: String) {
                                val selectedCityName = bean?.city
                                if (!selectedCityName.isNullOrEmpty()) {
                                    onClickCity(selectedCityName)
                                }
                            }

                        })
                        setStrategy(_mTMStrategy)
                    }
                }

            }

        }

        /**
         * Binding does nothing without data; the banner shows only when its URL is non-empty.
         */
        override fun bindView() {
            val data = mData ?: return
            if (!data.banner.isNullOrEmpty()) {
                ivSlowLiveTitle.visibility = View.VISIBLE
                GlideApp.with(itemView).asDrawable().load(mData?.banner).into(ivSlowLiveTitle)
            } else {
                ivSlowLiveTitle.visibility = View.GONE
            }
            // The map loads only while the activity is alive and the map URL differs from
            // firstUrl, so rebinding with the same map does not reload the page.
            slowLiveHeaderWebContainer.post {
                val activity = slowLiveHeaderWebContainer.context as? Activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    if (!TextUtils.equals(mWebView?.firstUrl, mData.map) && mData.map != null) {
                        val url = mData.map!!
                        mWebView?.loadUrl(url)
                        initWebView()
                    }
                }
            }
            initViewPager()
        }

        /**
         * Auto-scroll follows visibility: it starts when the holder becomes visible and its job is
         * cancelled when it is hidden.
         */
        override fun setUserVisibleHint(isVisibleToUser: Boolean) {
            super.setUserVisibleHint(isVisibleToUser)
            if (isVisibleToUser) {
                startAutoScroll()
            } else {
                stopAutoScroll()
            }
        }
    }

    /**
     * 标题
     */
    inner class SlowLiveTitleHolder(parent: ViewGroup) :
        BaseRecyclerViewHolder<ArticleBean>(
            parent,
            R.layout.module_fashion_layout_item_slow_live_list_title
        ) {
        /**
         * The title row's layout needs no data, so binding is empty.
         */
        override fun bindView() {}
    }

    /**
     * 内容
     */
    inner class SlowLiveItemHolder(parent: ViewGroup) :
        NewsTextImageHolder(
            parent,
            R.layout.module_fashion_layout_item_news_general_dark
        ) {

        /**
         * The tag text is colored by getTagColor; tvTag is dereferenced with !!, so a layout
         * without the tag view throws here.
         */
        override fun setTag(tvTag: TextView?) {
            val tag = (mData as ArticleBean).list_tag
            if (!tag.isNullOrEmpty()) {
                tvTag!!.visibility = View.VISIBLE
                tvTag.text = tag
                tvTag.setTextColor(getTagColor(tag))
            } else {
                tvTag!!.visibility = View.GONE
            }
        }

        /**
         * The user info widget from the shared layout is hidden after the base binding on every
         * bind.
         */
        override fun bindView() {
            super.bindView()
            itemView.findViewById<CommunityUserInfoWidget>(R.id.user_info_layout).visibility = View.GONE

        }
    }
}
