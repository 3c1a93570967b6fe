/*
 * Shows a bottom-sheet list of articles loaded through EncourageArticleViewModel, with
 * pull-to-refresh, paged load-more and an empty page that opens publish routes; confirming an item
 * runs EncourageCardUseTask with the stored id and that item's uuid. initData observes two
 * LiveData streams keyed by LoadType: Init, Retry and Refresh results go to bindData, which
 * replaces the list, while LoadMore results are appended after filterData drops ids already in
 * mLimitQueue. updateLastSortNumber keeps the last item's sort_number and id as the cursor that
 * onLoadMore sends back. isRefreshing blocks load-more while a refresh or the placeholder is
 * loading, and onRefresh cancels a load-more already in flight.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizEncourageArticleListDialogBinding
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.EncourageArticleListBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.model.type.PublishType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.encourage.EncourageCardUseTask
import cn.com.jalvimex.biz.core.ui.adapter.EncourageArticleListAdapter
import cn.com.jalvimex.biz.core.ui.widget.CommunitySelectPopWindow
import cn.com.jalvimex.biz.core.ui.widget.EncourageArticleEmptyPageHolder
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.viewmodel.EncourageArticleViewModel
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast

class EncourageArticleListDialog() : BaseBottomDialogFragment(), View.OnClickListener, RefreshHeader.OnRefreshListener, OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Filled from the "id" argument by initArgs in onCreate and stays 0 when there are no
     * arguments; it is passed to EncourageCardUseTask, the callback and the detail dialog.
     */
    var mId: Long = 0
    /**
     * Set only by the secondary constructor and not kept in arguments, so a dialog rebuilt through
     * the no-arg constructor has a null callback and the invoke is skipped.
     */
    var mCallback: ((id: Long) -> Unit)? = null

    private val mViewModel by viewModels<EncourageArticleViewModel>()

    private lateinit var mBinding: ModuleBizEncourageArticleListDialogBinding

    private var mLoadMore: FooterLoadMore? = null
    private var mRefreshHeader: RefreshHeader? = null
    /**
     * Paging cursor for load-more; it is written only by updateLastSortNumber and stays null until
     * a non-empty page arrives.
     */
    private var mLastSortNumber: Long? = null
    private var mLastArticleId: String? = null
    /**
     * Created with capacity 60 on the first bindData and cleared on every later bindData, so
     * duplicate filtering spans one refresh plus its load-more pages.
     */
    private var mLimitQueue: LimitQueue<String>? = null

    private lateinit var mAdapter: EncourageArticleListAdapter

    /**
     * Handles a full load (Init, Retry or Refresh) and replaces whatever the list showed before.
     */
    private fun bindData(data: EncourageArticleListBean?) {
        updateLastSortNumber(data)

        // Resetting the queue before filterData keeps a refreshed list from being filtered against
        // ids from the previous listing.
        if (null == mLimitQueue) {
            mLimitQueue = LimitQueue(60) // 限制内存中最大条数
        } else {
            mLimitQueue?.clear()
        }

        // Only the first bind builds the adapter, header, footer and empty view; later binds just
        // reset the footer state and replace the data.
        if (!::mAdapter.isInitialized) {
            mAdapter = EncourageArticleListAdapter(filterData(data?.list))
            mRefreshHeader = RefreshHeader(mBinding.moduleBizEncourageArticleList, this).apply {
                mAdapter.setHeaderRefresh(itemView)
            }
            mLoadMore = FooterLoadMore(mBinding.moduleBizEncourageArticleList, this).apply {
                // A null bean or a has_more that is not true both give NoMore, so the footer stops
                // asking for pages.
                onStateChanged(if (data?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
                mAdapter.setFooterLoadMore(itemView)
            }
            val builder = EncourageArticleEmptyPageHolder.ArgsBuilder.newBuilder().content("暂无可助推内容")
                .resId(R.mipmap.module_core_ic_empty_content).listener(View.OnClickListener {
                    if (ClickTracker.isFastClick()) return@OnClickListener
                    // The popup reports the chosen PublishType, which selects the route string and
                    // the analytics action label.
                    val popWindow = CommunitySelectPopWindow(requireActivity(), {
                        val url: String?
                        val action: String?
                        when (it) {
                            PublishType.SHORT_NEWS -> {
                                // 短图文
                                url = getString(R.string.router_path_native_publish_short_news)
                                action = "短图文"
                            }
                            PublishType.SHORT_VIDEO -> {
                                // 小视频
                                url = getString(R.string.router_path_native_publish_video)
                                action = "小视频"
                            }
                            PublishType.LONG_NEWS -> {
                                // 长文章
                                url = getString(R.string.router_path_native_publish_long_news)
                                action = "长文章"
                            }
                            else -> {
                                url = null
                                action = null
                            }
                        }

                        Nav.with(activity).to(url)

                        Analytics.createBuilderWithPageAndTrack("520003", "我的助推卡", false)
                            .eventName("点击发布").eventAction(action).build().report()
                    }, false)
                    // Centres the popup over the anchor and lifts it above it, e.g. anchor 300
                    // wide and 80 high with popup 200 by 120 gives x 50 and y -200, moving it from
                    // below the anchor to just above it.
                    popWindow.showAsDropDown(
                        it as View,
                        (it.width - popWindow.width) / 2,
                        -popWindow.height - it.height
                    )
                })
            EncourageArticleEmptyPageHolder(mBinding.moduleBizEncourageArticleList, builder).itemView.apply {
                mAdapter.setEmptyView(this)
            }
            mAdapter.setOnItemClickListener(this)
            mAdapter.addItemChildClickViewIds(R.id.module_biz_encourage_article_select)
            mAdapter.setOnItemChildClickListener(this)
            mBinding.moduleBizEncourageArticleList.adapter = mAdapter
        } else {
            mLoadMore?.onStateChanged(if (data?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
            mAdapter.apply {
                setData(filterData(data?.list), true)
            }
        }
    }

    /**
     * Keeps input order and skips any id already in the queue; ids are put as they are added, so
     * repeats inside one page are dropped too. Null or empty input gives an empty list, never
     * null, and nothing is filtered if the queue is still null.
     */
    private fun filterData(list: List<ArticleBean>?): List<ArticleBean>? {
        val result: MutableList<ArticleBean> = mutableListOf()
        if (!list.isNullOrEmpty()) {
            list.forEach {
                if (mLimitQueue?.contains(it.id) == true) return@forEach
                result.add(it); mLimitQueue?.put(it.id)
            }
        }
        return result
    }

    private fun initArgs() {
        with(arguments) {
            // With no arguments, or no "id" key, mId stays 0.
            mId = this?.getLong("id") ?: 0
        }
    }

    private fun initData() {
        // Each emission pairs the LoadType that started the request with the bean it returned.
        mViewModel.mLiveData.observe(viewLifecycleOwner) {
            if (it.first == LoadType.Refresh) {
                mRefreshHeader?.finishRefresh()
                bindData(it.second)
            } else if (it.first == LoadType.LoadMore) {
                // A page that arrives while a refresh or initial load is running is dropped and
                // the footer is reset, because that list is about to be replaced.
                if (isRefreshing()) {
                    mLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return@observe
                }
                val data: EncourageArticleListBean? = it.second
                mLoadMore?.onStateChanged(if (data?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
                updateLastSortNumber(data)
                val newArticles = filterData(data?.list)
                if (!newArticles.isNullOrEmpty()) {
                    mAdapter.addData(newArticles, true)
                }
            } else {
                // Init and Retry results land here; the placeholder is hidden before the list is
                // built.
                mBinding.loadPlaceholder.hide()
                bindData(it.second)
            }
        }
        // Refresh errors keep the current list and show a toast, load-more errors put the footer
        // in its Error state, and Init or Retry errors show the placeholder error page with its
        // retry button.
        mViewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            if (it.first == LoadType.Refresh) {
                mRefreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(
                    activity,
                    it.second.errorMsg
                )
            } else if (it.first == LoadType.LoadMore) {
                // Errors from a load-more that overlapped a refresh are ignored so they do not
                // mark the footer as failed.
                if (isRefreshing()) return@observe
                mLoadMore?.onStateChanged(LoadMoreState.Error)
            } else {
                mBinding.loadPlaceholder.showError()
            }
        }
        // The placeholder loading state also counts as refreshing in isRefreshing, so load-more is
        // blocked until the first page binds.
        mBinding.loadPlaceholder.showLoading()
        mViewModel.getArticleList(LoadType.Init)

        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder.showLoading()
            mViewModel.getArticleList(LoadType.Retry)
        }
    }

    private fun isRefreshing(): Boolean {
        // Either pull-to-refresh or the full-screen placeholder loading counts, which covers Init
        // and Retry as well as Refresh.
        return mRefreshHeader?.isRefreshing == true || mBinding.loadPlaceholder.isLoading
    }

    /**
     * An empty or null page leaves the previous cursor unchanged, so the next load-more repeats
     * the same cursor.
     */
    private fun updateLastSortNumber(data: EncourageArticleListBean?) {
        data?.list?.lastOrNull()?.let {
            mLastSortNumber = it.sort_number; mLastArticleId = it.id
        }
    }

    override fun onClick(view: View) {
        // Fast repeated taps are ignored here and in every other click handler.
        if (ClickTracker.isFastClick()) return
        if (view == mBinding.moduleBizEncourageTip) {
            ZBDialog.Builder(activity).setMessageGravity(Gravity.START)
                .setMessage("助推内容仅限本人近7天内发布的、未使用过助推卡的有效内容；有效内容为经过系统及人工审核判断，符合潮圈内容规范的内容。").setLeftVisible(false)
                .setRightText("知道了").create().show()
        } else if (view == mBinding.moduleBizEncourageArticleListClose) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Arguments are read here so mId is set before the view and the observers exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizEncourageArticleListDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * The task runs only after the confirmation dialog's right button is tapped, using the uuid of
     * the item at the tapped position.
     */
    override fun onItemChildClick(childView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        ZBDialog.Builder(activity).setMessageGravity(Gravity.START).setMessage("助推卡仅可使用一次，确定选择这篇内容吗？")
            .setRightClickListener {
                EncourageCardUseTask(object : APIExpandCallback<Void?>() {
                    override fun onSuccess(data: Void?) {
                        mCallback?.invoke(mId)
                        ZBToast.showShortTextToast(activity, "操作成功")
                        val fragmentManager = activity?.supportFragmentManager
                        // The detail dialog is added to the activity's fragment manager before
                        // this dialog dismisses, so it does not depend on this fragment.
                        fragmentManager?.beginTransaction()?.add(EncourageDetailDialog.newInstance(mId), EncourageDetailDialog::class.java.simpleName)?.commitAllowingStateLoss()
                        dismissAllowingStateLoss()
                    }

                    override fun onError(errCode: Int, errMsg: String?) {
                        ZBToast.showShortTextToast(activity, errMsg)
                    }
                }).exe(mId, mAdapter.getData(position).uuid)
            }.create().show()
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val bean = mAdapter.getData(position)
        // For doc_type 10 only the path of the item url is swapped for the single-video route,
        // keeping its scheme, host and query; every other type opens the url unchanged.
        if (bean.doc_type == 10) {
            Nav.with(activity)
                .to(Uri.parse(bean.url).buildUpon().path(getString(R.string.router_path_play_single_video)).build().toString())
        } else Nav.with(activity).to(bean.url)
    }

    override fun onLoadMore() {
        // While refreshing, no page is requested, and a footer stuck in loading is reset to Idle
        // so it can fire again later.
        if (isRefreshing()) {
            if (mLoadMore?.isLoading == true) mLoadMore?.onStateChanged(LoadMoreState.Idle)
            return
        }
        mViewModel.getArticleList(LoadType.LoadMore, mLastSortNumber, mLastArticleId)
    }

    override fun onRefresh() {
        // A pending load-more is cancelled so its late page cannot be appended to the refreshed
        // list.
        if (mLoadMore?.isLoading == true) {
            mLoadMore?.onStateChanged(LoadMoreState.Idle)
            mViewModel.cancelApiCall()
        }
        mViewModel.getArticleList(LoadType.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.moduleBizEncourageTip.setOnClickListener(this);
        mBinding.moduleBizEncourageArticleListClose.setOnClickListener(this);
        // Adds the 15dp spacing between items.
        mBinding.moduleBizEncourageArticleList.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15)).build()
        )
        mBinding.moduleBizEncourageArticleList.layoutManager = LinearLayoutManager(activity)

        // Runs last so the layout manager and click listeners exist before the first data binds.
        initData()
    }

    /**
     * Stores the id in arguments so it survives recreation; the callback is kept only as a field.
     */
    @SuppressLint("ValidFragment")
    constructor(id: Long, callback: (id: Long) -> Unit) : this() {
        mCallback = callback
        val bundle = Bundle()
        bundle.putLong("id", id)
        arguments = bundle
    }

}
