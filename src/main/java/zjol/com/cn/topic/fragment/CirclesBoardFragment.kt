/*
 * Shows one board of a circle as a refreshable, paged article list inside a fragment that
 * auto-plays video. The first request builds the adapter, header, footer and layout once; later
 * requests only swap the data. Pull-to-refresh, sort switches and notifyRefresh all go through
 * requestData, which feeds bindData. Paging goes through onLoadMore and onLoadMoreSuccess, which
 * append only items not already held in limitQueue. The layout is cached in cacheView so the
 * arguments and the first request happen once per fragment instance.
 */
package zjol.com.cn.topic.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.CirclesBoardBean
import cn.com.jalvimex.biz.core.model.CirclesData
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder
import cn.com.jalvimex.biz.core.network.task.CirclesArticleListTask
import cn.com.jalvimex.biz.core.utils.ExposureAnalysticHelper
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.NewsUtils

import cn.torvavel.news.analytics.AnalyticsTracker

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.LoadMoreListener
import com.obribex.adapter.LoadingCallBack
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.divider.StaggeredSpaceDivider
import com.obribex.adapter.page.FooterLoadMoreV2
import com.obribex.adapter.page.HeaderRefresh
import com.obribex.adapter.page.LoadMore

import com.core.network.api.ApiCall

import com.selrovel.core.utils.ClickUtils
import com.selrovel.core.utils.DisplayUtils

import zjol.com.cn.list.adapter.CommunityBaseAdapter
import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment
import zjol.com.cn.topic.R
import zjol.com.cn.topic.activity.CirclesActivity
import zjol.com.cn.topic.adapter.CirclesMultiAdapter
import zjol.com.cn.topic.databinding.ModuleTopicFragmentCirclesBoardBinding
import zjol.com.cn.topic.holder.CirclesSortHeader

class CirclesBoardFragment : AbsAutoPlayVideoFragment(), HeaderRefresh.OnRefreshListener, OnItemClickListener, LoadMoreListener<ShortVideoBean>, OnItemChildClickListener {


    /**
     * Created lazily by the first onExposureAnalytics call and reused after that, so only the sort
     * type changes on later calls.
     */
    private var exposureHelper: ExposureAnalysticHelper? = null

    private lateinit var binding: ModuleTopicFragmentCirclesBoardBinding
    /**
     * Makes sure the first request (isFirst = true) is sent only once, whether it is started by
     * onViewCreated or by setUserVisibleHint.
     */
    private var hasInitData = false

    //数据未请求时，缓存的View
    private var cacheView: View? = null

    /**
     * Filled by initArgs from the "data" argument; bindData, requestData and the analytics read
     * it, so none of them may run before onViewCreated.
     */
    private lateinit var circlesBean: CirclesData
    private lateinit var circlesBoardBean: CirclesBoardBean
    /**
     * Stays null until the first bindData call; setUserVisibleHint uses that null to skip holder
     * updates before any data is shown.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var refreshHeader: HeaderRefresh? = null
    private var loadMore: FooterLoadMoreV2<ShortVideoBean>? = null
    /**
     * The request in flight; switchSort cancels it, and a successful response clears it.
     */
    private var apiCall: ApiCall? = null


    /**
     * Sort type sent with every list request; it starts from the circle's sort_type and is
     * replaced by switchSort.
     */
    private var sort = 0

    /**
     * Built once in bindData, as CirclesMultiAdapter for show_style 1 and CommunityBaseAdapter
     * otherwise.
     */
    private var adapter: BaseRecyclerAdapter<ArticleBean>? = null


    /**
     * 当前查询出来的数据量
     */
    private var totalArticleCount = 0

    /**
     * 排序编号
     */
    private var lastSortNumber = 0.0

    /**
     * 最后60条数据记录
     */
    private var limitQueue: LimitQueue? = null
    /**
     * Shows a full page of results: the first call builds the adapter, decorations, headers and
     * footer, and later calls only replace the data and reset the footer state.
     */
    private fun bindData(data: ShortVideoBean?, isFirst: Boolean) {
        // A one-shot pre-draw listener removes itself and sends exposure analytics once the new
        // rows are laid out, but only when the list has children.
        binding.moduleTopicRvBoard.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.moduleTopicRvBoard.viewTreeObserver.removeOnPreDrawListener(this)
                if (binding.moduleTopicRvBoard.childCount > 0) onExposureAnalytics()
                return true
            }
        })

        cacheData(data)
        var adapter = adapter
        // The footer gets state 2 when the response is null, has_more is false or the list is
        // empty, and 0 otherwise.
        val loadMoreState: Int = if (data == null || !data.isHas_more || data.article_list.isNullOrEmpty()) {
            2
        } else {
            0
        }
        if (adapter == null) {

            // Style 1 uses a two-column staggered grid with 15dp side padding; any other value
            // uses a linear list with thin dividers.
            if (circlesBean.show_style==1){
                binding.moduleTopicRvBoard.setPadding(DisplayUtils.dpToPx(15F),binding.moduleTopicRvBoard.paddingTop,DisplayUtils.dpToPx(15F),binding.moduleTopicRvBoard.paddingBottom)
                adapter = CirclesMultiAdapter(data?.article_list)
                this.adapter = adapter
                adapter.addItemChildClickViewIds(R.id.module_topic_tv_board)
                layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                binding.moduleTopicRvBoard.addItemDecoration(StaggeredSpaceDivider(13F))
            }else{
                adapter = CommunityBaseAdapter(data?.article_list)
                this.adapter = adapter
                adapter.addItemChildClickViewIds(R.id.module_list_tv_circles_board)
                layoutManager = LinearLayoutManager(context)
                binding.moduleTopicRvBoard.addItemDecoration(ListSpaceDivider(0.5, R.color.color_ececec, 15F, 15F, true, false, true))
            }

            binding.moduleTopicRvBoard.layoutManager = layoutManager!!


            //下拉刷新事件
            refreshHeader = HeaderRefresh(binding.moduleTopicRvBoard)
            refreshHeader!!.x(this)
            adapter.setHeaderRefresh(refreshHeader!!.itemView)

            //自动加载更多
            loadMore = FooterLoadMoreV2(binding.moduleTopicRvBoard, this)
            adapter.setFooterLoadMore(loadMore!!.itemView)
            loadMore!!.c(loadMoreState)

            //排序头部
            adapter!!.addHeader(CirclesSortHeader(binding.moduleTopicRvBoard, circlesBean) { sort: Int -> switchSort(sort) })

            //空内容view
            adapter.setEmptyView(com.obribex.adapter.page.a(binding.moduleTopicRvBoard, com.obribex.adapter.page.a.a_2.e().f(R.mipmap.module_biz_ic_empty_content).d("")).itemView)

            adapter.setOnItemChildClickListener(this)
            adapter.setOnItemClickListener(this)
            binding.moduleTopicRvBoard.adapter = adapter
        } else {
            adapter.setData(data?.article_list)
            loadMore!!.c(loadMoreState)
            adapter.notifyDataSetChanged()
        }



        // Auto-play starts only while the fragment is visible and resumed. A later page first
        // stops the shared list player and waits 500 ms; the first page waits 200 ms.
        if (userVisibleHint && isResumed) {  // 用户可见时，手动发送autoPlay事件

            if (!isFirst) zjol.com.cn.player.manager.list.ListPlayerManager.getInstance().stop()

            // 延迟后再自动播放
            Handler().postDelayed({
                // The visibility and resumed checks are repeated here because either one may have
                // changed during the delay.
                if (isResumed && userVisibleHint) autoPlay()
            }, (if (isFirst) 200 else 500).toLong())
        }

    }

    /**
     * 数据简单处理
     *
     * @param data
     */
    private fun cacheData(data: ShortVideoBean?) {
        //最近更新的sortNumber
        updateSortNumber(data)
        //初始化当前总数
        totalArticleCount = if (data == null || data.article_list == null) 0 else data.article_list.size

        // A full refresh restarts duplicate tracking, so the queue is emptied and then filled with
        // this page only.
        if (limitQueue == null) {
            limitQueue = LimitQueue(60)
        } else {
            limitQueue!!.clear()
        }
        if (!data?.article_list.isNullOrEmpty()) {
            limitQueue!!.addAll(data!!.article_list)
            data.article_list?.apply {
                for (item in this) {
                    // The board label is shown only when this fragment has no board id, or a board
                    // id of zero or less.
                    if ((circlesBoardBean.id ?: 0L) <= 0L) item.setShow_circles_board(true)
                    item.setShow_focus(false)      //下拉刷新和加载更多都不显示"+关注"
                    item.setShow_circles_selected(true)  //区分圈子内容页，显示精选，最热等标识
                    item.setShow_circles(false)        //下拉刷新和加载更多都不显示圈子标识
                    item.pageType = ""
                }
            }

        }

    }

    /**
     * Returns only the articles that are not already in limitQueue, then offers those new articles
     * to the queue. For example, if the queue holds A and B and the page brings B and C, the
     * result is [C] and C is added. Display flags are set on every incoming item, including the
     * duplicates that are dropped.
     */
    private fun filterData(list: List<ArticleBean>?): List<ArticleBean> {
        var list: List<ArticleBean>? = list
        list = list ?: emptyList()
        val filterData = ArrayList<ArticleBean>()
        // The list was already made non-null two lines above, so this check only skips the work
        // when the list is empty.
        if (!list.isNullOrEmpty()) {
            var isExist: Boolean
            for (articleBean in list) {
                isExist = limitQueue?.hasElement(articleBean) ?: false

                if ((circlesBoardBean.id ?: 0L) <= 0L) articleBean.setShow_circles_board(true)
                articleBean.setShow_circles_selected(true)
                articleBean.setShow_focus(false)
                articleBean.setShow_circles(false)
                articleBean.pageType = ""


                if (!isExist) filterData.add(articleBean)
            }
            // New items are offered only after the loop, so a duplicate inside the same page is
            // not caught against an earlier item of that page.
            for (bean in filterData) limitQueue?.offer(bean)
        }



        return filterData
    }

    /**
     * Sends the first-page request for the current sort. isRefresh decides whether a load view
     * holder is shown, and isFirst is passed on to bindData to control the auto-play delay.
     */
    private fun requestData(isFirst: Boolean, isRefresh: Boolean) {
        // No request is sent while loadMore.l() is true. If refreshHeader.t() is true at that
        // moment, the header is forced closed with z(false) so it cannot stay open with no request
        // behind it.
        if (loadMore != null && loadMore!!.l()) {
            if (refreshHeader != null && refreshHeader!!.t()) {   //请求过程中不能刷新，接口没返回，loadMore的逻辑会进行中
                refreshHeader!!.z(false)      //强制隐藏refreshHeader
            }
            return
        }



        val task = CirclesArticleListTask(object : APIExpandCallBack<ShortVideoBean?>() {
            override fun onSuccess(data: ShortVideoBean?) {
                apiCall = null
                bindData(data, isFirst)
            }

            // The header is closed with z(false) here, in onAfter, so it is closed after both
            // successful and failed responses.
            override fun onAfter() {

                if (refreshHeader != null && refreshHeader!!.t()) {
                    refreshHeader!!.z(false)
                }
            }
        }).setTag(this)
        // Only non-refresh requests (first load and sort switch) get a LoadViewHolder from
        // replaceLoad; a pull-to-refresh shows only the refresh header.
        val holder: LoadViewHolder? = if (!isRefresh) replaceLoad(binding.moduleTopicRvBoard) else null
        apiCall = task.bindLoadViewHolder(holder).exe(circlesBean.id, sort, circlesBoardBean.id)
    }

    /**
     * 切换排序
     */
    private fun switchSort(sortType: Int) {
        // The new sort is stored before the request is sent, so requestData and later onLoadMore
        // calls use it.
        sort = sortType

        var circlesId = 0L
        if (circlesBean.id != null) circlesId = circlesBean.id
        var catalogId = 0L
        if (circlesBoardBean.id != null) catalogId = circlesBoardBean.id
        val extParameter = AnalyticsTracker.AnalyticsBuilder().circlesId(circlesId).boardId(catalogId).build()
        AnalyticsTracker.event("", "", false)
                .eventName("圈子排序切换")
                .sortName(if (sort == 1) "" else "")
                .extParameter(extParameter)
                .build()
                .send()

        // The older request is cancelled so a late response for the previous sort cannot overwrite
        // the new list.
        if (apiCall != null) {
            apiCall!!.cancel()
            apiCall = null
        }
        if (refreshHeader != null && refreshHeader!!.t()) {
            refreshHeader!!.z(false)
        }




        requestData(false, false)
    }

    /**
     * Scans from the last article back to the first and keeps the first positive
     * sort_number_double. For example, [5.0, 3.0, 0.0] gives 3.0. If no article has a positive
     * value, lastSortNumber keeps its old value.
     */
    private fun updateSortNumber(data: ShortVideoBean?) {
        var temp = 0.0
        if (!data?.article_list.isNullOrEmpty()) //判断最新的一个排序编号（有可能为空，除非第一页就没有数据）
            for (i in data!!.article_list.size - 1 downTo 0) {
                val bean = data.article_list[i]
                if (null != bean && bean.sort_number_double > 0) {
                    temp = bean.sort_number_double
                    break
                }
            }

        if (temp > 0) lastSortNumber = temp    //有更新操作执行
    }

    /**
     * Reads the keys written by newInstance. With no arguments, the lateinit beans stay unset and
     * any later use of them throws.
     */
    private fun initArgs() {
        val bundle = arguments
        if (null != bundle) {
            circlesBean = bundle.getSerializable("data") as CirclesData
            circlesBoardBean = bundle.getSerializable("circles_board") as CirclesBoardBean
            sort = circlesBean.sort_type ?: 0
        }
    }

    /**
     * Tapping the board label of a row asks the host CirclesActivity to switch to that article's
     * board; the call does nothing under any other host activity.
     */
    override fun onItemChildClick(childView: View?, position: Int) {
        if (ClickUtils.isFastClick()) return
        if (activity is CirclesActivity) {
            (activity as CirclesActivity).switchBoard(adapter!!.getData(position)?.circle?.board_id)
        }
    }

    /**
     * Returns null until the view has been inflated, because binding is lateinit.
     */
    override fun getRecycler(): RecyclerView? {
        return if (this::binding.isInitialized) binding.moduleTopicRvBoard else null
    }

    fun getRefreshHeader(): HeaderRefresh? {
        return refreshHeader
    }

    fun onExposureAnalytics() {
        if (exposureHelper == null) {
            exposureHelper = ExposureAnalysticHelper()
            exposureHelper?.setRecyclerView(binding.moduleTopicRvBoard)
            exposureHelper?.setCirclesId(circlesBean.id)
            exposureHelper?.setCirclesBoardId(circlesBoardBean.id)
            exposureHelper?.setPageType("")
            exposureHelper?.collectAnalytics()
        }
        exposureHelper!!.setSortType(sort)
        exposureHelper!!.doAnalytics()
    }

    /**
     * A cached view is detached from its old parent and returned again, so the list, the adapter
     * and the binding from the first inflation are kept.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (cacheView != null) {
            //移除父ViewGroup，防止已经有父布局
            val parent = cacheView!!.parent
            if (parent is ViewGroup) parent.removeView(cacheView)
            return cacheView
        }
        binding = ModuleTopicFragmentCirclesBoardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Fast repeat taps and positions outside the data list are ignored.
     */
    override fun onItemClick(itemView: View?, position: Int) {
        if (com.selrovel.core.utils.ClickUtils.isFastClick()) return
        val dataList = adapter!!.data
        if (dataList == null || position >= dataList.size) return
        val item = adapter!!.getData(position)

        //短视视频进入短视视频页面特殊处理
        if (item.doc_type == 10) {
            // Short videos (doc_type 10) open a dedicated page that receives only the short videos
            // in the list. For example, with [A(10), B(1), C(10)], tapping C passes [A, C],
            // position 1, and C's sort number as start. The list is non-empty because it contains
            // the tapped item.
            val bean = dataList.filter { articleBean -> articleBean.doc_type == 10 }
            val bundle = Bundle()
            bundle.putLong("circles_id", circlesBean.id ?: 0L)
            bundle.putLong("circles_board_id", circlesBoardBean.id ?: 0L)
            // list_count is the running total of raw page sizes, which counts duplicates that
            // filterData removed.
            bundle.putInt("list_count", totalArticleCount)
            bundle.putDouble("start", bean[bean.size - 1].sort_number_double)
            bundle.putInt("position", bean.indexOf(item))
            bundle.putInt("sort_by", sort)
            bundle.putBinder("data", BigDataWrapper(bean))
            Nav.with(itemView!!.context).setExtras(bundle).toPath(getString(R.string.router_path_circles_short_video))
        } else {
            NewsUtils.itemClick(context, item)
        }

        // The click analytics use the tapped article's own circle and board ids, falling back to 0
        // when either is missing.
        var circlesId = 0L
        if (item.circle != null && item.circle.id != null) circlesId = item.circle.id
        var catalogId = 0L
        if (item.circle != null && item.circle.board_id != null) catalogId = item.circle.board_id
        val extParameter = AnalyticsTracker.AnalyticsBuilder().circlesId(circlesId).boardId(catalogId).build()
        AnalyticsTracker.event("", "", false)
                .eventName("")
                .objectId(item.id)
                .accountId(item.account_id)
                .accountNickName(item.account_nick_name)
                .extParameter(extParameter)
                .build()
                .send()
    }

    /**
     * Loads the next page using lastSortNumber and totalArticleCount. The result goes to the
     * supplied callback instead of bindData.
     */
    override fun onLoadMore(callback: LoadingCallBack<ShortVideoBean>?) {
        // While refreshHeader.t() is true, no next page is loaded, and if loadMore.l() is also
        // true the footer is put back to state 0.
        if (refreshHeader != null && refreshHeader!!.t()) {   //刷新过程中不加载更多，并重置加载更多的状态
            if (loadMore != null && loadMore!!.l()) {
                loadMore!!.c(0)
            }
            return
        }

        val task = CirclesArticleListTask(callback).setTag(this)
        apiCall = task.exe(circlesBean.id, sort, circlesBoardBean.id, lastSortNumber, totalArticleCount)
    }

    override fun onRefresh() {
        requestData(false, true)
    }

    /**
     * Runs its setup only on the first view creation. A recreated cached view returns early, so
     * initArgs and the first request are not repeated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (cacheView != null) return
        cacheView = view

        initArgs()
        // If the fragment is not yet visible here, setUserVisibleHint sends the first request
        // later; its cacheView check makes sure initArgs has run by then.
        if (userVisibleHint && !hasInitData) {
            hasInitData = true
            requestData(true, false)
        }
    }

    override fun getAdapter(): BaseRecyclerAdapter<*>? {
        return adapter
    }

    /**
     * Appends a page: the footer state is set first, then the sort cursor and the running count
     * are updated, and only the de-duplicated items are added.
     */
    override fun onLoadMoreSuccess(data: ShortVideoBean?, loadMore: LoadMore?) {
        //请求成功，清空apiCall
        apiCall = null
        //更新loadMore的状态
        this.loadMore!!.c(if (data == null || !data.isHas_more || data.article_list.isNullOrEmpty()) 2 else 0)

        //请求数据不为空，追加数据
        if (data != null && !data.article_list.isNullOrEmpty()) {
            updateSortNumber(data)
            // The count grows by the raw page size, before duplicates are removed.
            totalArticleCount = totalArticleCount + if (data.article_list == null) 0 else data.article_list.size
            adapter!!.addData(filterData(data.article_list), true)
        }
    }

    /**
     * Also passes visibility down to the holders currently on screen, but only with a linear
     * layout; the staggered grid is skipped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && !hasInitData && null != cacheView) {
            hasInitData = true
            requestData(true, false)
        }


        //用户可见性变更
        val layoutManager = layoutManager
        if (layoutManager != null && this::binding.isInitialized) {
            if (layoutManager is LinearLayoutManager) {
                var i = layoutManager.findFirstVisibleItemPosition()
                val end = layoutManager.findLastVisibleItemPosition() + 1
                while (i < end) {
                    // The loop stops at the first position that has no attached view.
                    val view = layoutManager.findViewByPosition(i++) ?: break
                    val holder = binding.moduleTopicRvBoard.getChildViewHolder(view)
                    if (holder is BaseRecyclerViewHolder<*>) holder.setUserVisibleHint(isVisibleToUser)
                }
            }
        }
    }

    /**
     * Scrolls to the top, then calls refreshHeader.m() once the header exists; before that, it
     * sends a plain request without a load view.
     */
    override fun notifyRefresh() {
        if (!this::binding.isInitialized) return
        binding.moduleTopicRvBoard.scrollToPosition(0)
        if (refreshHeader != null) {
            refreshHeader!!.m()
        } else {
            requestData(false, false)
        }
    }




    /**
     * Builds the fragment with the circle and board stored under the same keys that initArgs
     * reads.
     */
    companion object {
        @JvmStatic
        fun newInstance(circlesData: CirclesData, circlesBoardBean: CirclesBoardBean): CirclesBoardFragment {
            val bundle = Bundle()
            bundle.putSerializable("data", circlesData)
            bundle.putSerializable("circles_board", circlesBoardBean)
            val fragment = CirclesBoardFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
