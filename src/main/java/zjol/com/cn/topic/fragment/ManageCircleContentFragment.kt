/*
 * Shows one board's article list inside a circle for a manager, loading pages through
 * ManageCircleViewModel and rendering them with ManageCircleContentAdapter, a pull-to-refresh
 * header and a load-more footer. The first load starts only once the fragment both has a view and
 * is visible to the user. Results and errors come back as SingleMessage values on LiveData
 * observed in initListener, and the LoadType of each message decides whether the list is rebuilt
 * or a page is appended. Paging state (lastSortNumber, listCount, seenIds) is reset by bindList
 * and advanced by each load-more page. Tapping an item's edit icon opens an action menu, each
 * action is confirmed and sent to the view model, and on success the dialogs close and a
 * "refresh_circles" local broadcast carrying the circle id is sent.
 */
package zjol.com.cn.topic.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import cn.com.jalvimex.biz.core.model.CircleDetailBean
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.dialog.ChangeCircleBoardDialogFragment
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.CustomException
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import zjol.com.cn.topic.R
import zjol.com.cn.topic.adapter.ManageCircleContentAdapter
import zjol.com.cn.topic.databinding.ModuleTopicFragmentManageCirclesContentBinding
import zjol.com.cn.topic.viewmodel.ManageCircleViewModel

/**
 * Implements the refresh, load-more and click callbacks itself, so it passes itself as the
 * listener to the header, the footer and the adapter. Both beans must be set through the
 * two-argument constructor before any load, because the no-argument constructor leaves them
 * uninitialized and reading them would throw.
 */
class ManageCircleContentFragment : BaseFragment, RefreshHeader.OnRefreshListener,
    OnItemClickListener, OnLoadMoreListener, OnItemChildClickListener {

    /**
     * Guards the first Init load so that only one of onViewCreated or setUserVisibleHint triggers
     * it.
     */
    private var initLoaded = false

    private lateinit var mCircleDetailBean: CircleDetailBean
    private lateinit var mCircleBoardBean: CircleBoardBean

    constructor(circleDetailBean: CircleDetailBean, circleBoardBean: CircleBoardBean) : this() {
        this.mCircleDetailBean = circleDetailBean
        this.mCircleBoardBean = circleBoardBean
    }

    constructor()

    /**
     * Root view kept after the first onViewCreated; onCreateView hands it back on later calls, so
     * the binding, adapter and list survive a view recreation.
     */
    private var cacheView: View? = null

    private var adapter: ManageCircleContentAdapter? = null
        set(value) {
            field = value
        }

    /**
     * Number of articles received from the server across the current pages, counted before
     * filtering; it is passed as the last argument of loadArticleList and as list_count to the
     * short-video screen.
     */
    private var listCount: Int = 0
    private lateinit var mBinding: ModuleTopicFragmentManageCirclesContentBinding
    /**
     * Cursor for the next page, taken from sort_number_double of the last raw article of the
     * latest non-empty page.
     */
    private var lastSortNumber: Double? = null
    /**
     * Ids already shown since the last bindList; filterData skips any repeat so an article that
     * appears on two pages is listed once.
     */
    private var seenIds: LimitQueue<String>? = null

    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Per-item action menu, kept so the success handlers can dismiss it once an action completes.
     */
    private var actionDialog: DialogFragment? = null
    private var changeBoardDialog: DialogFragment? = null

    private val viewModelLazy = viewModels<ManageCircleViewModel>()

    private fun getViewModel(): ManageCircleViewModel = viewModelLazy.value

    /**
     * 设置数据
     */
    private fun bindList(data: ShortVideoBean?) {
        // Rebuilds the whole list for Init, Retry and Refresh results: the cursor and count
        // restart from this page, and seenIds is emptied so deduplication starts over.
        updateLastSortNumber(data)
        listCount = data?.article_list?.size ?: 0

        if (seenIds == null) {
            seenIds = LimitQueue(60)
        } else {
            seenIds!!.clear()
        }

        val filteredArticles = filterData(data?.article_list)


        // RecyclerView setup runs only on the first bind; later binds just swap the data, because
        // adding the divider again would stack a second decoration.
        if (adapter == null) {
            mBinding.moduleTopicRv.layoutManager = LinearLayoutManager(activity)
            //绑定分割线
            mBinding.moduleTopicRv.addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(
                        UIUtils.getDimensionPixelSize(
                            activity,
                            R.dimen.dp_0_5
                        )
                    )
                    .setColor(
                        requireActivity().getColor(R.color.color_ececec)
                    )
                    .setStartOffset(
                        (UIUtils.getDimensionPixelSize(
                            activity,
                            R.dimen.dp_15
                        ))
                    )
                    .setEndOffset((UIUtils.getDimensionPixelSize(
                            activity,
                            R.dimen.dp_15
                        )))
                    .build()
            )

            // The adapter receives a mutable copy of the filtered list.
            adapter = ManageCircleContentAdapter(filteredArticles.toMutableList())


            //头部刷新组件
            refreshHeader = RefreshHeader(mBinding.moduleTopicRv, this)
            adapter?.setHeaderRefresh(refreshHeader!!.itemView)

            footerLoadMore = FooterLoadMore(mBinding.moduleTopicRv, this)
            // Footer state can only be set after footerLoadMore exists; while it is null,
            // updateLoadMoreState does nothing.
            updateLoadMoreState(data)
            adapter?.setFooterLoadMore(footerLoadMore?.itemView)

            adapter?.setEmptyView(
                EmptyPageHolder(
                    mBinding.moduleTopicRv,
                    EmptyPageHolder.ArgsBuilder.create()
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                        .withContent("暂无内容")
                ).itemView
            )

            adapter?.setOnItemClickListener(this)
            // Only taps on module_topic_iv_edit reach onItemChildClick; other taps on a row go to
            // onItemClick.
            adapter?.addItemChildClickViewIds(R.id.module_topic_iv_edit)
            adapter?.setOnItemChildClickListener(this)

            mBinding.moduleTopicRv.adapter = adapter
        } else {
            updateLoadMoreState(data)
            adapter?.setData(filteredArticles, true)
        }

    }

    fun showChangeBoard(bean: ArticleBean) {
        // The picker gets the article's current circle and board ids and calls changeArticleBoard
        // with the chosen board; the reference is kept so handleBoardChangeSuccess can close it.
        changeBoardDialog = ChangeCircleBoardDialogFragment(
            bean.circle?.id,
            bean.circle?.board_id
        ) { changeArticleBoard(bean, it) }

        childFragmentManager.beginTransaction()
            .add(
                changeBoardDialog!!,
                ChangeCircleBoardDialogFragment::class.java.name
            )
            .commitAllowingStateLoss()
    }

    private fun changeArticleBoard(bean: ArticleBean, board: CircleBoardBean) {
        // The loading dialog opened here is closed by handleBoardChangeSuccess or
        // handleErrorMessage; a missing circle id or article id throws NullPointerException.
        LoadingDialogUtils.newInstance().showLoading(activity)
        getViewModel().changeBoard(
            mCircleDetailBean.detail?.id ?: throw NullPointerException(),
            board,
            bean.id ?: throw NullPointerException()
        )
    }

    /**
     * 加载数据
     * @param type LoadType
     */
    private fun loadData(type: LoadType) {
        // The full-screen placeholder is used only for Init and Retry; a Refresh shows progress in
        // the header instead.
        if (type == LoadType.Init || type == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        // The answer arrives later on articleListLiveData or loadErrorLiveData, tagged with the
        // same LoadType.
        getViewModel().loadArticleList(
            type,
            mCircleDetailBean.detail?.id,
            mCircleBoardBean.id
        )
    }

    /**
     * 加载重试
     * 第一次加载失败时，全屏提示页的重试时加载
     */
    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    /**
     * 处理列表数据
     * @param messageEntity SingleMessage 列表消息
     */
    private fun handleListResult(messageEntity: SingleMessage<*>) {
        // The content is a Pair of the LoadType that started the request and the page; when
        // contentIfUnHandled yields null, nothing happens.
        val result =
            messageEntity.contentIfUnHandled as Pair<LoadType, ShortVideoBean?>? ?: return
        when (result.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                bindList(result.second)
            }
            LoadType.LoadMore -> {
                //当前列表刷新中
                if (isRefreshing()) {
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return
                }

                // The footer is updated before the empty check, so an empty last page still
                // switches it to NoMore when has_more is false.
                updateLoadMoreState(result.second)
                if (result.second?.article_list.isNullOrEmpty()) {
                    return
                }
                // Cursor and count come from the raw page and filterData then drops seen ids: for
                // a raw page of 20 with 2 already shown, listCount grows by 20 and 18 rows are
                // appended.
                updateLastSortNumber(result.second)
                listCount += result.second?.article_list?.size ?: 0
                adapter?.addData(filterData(result.second?.article_list), true)
            }
            else -> {
                // Init and Retry results land here: the full-screen placeholder is hidden and the
                // list rebuilt.
                mBinding.loadPlaceholder.hide()
                bindList(result.second)
            }
        }
    }

    /**
     * 处理列表结果错误
     * @param messageEntity SingleMessage 列表错误信息
     */
    private fun handleListError(messageEntity: SingleMessage<*>) {
        val result =
            messageEntity.contentIfUnHandled as Pair<LoadType, CustomException>? ?: return
        // A failed Refresh keeps the current list and only shows a toast, a failed LoadMore puts
        // the footer into Error, and Init or Retry failures show the full-screen error whose retry
        // button calls retryLoad.
        when (result.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, result.second.errorMsg)
            }
            LoadType.LoadMore -> {
                //当前列表刷新中
                if (isRefreshing()) {
                    // A load-more error during a refresh is ignored; the refresh result decides
                    // what is shown.
                    return
                }
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            }
            else -> mBinding.loadPlaceholder.showError()
        }
    }

    /**
     * Failures of the manage actions close the loading dialog and show the message, but leave the
     * action menu and board picker open.
     */
    private fun handleErrorMessage(messageEntity: SingleMessage<*>) {
        (messageEntity.contentIfUnHandled as CustomException?)?.let {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            ZBToast.showShortTextToast(activity, it.errorMsg)
        }
    }

    private fun handleDismissSuccess(messageEntity: SingleMessage<*>) {
        (messageEntity.contentIfUnHandled as String?)?.let {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            ZBToast.showShortTextToast(activity, "操作成功")

            actionDialog?.dismissAllowingStateLoss()
            actionDialog = null

            //刷新列表
            LocalBroadcastManager.getInstance(requireActivity())
                .sendBroadcast(
                    Intent("refresh_circles").putExtra(
                        "circleId",
                        mCircleDetailBean.detail?.id!!
                    )
                )
        }
    }

    private fun handleBoardChangeSuccess(messageEntity: SingleMessage<*>) {
        (messageEntity.contentIfUnHandled as Pair<Long, CircleBoardBean>?)?.let {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            ZBToast.showShortTextToast(activity, "操作成功")

            changeBoardDialog?.dismissAllowingStateLoss()
            changeBoardDialog = null

            actionDialog?.dismissAllowingStateLoss()
            actionDialog = null

            //刷新列表
            LocalBroadcastManager.getInstance(requireActivity())
                .sendBroadcast(
                    Intent("refresh_circles").putExtra(
                        "circleId",
                        mCircleDetailBean.detail?.id!!
                    )
                )
        }
    }

    private fun handleFixedSuccess(messageEntity: SingleMessage<*>) {
        (messageEntity.contentIfUnHandled as Pair<Long, Boolean>?)?.let {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            ZBToast.showShortTextToast(activity, "操作成功")

            actionDialog?.dismissAllowingStateLoss()
            actionDialog = null

            //刷新列表
            LocalBroadcastManager.getInstance(requireActivity())
                .sendBroadcast(
                    Intent("refresh_circles").putExtra(
                        "circleId",
                        mCircleDetailBean.detail?.id!!
                    )
                )
        }
    }

    private fun handleSelectSuccess(messageEntity: SingleMessage<*>) {
        (messageEntity.contentIfUnHandled as Pair<Long, Boolean>?)?.let {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            ZBToast.showShortTextToast(activity, "操作成功")

            actionDialog?.dismissAllowingStateLoss()
            actionDialog = null

            //刷新列表
            LocalBroadcastManager.getInstance(requireActivity())
                .sendBroadcast(
                    Intent("refresh_circles").putExtra(
                        "circleId",
                        mCircleDetailBean.detail?.id!!
                    )
                )
        }
    }

    private fun filterData(articles: List<ArticleBean>?): List<ArticleBean> {
        // Returns a new list in input order, skipping ids already in seenIds and recording each
        // kept id, so duplicates within a single page are dropped too; it also sets can_edit on
        // each kept article in place.
        val filteredArticles = ArrayList<ArticleBean>()

        if (articles.isNullOrEmpty()) return filteredArticles

        // permission_board_ids holds comma-separated board ids; a null value leaves boardIds null
        // and every article not editable unless the value is "-1".
        val boardIds = mCircleDetailBean.permission_board_ids?.split(",")

        for (article in articles) {
            if (seenIds?.contains(article.id) == true) continue

            // An article without circle or board info is checked as board 0.
            val circleBoardId = article.circle?.board_id ?: 0L

            //这里区分拥有全部权限的圈主
            if (mCircleDetailBean.permission_board_ids != "-1") {
                // Edit rights need an exact string match after splitting: with "3,7", board 7
                // gives true and board 5 false; with "-1" every article is editable.
                article.can_edit = boardIds?.contains(circleBoardId.toString()) == true
            } else {
                article.can_edit = true
            }

            filteredArticles.add(article)
            seenIds?.put(article.id)
        }

        return filteredArticles
    }

    /**
     * 监听
     */
    private fun initListener() {
        // Observers are bound to viewLifecycleOwner and registered on every onViewCreated,
        // including when the cached view is reused, since LiveData drops an observer once its
        // lifecycle owner is destroyed.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            retryLoad()
        }

        getViewModel().articleListLiveData.observe(viewLifecycleOwner) {
            handleListResult(it)
        }

        getViewModel().loadErrorLiveData.observe(viewLifecycleOwner) {
            handleListError(it)
        }
        getViewModel().mErrorLiveData.observe(viewLifecycleOwner) {
            handleErrorMessage(it)
        }
        getViewModel().articleIdLiveData.observe(viewLifecycleOwner) {
            handleDismissSuccess(it)
        }
        getViewModel().boardChangeLiveData.observe(viewLifecycleOwner) {
            handleBoardChangeSuccess(it)
        }
        getViewModel().topLiveData.observe(viewLifecycleOwner) {
            handleFixedSuccess(it)
        }
        getViewModel().selectedLiveData.observe(viewLifecycleOwner) {
            handleSelectSuccess(it)
        }
    }

    /**
     * 是否正在刷新中
     */
    private fun isRefreshing(): Boolean {
        // True during a header refresh and during a full-screen Init or Retry load; load-more
        // paths check it so they never race a full reload.
        return refreshHeader?.isRefreshing == true || mBinding.loadPlaceholder.isLoading
    }

    fun removeFromCircle(bean: ArticleBean, view: View) {
        LoadingDialogUtils.newInstance().showLoading(activity)
        // Only the article id is sent; success arrives on articleIdLiveData and failure on
        // mErrorLiveData.
        getViewModel().changeBoardForArticle(bean.id ?: throw NullPointerException())
    }

    /**
     * 精选/取消精选
     */
    fun toggleSelect(bean: ArticleBean, view: View) {
        LoadingDialogUtils.newInstance().showLoading(activity)
        // Requests the opposite of the current selected flag, treating null as not selected, so a
        // null flag sends true; the result arrives on selectedLiveData.
        getViewModel().setArticleSelected(
            bean.id ?: throw NullPointerException(),
            mCircleDetailBean.detail?.id ?: throw NullPointerException(),
            !(bean.circle?.selected ?: false)
        )
    }

    /**
     * 置顶/取消置顶
     */
    fun toggleTop(bean: ArticleBean, view: View) {
        LoadingDialogUtils.newInstance().showLoading(activity)
        // fixed_number 1 means pinned and sends false to unpin; any other value sends true; the
        // result arrives on topLiveData.
        getViewModel().setArticleTop(
            bean.id ?: throw NullPointerException(),
            mCircleDetailBean.detail?.id ?: throw NullPointerException(),
            mCircleBoardBean.id ?: throw NullPointerException(),
            !(bean.fixed_number == 1)
        )
    }

    /**
     * 更新最后一条数据的sort_number_double
     * @param data ShortVideoBean?
     */
    private fun updateLastSortNumber(data: ShortVideoBean?) {
        // Only a non-empty page moves the cursor; a null or empty page keeps the previous value.
        val lastArticle = data?.article_list?.lastOrNull()
        if (lastArticle != null) lastSortNumber = lastArticle.sort_number_double
    }

    private fun updateLoadMoreState(data: ShortVideoBean?) {
        // has_more true keeps the footer Idle so scrolling can load again; false or null shows
        // NoMore.
        footerLoadMore?.onStateChanged(
            if (data?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    fun showRemoveDialog(bean: ArticleBean) {
        // The removal runs only from the right button's listener.
        ZBDialog.Builder(activity)
            .setTitle("确定将该内容移出圈子？")
            .setRightClickListener {
                removeFromCircle(bean, it)
            }
            .create().show()
    }

    /**
     * 精选弹窗
     */
    fun showSelectDialog(bean: ArticleBean) {
        ZBDialog.Builder(activity)
            .setTitle(if (bean.circle?.selected == true) "确定取消精选？" else "确定将该内容设为精选？")
            .setRightClickListener {
                toggleSelect(bean, it)
            }
            .create().show()
    }

    /**
     * 置顶弹窗
     */
    fun showTopDialog(bean: ArticleBean) {
        // The title names the current board and flips between pin and unpin by fixed_number.
        ZBDialog.Builder(activity)
            .setTitle(if (bean.fixed_number == 1) "确定将该内容在【${mCircleBoardBean.name}】中取消置顶？" else "确定将该内容在【${mCircleBoardBean.name}】中置顶？")
            .setRightClickListener {
                toggleTop(bean, it)
            }
            .create().show()
    }


    /**
     * 操作派发
     * @param articleBean ArticleBean
     * @param action String
     */
    fun dispatchAction(articleBean: ArticleBean, action: String) {
        // Action keys come from the action menu's callback; an unknown key does nothing.
        when (action) {
            "article_remove_circle" -> {
                // 移出圈子
                showRemoveDialog(articleBean)
            }
            "article_top_by_manager" -> {
                showTopDialog(articleBean)
            }
            "article_change_select" -> {
                showSelectDialog(articleBean)
            }
            "article_change_board" -> {
                showChangeBoard(articleBean)
            }
        }
    }

    /**
     * 通知刷新
     */
    override fun notifyRefresh() {
        // Returns early when no view has been created yet; when the view exists but the list was
        // never built, neither branch runs.
        if (!this::mBinding.isInitialized) return
        if (mBinding.loadPlaceholder.isShowError) {
            // A full-screen error is retried in place rather than refreshed through the header.
            loadData(LoadType.Retry)
        } else if (refreshHeader != null) {
            mBinding.moduleTopicRv.scrollToPosition(0)
            refreshHeader?.startRefresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cached view is detached from its old parent first, since a view can have only one
        // parent; mBinding still refers to that first inflation.
        if (cacheView != null) {
            (cacheView!!.parent as? ViewGroup)?.removeView(cacheView)
            return cacheView!!
        }
        mBinding =
            ModuleTopicFragmentManageCirclesContentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onItemChildClick(childView: View, position: Int) {
        // Fast repeated taps are ignored so the action menu is not opened twice.
        if (ClickTracker.isFastClick()) {
            return
        }

        (adapter?.getData(position) as? ArticleBean)?.let {
            // The menu receives the permission list, the selected and pinned states, and whether
            // the board id is not -1; the chosen action is dispatched for this same article.
            actionDialog = ManageCircleContentDialogFragment(
                mCircleDetailBean.permission_list?.toMutableList(),
                it.circle?.selected,
                it.fixed_number == 1,
                mCircleBoardBean.id != -1L
            ) { action -> dispatchAction(it, action) }

            childFragmentManager.beginTransaction()
                .add(
                    actionDialog!!,
                    ManageCircleContentDialogFragment::class.java.name
                )
                .commitAllowingStateLoss()
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }

        val list = adapter?.data ?: return
        // Positions at or past the end of the adapter data are ignored.
        if (position >= list.size) {
            return
        }

        adapter?.let {
            (it.getData(position) as? ArticleBean)?.let {
                // Items with doc_type 10 open the short-video screen with every doc_type 10 item
                // of the current list; all other items go through NewsUtils.itemClick.
                if (it.doc_type == 10) {
                    val shortVideoList = ArrayList<ArticleBean>()
                    for (item in list) {
                        if (item.doc_type == 10) {
                            shortVideoList.add(item)
                        }
                    }

                    val bundle = Bundle().apply {
                        putLong("circleId", mCircleDetailBean.detail?.id ?: 0L)
                        putLong("board_id", mCircleBoardBean.id ?: 0L)
                        putInt("list_count", listCount)
                        shortVideoList.lastOrNull()?.sort_number_double?.let { start ->
                            putDouble("start", start)
                        }
                        // The position is the index within the short-video sublist: for the list
                        // [A(10), B(2), C(10)], tapping C gives [A, C] and position 1.
                        putInt("position", shortVideoList.indexOf(it))
                        putInt("sort_by", 0)
                        putBinder("data", BigDataWrapper(shortVideoList))
                    }

                    Nav.with(itemView.context)
                        .setExtras(bundle)
                        .to(
                            getString(R.string.router_path_circle_short_video),
                        )
                } else {
                    NewsUtils.itemClick(this@ManageCircleContentFragment, it)
                }
            }
        }
    }

    override fun onLoadMore() {
        // While a full reload runs, no request is sent and a Loading footer is reset to Idle so it
        // can trigger again later.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }

        // The request carries the cursor and count gathered so far; 0 and false are passed as
        // fixed arguments.
        getViewModel().loadArticleList(
            LoadType.LoadMore,
            mCircleDetailBean.detail?.id,
            mCircleBoardBean.id,
            0,
            false,
            lastSortNumber,
            listCount
        )
    }

    /**
     * The API call is cancelled only when footerLoadMore?.isLoading is true. Loading then restarts from
     * a fresh cursor through bindList.
     */
    override fun onRefresh() {
        // 刷新时，恢复 Idle 并取消进行中的请求
        if (footerLoadMore?.isLoading == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            getViewModel().cancelApiCall()
        }

        // loadData with Refresh leaves the placeholder alone; the result reaches bindList through
        // handleListResult.
        loadData(LoadType.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before the cache check so a reused view is observed again.
        initListener()

        // 已有缓存View时不再重复初始化
        if (cacheView != null) {
            return
        }
        cacheView = view

        // The first load runs here only if the fragment is already visible; otherwise
        // setUserVisibleHint starts it, and initLoaded stops the other path from loading twice.
        if (userVisibleHint && !initLoaded) {
            initLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A view is required because loadData uses mBinding; a visibility change that comes before
        // the view exists leaves the load to onViewCreated.
        if (!initLoaded && isVisibleToUser && cacheView != null) {
            initLoaded = true
            loadData(LoadType.Init)
        }
    }
}
