/*
 * A bottom-sheet dialog that searches films by keyword, narrowed by a row of type chips and a row
 * of theme chips, and hands the tapped film to a callback before it dismisses. initView wires
 * three lists and observes two LiveData streams from SearchFilmViewModel. mInitData fills the
 * filter rows and the first page, and mLiveData replaces the grid after each new search or
 * pull-to-refresh. Filter taps, debounced typing, the IME search key and the "all" labels all call
 * searchFilm, which cancels running requests, resets mCurrentPage to 1 and asks the view model
 * again. Load-more is sent from here through SearchFilmListTask, and onLoadMoreSuccess appends its
 * page. Both paths read the view model's mCurrentPage, mType and mTheme.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogSearchFilmBinding
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.FilmBean
import cn.com.jalvimex.biz.core.model.FilmTypeBean
import cn.com.jalvimex.biz.core.model.FilmTypeListBean
import cn.com.jalvimex.biz.core.model.SearchFilmListBean
import cn.com.jalvimex.biz.core.network.task.SearchFilmListTask
import cn.com.jalvimex.biz.core.ui.adapter.SearchFilmAdapter
import cn.com.jalvimex.biz.core.ui.adapter.SearchFilmTypeAdapter
import cn.com.jalvimex.biz.core.viewmodel.SearchFilmViewModel
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.LoadMoreListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMoreV2
import com.obribex.adapter.page.ILoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.core.network.api.ApiCall
import com.core.network.callback.ApiCallback
import com.jakewharton.rxbinding2.widget.RxTextView
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPx
import com.selrovel.core.utils.isFragmentAlive
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * When built with the no-argument constructor, mOnClick stays null, so tapping a film only
 * dismisses the dialog.
 */
class SearchFilmDialogFragment() : BaseBottomDialogFragment(), View.OnClickListener,
    RefreshHeader.OnRefreshListener, OnItemClickListener, LoadMoreListener<SearchFilmListBean> {
    private lateinit var mAdapter: SearchFilmAdapter
    private lateinit var mBinding: ModuleBizDialogSearchFilmBinding
    private var mEditorActionDisposable: Disposable? = null
    private lateinit var mEmptyView: View
    private lateinit var mFilmThemeAdapter: SearchFilmTypeAdapter
    private lateinit var mFilmTypeAdapter: SearchFilmTypeAdapter
    private var mFooterLoadMore: FooterLoadMoreV2<SearchFilmListBean>? = null
    /**
     * Holds the trimmed query from the last searchFilm call. onLoadMore and onRefresh reuse it, so
     * later pages match the query that produced page one even if the field has been edited since.
     */
    private var mKeyword: String? = null
    /**
     * Holds the in-flight load-more request so cancelRequest can cancel it; it is null when no
     * request is running.
     */
    private var mLoadMoreApiCall: ApiCall? = null
    private var mRefreshHeader: RefreshHeader? = null
    private var mTextChangeDisposable: Disposable? = null
    private val mViewModel: SearchFilmViewModel by viewModels()
    private val mFilmTypeList = mutableListOf<FilmTypeBean>()
    private val mFilmThemeList = mutableListOf<FilmTypeBean>()
    /**
     * mAdapter is built on this list. onItemClick looks up taps by position in it, and getOrNull
     * yields null for an out-of-range position.
     */
    private val mFilmList = mutableListOf<ArticleBean>()
    private var mOnClick: ((FilmBean?) -> Unit)? = null

    /**
     * 加载更多成功回调
     *
     * @param loadMore 加载更多对象
     */
    override fun onLoadMoreSuccess(data: SearchFilmListBean?, loadMore: ILoadMore?) {
        // The request can complete after the view is gone, so results are ignored then.
        if (!isFragmentAlive()) {
            return
        }
        // 加载更多请求已结束，清空引用
        mLoadMoreApiCall = null
        // A refresh or initial load that is still running will replace the grid through bindData.
        // This page is dropped and the page counter is not advanced.
        if (isRefreshing()) {
            // 如果是下拉刷新的过程中，就直接回到非加载状态
            mFooterLoadMore?.onStateChanged(LoadMoreState.Idle)
            return
        }

        // 分页数据 +1
        mViewModel.mCurrentPage++

        // 根据返回的总页数，判断是否已经是全部数据了
        mFooterLoadMore?.onStateChanged(
            if (mViewModel.mCurrentPage < (data?.list?.pages
                    ?: 0)
            ) LoadMoreState.Idle else LoadMoreState.NoMore
        )

        // 添加数据
        if (!data?.list?.records.isNullOrEmpty()) {
            mAdapter.addData(data?.list?.records, true)
        }
    }

    /**
     * Replaces the grid with a fresh first page. It scrolls to the top first so new results do not
     * open at the old offset. Null or empty records leave mFilmList empty and show the empty view.
     * searchFilm and onRefresh set mCurrentPage to 1 before requesting, so pages = 1 gives NoMore
     * and pages = 5 gives Idle.
     */
    private fun bindData(searchFilmListBean: SearchFilmListBean?) {
        mBinding.moduleBizRvFilm.scrollToPosition(0)
        mFilmList.clear()
        if (!searchFilmListBean?.list?.records.isNullOrEmpty()) {
            // The !! is reached only after the isNullOrEmpty check, and filterNotNull drops null
            // entries.
            mFilmList.addAll(searchFilmListBean?.list?.records!!.filterNotNull())
        }
        // 如果数据是空的，显示空页面
        mEmptyView.visibility =
            if (mFilmList.isNullOrEmpty()) View.VISIBLE else View.GONE

        // 根据返回的总页数，判断是否已经是全部数据了
        mFooterLoadMore?.onStateChanged(if (mViewModel.mCurrentPage < (searchFilmListBean?.list?.pages
                ?: 0)
        ) LoadMoreState.Idle else LoadMoreState.NoMore)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Appends the type and theme entries to the chip lists. Each adapter is notified even when
     * nothing was added.
     */
    private fun bindFilmTypeAndTheme(filmTypeListBean: FilmTypeListBean?) {
        if (!filmTypeListBean?.type_list.isNullOrEmpty()) {
            mFilmTypeList.addAll(filmTypeListBean?.type_list!!.filterNotNull())
        }
        mFilmTypeAdapter.notifyDataSetChanged()
        if (!filmTypeListBean?.theme_list.isNullOrEmpty()) {
            mFilmThemeList.addAll(filmTypeListBean?.theme_list!!.filterNotNull())
        }
        mFilmThemeAdapter.notifyDataSetChanged()
    }

    /**
     * The load-more call is cancelled only while the footer reports loading. The footer is reset
     * to Idle so it can trigger again later.
     */
    private fun cancelRequest() {
        mViewModel.cancelRequest()
        // 如果有加载更多的请求，则进行取消掉请求，并且将底部回到空闲状态
        if (mFooterLoadMore?.isLoading() == true) {
            mFooterLoadMore?.onStateChanged(LoadMoreState.Idle)
            mLoadMoreApiCall?.cancel()
            mLoadMoreApiCall = null
        }
    }

    /**
     * Fills the filter rows first, then the film grid.
     */
    private fun initData(
        filmTypeListBean: FilmTypeListBean?,
        searchFilmListBean: SearchFilmListBean?
    ) {
        bindFilmTypeAndTheme(filmTypeListBean)
        bindData(searchFilmListBean)
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    private fun initView() {
        // Both "all" labels start selected, meaning no type or theme filter. Tapping a chip
        // deselects its label, and tapping a label deselects every chip (see onClick).
        mBinding.moduleBizTvFilmType.isSelected = true
        mBinding.moduleBizTvFilmTheme.isSelected = true

        mBinding.moduleBizRvFilmType.run {
            layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }

            mFilmTypeAdapter = SearchFilmTypeAdapter(mFilmTypeList)
            // Single-select: the loop marks the tapped chip and clears all others, including the
            // previous choice. It stores the chip's id as mType and then starts a new search.
            mFilmTypeAdapter.setOnItemClickListener { _, i ->
                mBinding.moduleBizTvFilmType.isSelected = false
                mFilmTypeList.forEachIndexed { index, filmTypeBean ->
                    if (index == i) {
                        mBinding.moduleBizRvFilmType.scrollToPosition(i)
                        mViewModel.mType = filmTypeBean?.id
                        filmTypeBean?.selected = true
                    } else {
                        filmTypeBean?.selected = false
                    }
                }
                mFilmTypeAdapter.notifyDataSetChanged()
                searchFilm()
            }
            adapter = mFilmTypeAdapter
        }
        mBinding.moduleBizRvFilmTheme.run {
            layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            mFilmThemeAdapter = SearchFilmTypeAdapter(mFilmThemeList)
            // Same single-select rule as the type row, but it sets mTheme.
            mFilmThemeAdapter.setOnItemClickListener { _, i ->
                mBinding.moduleBizTvFilmTheme.isSelected = false
                mFilmThemeList.forEachIndexed { index, filmTypeBean ->
                    if (index == i) {
                        mBinding.moduleBizRvFilmTheme.scrollToPosition(i)
                        mViewModel.mTheme = filmTypeBean?.id
                        filmTypeBean?.selected = true
                    } else {
                        filmTypeBean?.selected = false
                    }
                }
                mFilmThemeAdapter.notifyDataSetChanged()
                searchFilm()
            }
            adapter = mFilmThemeAdapter
        }
        mBinding.moduleBizRvFilm.run {
            // Three-column grid with dp_12 spacing between cells.
            layoutManager = GridLayoutManager(activity, 3)
            addItemDecoration(
                GridSpaceDivider.Builder().setSpacing(
                    UIUtils.getDimensionPixelSize(
                        activity,
                        R.dimen.dp_12
                    )
                ).build()
            )
            mAdapter = SearchFilmAdapter(mFilmList)

            // 添加头部下拉刷新
            mRefreshHeader = RefreshHeader(this@run, this@SearchFilmDialogFragment)
            mAdapter.setHeaderRefresh(mRefreshHeader?.itemView)

            // 添加适配器空视图
            val builder = EmptyPageHolder.ArgsBuilder.create()
                .withContent("\u6682\u65e0\u5f71\u89c6\u5185\u5bb9")
                .withIconSize(getDimenPx(R.dimen.dp_140, context))
                .withIconRes(R.mipmap.module_biz_ic_search_empty)
            // Starts hidden; bindData shows it only when the result list is empty.
            mEmptyView = EmptyPageHolder(this@run, builder).itemView.apply {
                visibility = View.GONE
            }
            mAdapter.setEmptyView(mEmptyView)

            // 添加底部加载更多
            mFooterLoadMore = FooterLoadMoreV2(this@run, this@SearchFilmDialogFragment)
            mAdapter.setFooterLoadMore(mFooterLoadMore?.itemView)

            mAdapter.setOnItemClickListener(this@SearchFilmDialogFragment)
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 开始拖动列表时隐藏键盘
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
                    }
                }
            })
        }

        // mInitData pairs the filter lists with the first page. If either is null, the placeholder
        // shows its error state and its retry listener reloads. Otherwise the placeholder hides
        // and both parts are bound.
        mViewModel.mInitData.observe(viewLifecycleOwner) {
            val filmTypeListBean = it?.first
            val searchFilmListBean = it?.second
            if (filmTypeListBean == null || searchFilmListBean == null) {
                mBinding.loadPlaceholder?.showError()
            } else {
                mBinding.loadPlaceholder.hide()

                // 初始化数据填充
                initData(filmTypeListBean, searchFilmListBean)
            }
        }
        mViewModel.mLiveData.observe(viewLifecycleOwner) {
            // Stops the header spinner before the new page replaces the grid.
            mRefreshHeader?.finishRefresh()
            // 数据填充
            bindData(it)
        }

        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder?.showLoading()
            mViewModel.initSearchFilm()
        }

        // 初始化加载视图
        mBinding.loadPlaceholder?.showLoading()

        // 初始化数据
        mViewModel.initSearchFilm()

        mBinding.moduleBizTvClose.setOnClickListener(this)
        mBinding.moduleBizIvClear.setOnClickListener(this)
        mBinding.moduleBizTvFilmType.setOnClickListener(this)
        mBinding.moduleBizTvFilmTheme.setOnClickListener(this)

        // 注册输入框文字变化的监听
        mTextChangeDisposable =
            RxTextView.textChanges(mBinding.moduleBizEtSearch).skip(1)
                .debounce(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // textChanges emits the current text on subscribe, and skip(1) keeps that from
                    // searching when the dialog opens. With debounce(500 ms), typing "abc" quickly
                    // runs one search 500 ms after the last keystroke.
                    searchFilm()
                })
        // Toggles the clear button on every change, with no delay, separately from the debounced
        // search.
        mBinding.moduleBizEtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 控制UI：显示清空按钮
                mBinding.moduleBizIvClear.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        // 注册回车搜索
        mEditorActionDisposable = RxTextView.editorActions(mBinding.moduleBizEtSearch).subscribe({
            // 进行提交
            if (it == EditorInfo.IME_ACTION_SEARCH) {
                // 将键盘隐藏
                UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
                // 根据输入内容搜索
                searchFilm()
            }
        })
    }

    /**
     * True while the pull header is spinning or the placeholder is loading (initial load or
     * retry). onLoadMore and onLoadMoreSuccess use it so paging does not run alongside a full
     * reload.
     */
    private fun isRefreshing(): Boolean {
        return if (mRefreshHeader?.isRefreshing() == true) true else mBinding.loadPlaceholder?.isLoading == true
    }

    /**
     * Cancels first so no earlier search or load-more keeps running alongside the new one. The
     * keyword is trimmed, so text of only spaces searches with an empty keyword.
     */
    private fun searchFilm() {
        cancelRequest()
        mKeyword = mBinding.moduleBizEtSearch.text.toString().trim()
        mViewModel.mCurrentPage = 1
        mViewModel.searchFilm(mKeyword)
    }

    override fun getLayoutHeight(): Int {
        // Example: a full-screen height of 2000 px gives a 1600 px dialog.
        return (UIUtils.getFullScreenHeight(activity) * 0.8f).toInt()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        UIUtils.hideKeyboard(mBinding.root)
    }

    override fun onClick(v: View) {
        // Ignores rapid repeated taps.
        if (ClickTracker.isFastClick()) {
            return
        }

        when (v) {
            mBinding.moduleBizTvClose -> {
                UIUtils.hideKeyboard(mBinding.root)
                dismissAllowingStateLoss()
            }

            mBinding.moduleBizIvClear -> {
                // Clearing the text fires the TextWatcher, which hides this button. After the
                // debounce it also fires textChanges, which searches with an empty keyword.
                mBinding.moduleBizEtSearch.text = null
            }

            mBinding.moduleBizTvFilmType -> {
                // Selecting "all types" clears every type chip and removes the type filter before
                // searching again.
                mBinding.moduleBizTvFilmType.isSelected = true
                mFilmTypeList.forEach {
                    it?.selected = false
                }
                mFilmTypeAdapter.notifyDataSetChanged()
                mViewModel.mType = null
                searchFilm()
            }

            mBinding.moduleBizTvFilmTheme -> {
                // Same as the type label, but for themes.
                mBinding.moduleBizTvFilmTheme.isSelected = true
                mFilmThemeList.forEach {
                    it?.selected = false
                }
                mFilmThemeAdapter.notifyDataSetChanged()
                mViewModel.mTheme = null
                searchFilm()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizDialogSearchFilmBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        // The RxTextView subscriptions hold the EditText, so they are disposed before the view is
        // torn down.
        UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
        mTextChangeDisposable?.dispose()
        mTextChangeDisposable = null

        mEditorActionDisposable?.dispose()
        mEditorActionDisposable = null
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // Passes the tapped item's media to the callback. The call is skipped when no callback is
        // set, and it receives null when the position has no item.
        mOnClick?.invoke(mFilmList.getOrNull(position)?.media)
        UIUtils.hideKeyboard(mBinding.root)
        dismissAllowingStateLoss()
    }

    override fun onLoadMore(callback: ApiCallback<SearchFilmListBean>) {
        // Load-more does not run during a reload, and a spinning footer is returned to Idle.
        if (isRefreshing()) {
            // 底部正在加载更多时，将其恢复为空闲状态
            if (mFooterLoadMore?.isLoading() == true) {
                // 下拉刷新过程中，加载更多
                // 结束加载更多的动画
                mFooterLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // 发送加载更多的任务
        mLoadMoreApiCall = SearchFilmListTask(callback)
            .cacheMode("force_network")
            .cacheAge(0)
            .exe(
                mViewModel.mType,
                mViewModel.mTheme,
                mViewModel.mCurrentPage + 1,
                mKeyword,
                if (mKeyword.isNullOrEmpty()) null else 1
            )
    }

    /**
     * Unlike searchFilm, this reuses mKeyword from the last search rather than re-reading the
     * field.
     */
    override fun onRefresh() {
        cancelRequest()
        mViewModel.mCurrentPage = 1
        mViewModel.searchFilm(mKeyword)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs mBinding, which onCreateView inflated earlier.
        initView()
    }

    /**
     * Stores the callback that onItemClick invokes with the chosen film.
     */
    constructor(onClick: ((FilmBean?) -> Unit)) : this() {
        mOnClick = onClick
    }
}
