/*
 * Shows a strip of seven days and, below it, the articles for the chosen day, which are loaded
 * through EditorSelectedViewModel and delivered back as LiveData pairs tagged with a LoadType.
 * onCreate wires the listeners and calls initData, which builds the week strip and starts an Init
 * load; results and errors return to onArticlesLoaded and onArticlesError, which branch on that
 * LoadType. Tapping a day or picking a calendar date sets selectedDate, resets page to 1 and calls
 * refresh. refresh either retries from the error placeholder or starts the refresh header, which
 * has this fragment as its listener; onRefresh then issues the Refresh load. Paging keeps page and
 * displayedIds in step so that repeated articles are dropped, and the app bar offset switches
 * pull-to-refresh on or off and fades the toolbar.
 */
package com.selrovel.zjxw.detail.ui.editorselected.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.google.android.material.appbar.AppBarLayout
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.DateUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.core.utils.setPaddingTop
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.callback.OnDateSelectedListener
import com.selrovel.zjxw.detail.databinding.ModuleDetailFragmentEditorSelectedBinding
import com.selrovel.zjxw.detail.request.bean.CalendarStyleBean
import com.selrovel.zjxw.detail.request.bean.EditorSelectedArticleListBean
import com.selrovel.zjxw.detail.ui.editorselected.adapter.EditorSelectedArticleAdapter
import com.selrovel.zjxw.detail.ui.editorselected.adapter.WeekDayAdapter
import com.selrovel.zjxw.detail.ui.editorselected.bean.EditorSelectedDayBean
import com.selrovel.zjxw.detail.ui.editorselected.viewmodel.EditorSelectedViewModel
import com.selrovel.zjxw.detail.ui.fingertip.fragment.CalendarDialogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import zjol.com.cn.list.fragment.AbsSyncStatusFragment

class EditorSelectedFragment : AbsSyncStatusFragment(), View.OnClickListener, RefreshHeader.OnRefreshListener, OnWindowInsetsListener, OnItemClickListener, OnLoadMoreListener, AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {

    /**
     * Inflated lazily with the fragment's layoutInflater, so the first access happens in onCreate
     * through initData, before onCreateView, which then returns this same root.
     */
    private val binding by lazy { inflateBinding() }
    private val viewModel by viewModels<EditorSelectedViewModel>()

    /**
     * Header and footer are only created when showArticleList first builds the adapter, so they
     * stay null until the first load succeeds and every use goes through ?.
     */
    private var refreshHeader: RefreshHeader? = null
    private var loadMoreFooter: FooterLoadMore? = null
    private var weekAdapter: WeekDayAdapter? = null
    private var articleAdapter: EditorSelectedArticleAdapter? = null
    /**
     * Created with the argument 60 and cleared on every full reload in showArticleList, then read
     * and filled by filterData.
     */
    private var displayedIds: LimitQueue<String>? = null

    /**
     * Assigned in initData before anything reads it; the code reads indices 0 and 6 and indexes it
     * by week-strip position.
     */
    private lateinit var mCurrentWeekDates: List<Date>
    /**
     * Starts at -1 so that the first tap on any position passes the inequality check in
     * onWeekDayClicked.
     */
    private var selectedDayIndex = -1
    private var selectedDate = Date()
    /**
     * Last page appended to the list: onLoadMore asks for page + 1, and page only advances when
     * that LoadMore result arrives.
     */
    private var page = 1

    private fun inflateBinding() = ModuleDetailFragmentEditorSelectedBinding.inflate(layoutInflater)

    // Skips articles whose ids were already shown in the current list
    private fun filterData(list: List<ArticleBean>?): MutableList<ArticleBean> = mutableListOf<ArticleBean>().also { newList ->
        if (!list.isNullOrEmpty()) {
            list.forEach { item ->
                if (displayedIds?.contains(item.id) != true) {
                    newList.add(item)
                    displayedIds?.put(item.id)
                }
            }
        }
    }

    private fun updateLoadMoreState(bean: EditorSelectedArticleListBean?) {
        // has_more true puts the footer back to Idle so it can fire again; false or a null bean
        // shows NoMore.
        loadMoreFooter?.onStateChanged(if (bean?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    private fun initData() {
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
        viewModel.articleListLiveData.observe(this, this::onArticlesLoaded)
        viewModel.mErrorLiveData.observe(this, this::onArticlesError)
        mCurrentWeekDates = DateUtils.getWeekDates()
        // The header text and the week adapter are only built when exactly seven dates come back;
        // otherwise the strip gets no adapter, but the articles still load.
        if (mCurrentWeekDates.isNotEmpty() && mCurrentWeekDates.size == 7) {
            val dateFormat = SimpleDateFormat("yyyy年M月d日", Locale.CHINESE)
            // Header text is the first and the last day of the week, formatted and joined by "-".
            binding.moduleNewsEditorSelectedWeek.text = buildString {
                append(dateFormat.format(mCurrentWeekDates[0]))
                append("-")
                append(dateFormat.format(mCurrentWeekDates[6]))
            }
            weekAdapter = WeekDayAdapter(createDayBeans(mCurrentWeekDates)).also { adapter ->
                adapter.setOnItemClickListener { view, position -> onWeekDayClicked(adapter, view, position) }
            }
            binding.moduleNewsEditorSelectedWeekDateList.adapter = weekAdapter
            binding.moduleNewsEditorSelectedWeekDateList.addItemDecoration(ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_23)).build())
            binding.moduleNewsEditorSelectedWeekDateList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }
        binding.loadPlaceholder.showLoading()
        // Passes a null page; the result lands in the else branch of onArticlesLoaded, which hides
        // this placeholder.
        viewModel.loadArticles(LoadType.Init, selectedDate, null)
    }

    private fun initListener() {
        binding.moduleNewsEditorSelectedTopBarClose.setOnClickListener(this)
        binding.moduleNewsEditorSelectedCalendar.setOnClickListener(this)
        binding.moduleNewsEditorSelectedAppBar.addOnOffsetChangedListener(this)
        binding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
    }

    /**
     * True while either the pull header or the full-screen placeholder is loading; page loads are
     * suppressed or discarded while it holds.
     */
    private fun isRefreshing() = refreshHeader?.isRefreshing == true || binding.loadPlaceholder.isLoading

    private fun setToolbarScrollable(scrollable: Boolean) {
        val params = (binding.ctl.layoutParams as? AppBarLayout.LayoutParams)
        // An empty list pins the collapsing toolbar, and nested scrolling is turned off, so the
        // header cannot collapse over an empty page.
        params?.scrollFlags =
            if (scrollable) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            } else {
                AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
        binding.recycler.isNestedScrollingEnabled = scrollable
    }

    private fun onArticlesLoaded(pair: Pair<LoadType, EditorSelectedArticleListBean?>) {
        when (pair.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                showArticleList(pair.second)
            }
            LoadType.LoadMore -> {
                // A refresh started while this page was in flight, so the page is dropped and the
                // footer reset, because the list is about to be replaced.
                if (isRefreshing()) {
                    loadMoreFooter?.onStateChanged(LoadMoreState.Idle)
                } else {
                    // page advances even if filtering removes every item, so the next request
                    // moves past this page instead of asking for it again.
                    ++page
                    updateLoadMoreState(pair.second)
                    if (!pair.second?.list.isNullOrEmpty()) {
                        val list = filterData(pair.second?.list)
                        // The audio queue is given the current adapter data and the new items
                        // before they are appended.
                        AudioPlayerCompat.appendToQueue(articleAdapter?.data, list)
                        if (list.isNotEmpty()) {
                            articleAdapter?.addData(list, true)
                        }
                    }
                }
            }
            else -> {
                // Init and Retry land here, hiding the placeholder and rebuilding the list from
                // scratch.
                binding.loadPlaceholder.hide()
                showArticleList(pair.second)
            }
        }
    }

    private fun onArticlesError(pair: Pair<LoadType, CustomException>) {
        // A failed Refresh keeps the old list and shows a toast; a failed LoadMore marks the
        // footer Error unless a reload is running; any other type shows the full-screen error,
        // which later sends refresh() down its Retry path.
        when (pair.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, pair.second.errorMsg)
            }
            LoadType.LoadMore -> {
                if (!isRefreshing()) {
                    loadMoreFooter?.onStateChanged(LoadMoreState.Error)
                }
            }
            else -> binding.loadPlaceholder.showError()
        }
    }

    private fun onWeekDayClicked(adapter: WeekDayAdapter, view: View, position: Int) {
        // This updates the selection flags, selectedDate and page, then reloads through refresh().
        if (selectedDayIndex != position) {
            selectedDayIndex = position
            adapter.data?.forEachIndexed { index, item ->
                item.selected = index == selectedDayIndex
            }
            // position indexes both the adapter data and mCurrentWeekDates, because both come from
            // the same seven-date list.
            selectedDate = mCurrentWeekDates[position]
            page = 1
            adapter.notifyDataSetChanged()
            refresh()
        }
    }

    private fun refresh() {
        // Ignores the request while a load is already running, so fast day switches do not stack
        // reloads.
        if (isRefreshing()) {
            return
        }
        // From the error screen the day is reloaded as a Retry behind the placeholder; otherwise
        // the list scrolls to the top and the header animation drives onRefresh. With no header
        // yet and no error, nothing is loaded.
        if (binding.loadPlaceholder.isShowError) {
            binding.loadPlaceholder.showLoading()
            viewModel.loadArticles(LoadType.Retry, selectedDate)
        } else {
            refreshHeader?.let {
                binding.recycler.scrollToPosition(0)
                it.startRefresh()
            }
        }
    }

    private fun retryLoad() {
        binding.loadPlaceholder.showLoading()
        // Unlike refresh(), passes only the load type, with no date or page.
        viewModel.loadArticles(LoadType.Retry)
    }

    override fun getRecyclerView(): RecyclerView = binding.recycler

    private fun showArticleList(bean: EditorSelectedArticleListBean?) {
        // The list is being replaced, so ids from earlier pages or days must not filter the new
        // data.
        if (displayedIds == null) {
            displayedIds = LimitQueue(60)
        } else {
            displayedIds?.clear()
        }
        GlideApp.with(binding.moduleNewsEditorSelectedHeader)
            .load(bean?.banner_image)
            .apply(AppGlideOptions.centerCropPlaceholders())
            .into(binding.moduleNewsEditorSelectedHeader)
        // The first call builds the adapter with its header, footer and empty view and attaches
        // it; later calls only swap the data and the footer state.
        articleAdapter.let {
            if (it == null) {
                EditorSelectedArticleAdapter(if (!bean?.list.isNullOrEmpty()) filterData(bean?.list) else null).also { adapter ->
                    refreshHeader = RefreshHeader(binding.recycler, this@EditorSelectedFragment)
                        .also { header -> adapter.setHeaderRefresh(header.itemView) }
                    loadMoreFooter = FooterLoadMore(binding.recycler, this@EditorSelectedFragment)
                        .also { footer -> adapter.setFooterLoadMore(footer.itemView) }
                    updateLoadMoreState(bean)
                    adapter.emptyView = EmptyPageHolder(binding.recycler, EmptyPageHolder.ArgsBuilder.create()
                        .withIconRes(R.mipmap.module_biz_ic_empty_content_green)
                        .withContent("暂无内容")).itemView
                    adapter.setOnItemClickListener(this)
                    articleAdapter = adapter
                    binding.recycler.adapter = articleAdapter
                }
            } else {
                updateLoadMoreState(bean)
                it.setData(if (!bean?.list.isNullOrEmpty()) filterData(bean?.list) else null, true)
            }
        }
        binding.moduleNewsEditorSelectedCalendar.visibility = View.VISIBLE
        binding.moduleNewsEditorSelectedWeekDateList.visibility = View.VISIBLE
        // The toolbar may collapse only when the new list has items.
        setToolbarScrollable(!bean?.list.isNullOrEmpty())
    }

    private fun createDayBeans(list: List<Date>): List<EditorSelectedDayBean> {
        val dateFormatDay = SimpleDateFormat("d", Locale.CHINESE)
        val dateFormatDigits = SimpleDateFormat("yyyyMMdd", Locale.CHINESE)
        val result = mutableListOf<EditorSelectedDayBean>()
        // Zero-padded yyyyMMdd turns a day into a number that grows with the date, so days can be
        // compared with <=.
        val currentDate = dateFormatDigits.format(Date()).toLong()
        list.forEachIndexed { index, date ->
            val weekDay = when (index) {
                0 -> "日"
                1 -> "一"
                2 -> "二"
                3 -> "三"
                4 -> "四"
                5 -> "五"
                6 -> "六"
                else -> return@forEachIndexed
            }
            result.add(EditorSelectedDayBean(weekDay, 0, false, false, true).apply {
                // Day of the month shown in the cell; a parse failure gives 0.
                this.date = dateFormatDay.format(date).toIntOrNull() ?: 0
                isToday = DateUtils.isSameDate(Date(), date)
                // Compared with selectedDate, so after a calendar pick the matching cell is
                // marked, and onDateSelected reads that mark.
                selected = DateUtils.isSameDate(selectedDate, date)
                // Days after today cannot be picked
                enable = (dateFormatDigits.format(date).toLongOrNull() ?: 0L) <= currentDate
            })
        }
        return result
    }

    override fun onClick(v: View?) {
        // A second tap within ClickTracker's window is ignored.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            binding.moduleNewsEditorSelectedTopBarClose -> {
                activity?.finish()
            }
            binding.moduleNewsEditorSelectedCalendar -> {
                showCalendarDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners and data are set up before the view exists, which works because the lazy
        // binding inflates on first use.
        initListener()
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // Positions without an ArticleBean end the click here.
        val articleBean = articleAdapter?.getData(position) as ArticleBean? ?: return
        when (articleBean.doc_type) {
            // Type 9 opens the article url directly; every other type first hands the list and the
            // article to the audio player, then opens it through NewsUtils.
            9 -> {
                Nav.with(activity).to(articleBean.url)
            }
            else -> {
                AudioPlayerCompat.setPending(articleAdapter?.data, articleBean)
                NewsUtils.itemClick(this, articleBean)
            }
        }
    }

    override fun onLoadMore() {
        // During a reload the page request is skipped and a spinning footer is reset to Idle.
        if (isRefreshing()) {
            if (loadMoreFooter?.isLoading == true) {
                loadMoreFooter?.onStateChanged(LoadMoreState.Idle)
            }
        } else viewModel.loadArticles(LoadType.LoadMore, selectedDate, page + 1)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Offset 0 means fully expanded: pull-to-refresh works only there and the overlay toolbar
        // is hidden.
        if (verticalOffset == 0) {
            refreshHeader?.setRefreshEnabled(true)
            binding.moduleNewsEditorSelectedToolbar.visibility = View.GONE
            binding.moduleNewsEditorSelectedToolbar.alpha = 0f
        } else {
            refreshHeader?.setRefreshEnabled(false)
            val alpha = if (appBarLayout.totalScrollRange > 0) {
                // Fade grows with the collapse, e.g. offset -150 in a 300 px range gives alpha
                // 0.5.
                abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            } else {
                0f
            }
            binding.moduleNewsEditorSelectedToolbar.alpha = alpha
            binding.moduleNewsEditorSelectedToolbar.visibility = View.VISIBLE
        }
    }

    override fun onRefresh() {
        // A refresh cancels a page load in flight so that its stale result cannot be appended.
        if (loadMoreFooter?.isLoading == true) {
            loadMoreFooter?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelRequest()
        }
        page = 1
        viewModel.loadArticles(LoadType.Refresh, selectedDate)
    }

    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        val actionBarHeight = getDimenPixelSize(R.dimen.dp_44, requireActivity())
        // The toolbar covers the status bar plus 44dp; only its top padding pushes the content
        // below the status bar.
        val topHeight = statusBarHeight + actionBarHeight
        binding.loadPlaceholder.setPaddingTop(statusBarHeight)
        binding.moduleNewsEditorSelectedTopBarClose.setMarginTop(statusBarHeight)
        binding.moduleNewsEditorSelectedToolbar.setHeight(topHeight)
        binding.moduleNewsEditorSelectedToolbar.setPaddingTop(statusBarHeight)
        binding.root.setPaddingBottom(navigationBarHeight)
    }

    private fun showCalendarDialog() {
        val styleBean = CalendarStyleBean().apply {
            topBg = R.drawable.module_detail_bg_calendar_top_editor_selected
            selectedBg = R.drawable.module_detail_bg_oval_2a95c2
            todayBg = R.drawable.module_detail_bg_oval_p122a95c2
            todayTextColor = R.color.color_2a95c2
        }
        val calendarDialog = CalendarDialogFragment.newInstance(
            selectedDate,
            3,
            163 * UIUtils.getScreenWidth(activity) / 375 + getDimenPixelSize(R.dimen.dp_40, requireActivity()) - ((activity as? BaseActivity)?.getStatusBarHeight() ?: 0),
            styleBean)
        childFragmentManager.beginTransaction()
            .add(calendarDialog, CalendarDialogFragment::class.simpleName)
            .commitAllowingStateLoss()
        calendarDialog.setOnDateSelectedListener(object : OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                page = 1
                selectedDate = date
                // The week is rebuilt around the picked date, so the strip and the header text
                // follow the calendar.
                mCurrentWeekDates = DateUtils.getWeekDates(selectedDate)
                val dateFormat = SimpleDateFormat("yyyy年M月d日", Locale.CHINESE)
                binding.moduleNewsEditorSelectedWeek.text = buildString {
                    append(dateFormat.format(mCurrentWeekDates[0]))
                    append("-")
                    append(dateFormat.format(mCurrentWeekDates[6]))
                }
                weekAdapter?.setData(createDayBeans(mCurrentWeekDates))
                // selectedDayIndex is taken from the cell marked selected, so a later tap on that
                // same day is ignored; if no cell matches, the old index is kept.
                weekAdapter?.data?.let { data ->
                    for ((i, item) in data.withIndex()) {
                        if (item.selected) {
                            selectedDayIndex = i
                            break
                        }
                    }
                }
                refresh()
            }
        })
    }
}
