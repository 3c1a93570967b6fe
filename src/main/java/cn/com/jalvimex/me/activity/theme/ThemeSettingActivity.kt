/*
 * Shows a two-column grid of themes loaded page by page through ThemeListViewModel, with a header
 * item, a load-more footer and an empty page, and marks the theme matching ThemeManager's locally
 * selected theme. Init and Retry loads show the placeholder's loading state and replace the list,
 * while LoadMore requests pass the sort number of the last loaded item and append. The
 * placeholder's loading flag is shared state: while it is set, load-more results are dropped and
 * the footer goes back to Idle. Tapping an item opens a preview screen, and an OK result
 * recomputes the selection marks.
 */
package cn.com.jalvimex.me.activity.theme

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalvimex.biz.core.model.ThemeBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.ThemeListAdapter
import cn.com.jalvimex.me.bean.ThemeListBean
import cn.com.jalvimex.me.databinding.ModuleMeActivityThemeSettingBinding
import cn.com.jalvimex.me.viewmodel.ThemeListViewModel
import cn.com.jalvimex.me.widget.header.DefaultThemeHeader
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.OnLoadMoreListener
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils

class ThemeSettingActivity : ViewBindingActivity<ModuleMeActivityThemeSettingBinding>(),
    OnLoadMoreListener, OnItemClickListener {

    /** 主题预览界面的 requestCode */
    companion object {
        const val REQUEST_CODE_PREVIEW = 101
    }

    private val viewModel by viewModels<ThemeListViewModel>()
    private var adapter: ThemeListAdapter? = null
    private var loadMoreFooter: FooterLoadMore? = null
    private var header: DefaultThemeHeader? = null
    /**
     * Paging cursor: the sort_number of the last item in the most recent page that had items, sent
     * with each LoadMore request; null until such a page arrives.
     */
    private var sortNumber: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()

        loadData(LoadType.Init)
    }

    private fun loadData(type: LoadType) {
        // This also makes isRefreshing() true until a non-LoadMore result hides the placeholder,
        // which is how load-more work is ignored during a refresh.
        mBinding.loadPlaceholder.showLoading()

        viewModel.loadThemes(type)
    }

    private fun initView() {
        // Checked only once, when the view is built.
        mBinding.moduleMeClGlobalThemeTip.isVisible =
            ThemeManager.instance.getGlobalTheme() != null
        mBinding.moduleMeRvTheme.layoutManager = GridLayoutManager(this, 2)
        mBinding.moduleMeRvTheme.addItemDecoration(
            GridSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_15))
                .setIncludeEdge(true)
                .build()
        )

        adapter = ThemeListAdapter(null)
        val footer = FooterLoadMore(mBinding.moduleMeRvTheme, this)
        loadMoreFooter = footer
        adapter?.setFooterLoadMore(footer.itemView)
        // The lambda handed to the header runs updateSelection, so header and list marks are
        // recomputed together.
        val themeHeader = DefaultThemeHeader(mBinding.moduleMeRvTheme) {
            updateSelection()
        }
        header = themeHeader
        adapter?.addHeaderView(themeHeader.itemView)
        adapter?.setEmptyView(EmptyPageHolder(
            mBinding.moduleMeRvTheme,
            EmptyPageHolder.ArgsBuilder.create()
                .withIconRes(R.mipmap.module_me_ic_empty_theme)
                .withContent("暂无主题")
        ).itemView)

        adapter?.setOnItemClickListener(this)

        mBinding.moduleMeRvTheme.adapter = adapter

        // pair.first is the load type of the request and pair.second the page it returned.
        viewModel.mLiveData.observe(this) { pair ->
            if (pair.first != LoadType.LoadMore) mBinding.loadPlaceholder.hide()

            if (pair.first == LoadType.LoadMore) {
                // A refresh is running, so this page is dropped and the footer is reset instead of
                // appending.
                if (isRefreshing()) {
                    loadMoreFooter?.onStateChanged(LoadMoreState.Idle)
                } else {
                    updateLoadMoreState(pair.second)

                    // An empty page still updates the footer state but appends nothing and keeps
                    // the old sortNumber.
                    if (!pair.second?.list.isNullOrEmpty()) {
                        updateSortNumber(pair.second)

                        // 更新主题选中状态
                        ThemeManager.instance.localSelectedTheme?.let { selectedTheme ->
                            pair.second?.list?.find { it.id == selectedTheme.id }?.selected =
                                true
                        }

                        adapter?.addData(pair.second?.list, true)
                    }
                }
            } else {
                // For Init and Retry the list is replaced even when the page is empty or null,
                // which lets the empty view show.
                updateLoadMoreState(pair.second)
                updateSortNumber(pair.second)

                // 更新主题选中状态
                ThemeManager.instance.localSelectedTheme?.let { selectedTheme ->
                    pair.second?.list?.find { it.id == selectedTheme.id }?.selected = true
                }

                adapter?.setData(pair.second?.list, true)
            }
        }

        // LoadMore failures only change the footer, while other failures show the placeholder's
        // error state, whose retry runs loadData(LoadType.Retry).
        viewModel.mErrorLiveData.observe(this) { pair ->
            if (pair.first == LoadType.LoadMore) {
                // 是否加载中
                if (isRefreshing()) {
                    // 加载中，不响应
                } else {
                    loadMoreFooter?.onStateChanged(LoadMoreState.Error)
                }
            } else {
                mBinding.loadPlaceholder.showError()
            }
        }


        mBinding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }
    }

    private fun isRefreshing(): Boolean {
        return mBinding.loadPlaceholder.isLoading
    }

    fun updateSelection() {
        header?.updateSelectedState()

        val data = adapter?.data ?: return
        if (data.isEmpty()) {
            return
        }

        val selectedTheme = ThemeManager.instance.localSelectedTheme
        data.forEachIndexed { index, theme ->
            val selected = theme.id == selectedTheme?.id
            if (theme.selected != selected) {
                theme.selected = selected
                // Adapter positions count header views first, so with one header the item at data
                // index 0 is redrawn at position 1.
                adapter?.notifyItemChanged(index + (adapter?.headerCount ?: 0))
            }
        }
    }

    fun updateSortNumber(bean: ThemeListBean?) {
        // A null or empty page leaves the previous cursor, so the next request repeats the same
        // offset.
        bean?.list?.lastOrNull()?.let { sortNumber = it.sort_number }
    }

    fun updateLoadMoreState(themeListBean: ThemeListBean?) {
        loadMoreFooter?.onStateChanged(
            if (themeListBean?.has_more == true) {
                LoadMoreState.Idle
            } else {
                LoadMoreState.NoMore
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the preview screen re-marks the selection, because that screen
        // may have changed the selected theme.
        if (requestCode == REQUEST_CODE_PREVIEW && resultCode == RESULT_OK) {
            updateSelection()
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Rapid repeated taps are ignored so the preview screen opens once.
        if (ClickTracker.isFastClick()) return

        val bundle = Bundle()
        // The tapped item goes to the preview screen under the key "data", and the request code is
        // what lets onActivityResult recognise the reply.
        bundle.putSerializable("data", adapter?.getData(position) as ThemeBean?)
        Nav.with(this)
            .setExtras(bundle)
            .to(getString(R.string.router_path_native_theme_preview), REQUEST_CODE_PREVIEW)
    }

    override fun onLoadMore() {
        if (isRefreshing()) {
            // During a refresh no request is sent, and a footer stuck in loading is set back to
            // Idle so it can trigger again later.
            if (loadMoreFooter?.isLoading() == true) {
                // 刷新中，重置加载更多状态
                loadMoreFooter?.onStateChanged(LoadMoreState.Idle)
            }
        } else {
            viewModel.loadThemes(LoadType.LoadMore, sortNumber)
        }
    }
}
