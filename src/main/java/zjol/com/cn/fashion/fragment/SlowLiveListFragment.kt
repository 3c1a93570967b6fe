/*
 * Shows a pull-to-refresh list with a background image that moves with the list and a title bar
 * that fades in as the list scrolls. The view is inflated once and cached, and the first load runs
 * once the fragment has both a view and user visibility, whichever comes second. refreshData
 * blocks overlapping requests and shows a loading page on first load, then requestData runs a
 * LoadMoreRequest. Its callback sizes the background, clears the loading and refresh state, and
 * passes the data to bindData. bindData builds the adapter, refresh header and empty view on the
 * first data it gets and only updates them after that, then runs exposure analytics on the next
 * pre-draw.
 */
package zjol.com.cn.fashion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.DailyFragment
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder
import cn.com.jalvimex.biz.core.ui.toast.ZBToast
import cn.com.jalvimex.biz.core.utils.ExposureAnalysticHelper
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.AnalyticsTracker
import com.obribex.adapter.ApiCallback
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyHolder
import com.obribex.adapter.page.HeaderRefresh
import com.core.network.api.ApiCall
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickUtils
import com.selrovel.core.utils.DensityUtils
import com.selrovel.core.utils.DisplayUtils
import net.core.task.header.HeaderKeys
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.SlowLiveListAdapter
import zjol.com.cn.fashion.bean.SlowLiveHeaderData
import zjol.com.cn.fashion.task.LoadMoreRequest
import zjol.com.cn.fashion.widget.SlowLiveDivider
import zjol.com.cn.list.listeners.RefreshCallOwner

/**
 * The fragment is its own refresh listener, refresh-call owner and item-click listener, so the
 * refresh header, the host and the adapter all call back into this instance.
 */
class SlowLiveListFragment : DailyFragment(),HeaderRefresh.OnRefreshListener,RefreshCallOwner, OnItemClickListener{
    private lateinit var root: ViewGroup
    private lateinit var mRvSlowLive: RecyclerView
    /**
     * Holds the first inflated view so onCreateView can return it again; being non-null also means
     * initView has already run.
     */
    private var mCacheView: View? = null
    private lateinit var ivBg: ImageView
    private var mApiCall: ApiCall? = null
    private lateinit var mAdapter: SlowLiveListAdapter
    lateinit var mRefresh: HeaderRefresh
    private var mLoadViewHolder: LoadViewHolder? = null
    /**
     * Makes sure refreshData(true) runs once, from whichever of onViewCreated or
     * setUserVisibleHint comes last.
     */
    private var hasInitData = false
    private var exposureAnalysticHelper: ExposureAnalysticHelper? = null
    private lateinit var fakeTitleBar: View
    /**
     * Running total of the onScrolled dy values in pixels, used as the background offset and as
     * the numerator of the title bar alpha.
     */
    var mmRvScrollY = 0
    /**
     * The channel name is built by string concatenation, so a null name is stored as the text
     * "null".
     */
    fun newInstance(channel: TabBean): SlowLiveListFragment {
        val bundle = Bundle()
        bundle.putString("channel_name", "" + channel.name)
        val fragment = SlowLiveListFragment()
        fragment.arguments = bundle
        return fragment
    }

    private fun initView(view: View) {
        fakeTitleBar = view.findViewById(R.id.fakeTitleBar);
        root = view.findViewById(R.id.root)
        mRvSlowLive = view.findViewById(R.id.mRvSlowStream)
        ivBg = view.findViewById(R.id.ivBg)
        mRvSlowLive.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 背景图随列表滚动，标题栏随之渐显
                mmRvScrollY += dy;
                // Example: with ivBg 300px tall and 150px scrolled, the image moves up by 150 and
                // the bar alpha becomes 0.5; past 300px the alpha is no longer updated.
                ivBg.scrollTo(0, mmRvScrollY)
                if (mmRvScrollY <= ivBg.height) {
                    fakeTitleBar.alpha = mmRvScrollY.toFloat() / ivBg.height
                }
            }
        })
        // Inside FashionVideoContainerFragment, the title bar height and the list's top padding
        // are set to the parent header height plus its offset, so the first item starts below the
        // header.
        if (parentFragment is FashionVideoContainerFragment) {
            val fragment = parentFragment as FashionVideoContainerFragment
            val headerLayout = fragment.headerLayout

            if (headerLayout != null) {
                // Posting waits for layout, so the header height has been measured; the header is
                // read again inside the runnable because it may be gone by then.
                headerLayout.post(Runnable {
                    val headerLayout = fragment.headerLayout
                    headerLayout?.let {
                        // Example: a header 120px tall with an offset of 24 gives a 144px title
                        // bar and 144px of top padding.
                        val i = headerLayout.height + fragment.headerOffset
                        val layoutParams = fakeTitleBar.layoutParams;
                        layoutParams.height = i;
                        fakeTitleBar.layoutParams = layoutParams
                        mRvSlowLive.setPadding(0, i, 0, 0)
                    }
                })
            }
        }

    }

    private val isApiExecuted: Boolean
        /**
         * True only while a call is stored, the adapter exists and the adapter reports that it is
         * loading.
         */
        private get() = mApiCall != null && this::mAdapter.isInitialized && mAdapter.isLoading

    private fun refreshData(isFirst: Boolean) {
        // A request that arrives while another is running is dropped; only the refresh spinner is
        // stopped.
        if (isApiExecuted) {
            if (this::mRefresh.isInitialized) mRefresh.setRefreshing(false)
            return
        }
        // Any earlier loading page is closed before a new one may replace it.
        if (mLoadViewHolder != null) {
            mLoadViewHolder!!.finishLoad()
            mLoadViewHolder = null
        }
        if (isFirst) {
            // The loading page covers the list, and retry runs the first load again, throttled by
            // isFastClick.
            val holder = replaceLoad(mRvSlowLive)
            holder.showLoading()
            holder.setOnRetryListener {
                if (!ClickUtils.isFastClick()) {
                    refreshData(true)
                }
            }
            mLoadViewHolder = holder
        }
        if (this::mAdapter.isInitialized) {
            // Resetting the sort number to 0 makes paging start over from the top.
            mAdapter.setMLastSortNumber(0)
        }
        requestData(isFirst)
    }

    private fun requestData(isFirst: Boolean) {
        val request = LoadMoreRequest(object : ApiCallback<SlowLiveHeaderData>() {
            override fun onSuccess(data: SlowLiveHeaderData?) {
                // Every callback clears mApiCall, which lets isApiExecuted allow the next request.
                mApiCall = null
                if (this@SlowLiveListFragment::ivBg.isInitialized) {
                    // Missing map data, or fewer than 3 cities, collapses the background to 0
                    // height. Otherwise the height is the title bar height minus 16dp plus the
                    // status bar, and 54dp more when a banner exists. Example at density 3: 144 -
                    // 48 + 72 = 168px, or 330px with a banner.
                    if (data == null || data.map.isNullOrEmpty()) {
                        val params = ivBg.layoutParams
                        params.height = 0
                        ivBg.layoutParams = params
                    } else {
                        if (data.city_list.isNullOrEmpty() || data.city_list.size < 3) {
                            val params = ivBg.layoutParams
                            params.height = 0
                            ivBg.layoutParams = params
                        } else {
                            var height = fakeTitleBar.height + DensityUtils.dpToPx(-16F) + DisplayUtils.getStatusBarHeight()
                            if (data.banner.isNullOrEmpty())
                            else
                                height += DensityUtils.dpToPx(54F)

                            val params = ivBg.layoutParams
                             params.height = height
                            ivBg.setLayoutParams(params)

                        }

                    }

                }

                // Null data still closes the loading page and the spinner, but the list keeps its
                // old content.
                if (mLoadViewHolder != null) {
                    mLoadViewHolder!!.finishLoad()
                    mLoadViewHolder = null
                }
                if (this@SlowLiveListFragment::mRefresh.isInitialized) mRefresh.setRefreshing(false)
                if (data != null) {
                    bindData(data)
                }

            }

            override fun onCancel() {
                // Cancel only clears the call; the loading page and spinner stay as they are.
                mApiCall = null
            }

            override fun onError(message: String?, code: Int) {
                mApiCall = null
                // On first load only the loading page shows the failure code; on a refresh the
                // spinner stops and the message is shown as a toast.
                if (mLoadViewHolder != null) mLoadViewHolder!!.showFailed(code)
                if (!isFirst) {
                    if (this@SlowLiveListFragment::mRefresh.isInitialized) mRefresh.setRefreshing(false)
                  ZBToast.showShort(message)
                }
            }
        })
        // Pull refreshes send no_cache, while the first load may be served from cache.
        if (!isFirst) {
            request.addHeader(HeaderKeys.cacheControl(), "no_cache")
        }
        // The call is stored so that isApiExecuted and getRefreshCall can see it.
        mApiCall = request.exe()
    }

    private fun bindData(data: SlowLiveHeaderData?) {
        if (!this::mRvSlowLive.isInitialized) {
            return
        }
        // The listener removes itself on the first pre-draw, so analytics run once per bind and
        // only if the new layout has children.
        mRvSlowLive.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                mRvSlowLive.viewTreeObserver.removeOnPreDrawListener(this)
                if (mRvSlowLive.getChildCount() > 0) {
                    onExposureAnalytics()
                }
                return true
            }
        })
        // mRefresh is first created here, so before the first successful bind it is uninitialized;
        // this is why the other methods check it.
        if (!this::mAdapter.isInitialized) {
            mRvSlowLive.addItemDecoration(SlowLiveDivider(0.5, R.color.color_1d1d1d, 15F, 15F, true))
            mAdapter = SlowLiveListAdapter(this, mRvSlowLive, data)
            mRvSlowLive.adapter = mAdapter
            mRefresh = HeaderRefresh(mRvSlowLive, this)
            /*** 设置下拉刷新头 */
            mAdapter.setHeaderRefresh(mRefresh.itemView)
            mAdapter.setEmptyView(
                EmptyHolder(
                    mRvSlowLive, EmptyHolder.Builder.create()
                        .icon(R.mipmap.module_biz_ic_empty_content_dark)
                        .content("")
                ).itemView
            )
            mAdapter.setOnItemClickListener(this)

        } else {
            mAdapter.updateData(data)
        }
        // Both branches end with a full rebind of the list.
        mAdapter.notifyDataSetChanged()
    }

    fun onExposureAnalytics() {
        // The helper is created once and tied to the list; every call after that only runs
        // doAnalytics.
        if (exposureAnalysticHelper == null) {
            exposureAnalysticHelper = ExposureAnalysticHelper()
                .apply {
                    setRecyclerView(mRvSlowLive)
                   setPageType("")
                    collectAnalytics()
                }
        }
                exposureAnalysticHelper?.
                    doAnalytics()

    }

    override fun getRefreshCall(): ApiCall? {
        // Returns the running request, or null when none is running.
        return mApiCall
    }

    override fun notifyRefresh() {
        // If data has been bound once, the list scrolls to the top and the header runs its refresh
        // animation; otherwise a cache-bypassing refresh runs directly, with no animation.
        if (this::mRefresh.isInitialized) {
            if (this::mRvSlowLive.isInitialized) {
                mRvSlowLive.scrollToPosition(0)
            }
            mRefresh.autoRefresh()
        } else {
            onRefresh()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A cached view is detached from its old parent before it is returned, because a view can
        // have only one parent.
        return if (mCacheView != null) {
            val p = mCacheView!!.parent
            if (p != null && p is ViewGroup) {
                val parent = p
                parent.removeView(mCacheView)
            }
            mCacheView
        } else inflater.inflate(R.layout.module_fashion_fragment_slow_live, container, false)
    }


    override fun onRefresh() {
        // A pull refresh is never a first load, so it uses no_cache and shows no full loading
        // page.
        refreshData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A reused view skips initView, so the scroll listener and header sizing are not added a
        // second time.
        if (mCacheView == null) {
            mCacheView = view
            initView(view)
            // 首次出现页面才请求数据
            if (userVisibleHint && !hasInitData) {
                hasInitData = true
                refreshData(true)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible triggers the first load, but only if a view already exists; otherwise
        // onViewCreated starts it.
        if (isVisibleToUser && !hasInitData && mCacheView != null) {
            // 首次出现页面才请求数据
            hasInitData = true
            refreshData(true)
        }
        // 适配条目用户可见性回调
        if (this::mRvSlowLive.isInitialized && mRvSlowLive.layoutManager != null) {

            val manager = mRvSlowLive.layoutManager as LinearLayoutManager?
            if (manager != null) {
                val start = manager.findFirstVisibleItemPosition()
                // Example: visible positions 2 to 5 give the range 2 until 6. On an empty list
                // both are -1, and the loop breaks at once because position -1 has no view.
                val end = manager.findLastVisibleItemPosition() + 1
                for (i in start until end) {
                    val view = manager.findViewByPosition(i) ?: break
                    val viewHolder = mRvSlowLive.getChildViewHolder(view)
                    if (viewHolder is BaseRecyclerViewHolder<*>) {
                        // Passes the fragment's visibility to each visible holder that supports
                        // it.
                        viewHolder.setUserVisibleHint(isVisibleToUser)
                    }
                }
            }
        }
    }

    override fun onItemClick(itemView: View?, position: Int) {
        // Fast repeated clicks are ignored, and only ArticleBean items are handled; the tracker
        // gets the article's ids, title, url and channel before the bean is passed to
        // NewsUtils.itemClick.
        if (ClickUtils.isFastClick()) return
        if (mAdapter.getData(position) is ArticleBean) {
            val bean: ArticleBean = mAdapter.getData(position) as ArticleBean
            AnalyticsTracker.create("", "", false)
                .setType("")
                .setMlfId(bean.mlf_id)
                .setId(bean.id)
                .setListTitle(bean.list_title)
                .setUrl(bean.url)
                .setChannelId(bean.channel_id)
                .setChannelName(bean.channel_name)
                .withDefaults()
                .send()
            NewsUtils.itemClick(this, bean)
        }
    }




}
