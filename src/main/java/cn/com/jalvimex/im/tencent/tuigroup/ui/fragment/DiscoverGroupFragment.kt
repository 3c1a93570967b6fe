/*
 * Shows a searchable list of groups, loading results page by page through SearchGroupViewModel and
 * opening a join dialog when a row is tapped. Typing in the search box is debounced and, like the
 * keyboard search action, starts a fresh page-1 query through loadData. The view model's result
 * and error LiveData then drive showResults, the footer load-more state and the placeholder. The
 * root view is cached in mCacheView, so initView runs once while the observers are registered
 * again on every view creation. The first load waits until the view exists and the fragment is
 * visible, and hasLoaded keeps it to a single call.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.ui.dialog.JoinGroupDialogFragment
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImFragmentDiscoverGroupBinding
import cn.com.jalvimex.im.tencent.tuigroup.bean.SearchGroupBean
import cn.com.jalvimex.im.tencent.tuigroup.bean.SearchGroupListBean
import cn.com.jalvimex.im.tencent.tuigroup.ui.adapter.RecommendGroupAdapter
import cn.com.jalvimex.im.viewmodel.SearchGroupViewModel
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.jakewharton.rxbinding2.widget.RxTextView
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DiscoverGroupFragment : BaseFragment(), OnLoadMoreListener,
    OnItemClickListener, View.OnClickListener, OnWindowInsetsListener {

    private val viewModel by viewModels<SearchGroupViewModel>()

    /**
     * Non-null exactly while the recommendation header is attached to the adapter; showResults
     * adds and removes it together with this field.
     */
    private var headerView: View? = null
    private var footerLoadMore: FooterLoadMore? = null
    private var adapter: RecommendGroupAdapter? = null
    private lateinit var mBinding: ModuleImFragmentDiscoverGroupBinding

    // Root view kept so the fragment reuses it when its view is recreated
    private var mCacheView: View? = null

    /**
     * Set when the first Init load is issued, from either onViewCreated or setUserVisibleHint, so
     * only one of them starts it.
     */
    private var hasLoaded = false

    /**
     * Disposed in onDestroy, not onDestroyView, because the cached view and its subscriptions are
     * reused across view recreations.
     */
    private var searchDisposable: Disposable? = null
    private var editorActionDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned; mBinding still points at it.
        mCacheView?.apply {
            (parent as? ViewGroup)?.removeView(this)
            return this
        }
        mBinding = ModuleImFragmentDiscoverGroupBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, which is new for each view creation, so they
        // must be registered before the cached-view early return.
        initListener()
        if (mCacheView != null) return
        mCacheView = view
        initView()
        // If the fragment is not yet visible, setUserVisibleHint issues the Init load later
        // instead.
        if (userVisibleHint && !hasLoaded) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    private fun initListener() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) { message ->
            message.getContentIfUnHandled()?.apply {
                // LoadMore appends to the existing rows; Init, Refresh and Retry all replace the
                // list through showResults. A has_more of null or false puts the footer into
                // NoMore.
                if (first == LoadType.LoadMore) {
                    footerLoadMore?.onStateChanged(if (second?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
                    second?.list?.run {
                        if (isNotEmpty()) {
                            adapter?.addData(this, true)
                        }
                    }
                } else {
                    mBinding.loadPlaceholder.hide()
                    showResults(second)
                }
            }
        }
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) { message ->
            message.getContentIfUnHandled()?.apply {
                // A failed page load sets the footer to Error, a failed Refresh keeps the current
                // list and shows a toast, and failed Init or Retry loads show the error
                // placeholder, whose retry button calls retryLoad.
                when (first) {
                    LoadType.LoadMore -> {
                        footerLoadMore?.onStateChanged(LoadMoreState.Error)
                    }
                    LoadType.Refresh -> {
                        mBinding.loadPlaceholder.hide()
                        ZBToast.showShortTextToast(activity, second.errorMsg)
                    }
                    else -> {
                        mBinding.loadPlaceholder.showError()
                    }
                }
            }
        }
    }

    private fun initView() {
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
        // skip(1) drops the current text emitted on subscription
        searchDisposable = RxTextView.textChanges(mBinding.etSearch)
            .skip(1)
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each keystroke restarts the 500 ms wait, so typing "ab" quickly and pausing
                // sends one Refresh with keyword "ab".
                onSearchTextChanged(it)
            }
        // Only toggles the clear icon, with no debounce, so the icon follows the text immediately.
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mBinding.ivClear.isVisible = !s.isNullOrEmpty()
            }

        })
        editorActionDisposable =
            RxTextView.editorActions(mBinding.etSearch).subscribe { actionId ->
                onEditorAction(actionId)
            }
        mBinding.ivClear.setOnClickListener(this)
        mBinding.tvCancel.setOnClickListener(this)
        mBinding.loadPlaceholder.setOnRetryClickListener {
            retryLoad()
        }
        // Touching the list area hides the keyboard.
        mBinding.clContainer.setOnTouchDownListener {
            hideKeyboard()
        }
    }

    /**
     * Every call restarts at page 1. Blank or whitespace-only input becomes a null keyword; for
     * example, "  " trims to "" and becomes null, which requests the unfiltered recommendation
     * list.
     */
    internal fun loadData(type: LoadType = LoadType.Init) {
        viewModel.mPageIndex = 1
        viewModel.mKeyword = mBinding.etSearch.text.toString().trim().let {
            if (it.isNotEmpty()) it else null
        }
        viewModel.searchGroup(type, viewModel.mPageIndex, viewModel.mKeyword)
    }

    private fun retryLoad() {
        mBinding.loadPlaceholder.showLoading()
        loadData(LoadType.Retry)
    }

    private fun onSearchTextChanged(text: CharSequence) {
        loadData(LoadType.Refresh)
    }

    private fun onEditorAction(actionId: Int?) {
        // Other IME actions are ignored; search hides the keyboard before refreshing at once
        // instead of waiting for the debounce.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            UIUtils.hideKeyboard(mBinding.etSearch)
            loadData(LoadType.Refresh)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Rapid repeat taps are dropped, and rows without im_id do nothing.
        // commitAllowingStateLoss lets the dialog be added even after the state has been saved.
        if (ClickTracker.isFastClick()) return
        val item = adapter?.getData(position)
        item?.im_id?.let {
            childFragmentManager
                .beginTransaction()
                .add(JoinGroupDialogFragment.newInstance(it), JoinGroupDialogFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    private fun showResults(it: SearchGroupListBean?) {
        // The first result builds the adapter, footer, empty view and optional header once. The
        // empty-page text is taken from the keyword in effect at that moment.
        if (adapter == null) {
            mBinding.rvGroup.layoutManager = LinearLayoutManager(activity)
            adapter = RecommendGroupAdapter(it?.list)
            footerLoadMore = FooterLoadMore(mBinding.rvGroup, this)
            footerLoadMore?.onStateChanged(if (it?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
            adapter?.setFooterLoadMore(footerLoadMore?.itemView)
            adapter?.setEmptyView(
                EmptyPageHolder(
                    mBinding.rvGroup,
                    EmptyPageHolder.ArgsBuilder.create()
                        .withIconRes(R.mipmap.module_biz_ic_empty_circle)
                        .withContent(if (viewModel.mKeyword.isNullOrEmpty()) "暂无相关内容" else "搜索结果为空")
                ).itemView
            )
            adapter?.setOnItemClickListener(this)
            // The recommendation header is only shown when not searching
            if (viewModel.mKeyword.isNullOrEmpty()) {
                if (!it?.list.isNullOrEmpty()) {
                    headerView = LayoutInflater.from(activity).inflate(
                        R.layout.module_im_recommend_group_header,
                        mBinding.rvGroup,
                        false
                    )
                    adapter?.addHeaderView(headerView)
                }
            }
            mBinding.rvGroup.adapter = adapter
        } else {
            // Later results scroll back to the top and reuse the adapter. The header is added only
            // when there is no keyword and the list is non-empty, and it is removed in every other
            // case.
            mBinding.rvGroup.scrollToPosition(0)
            footerLoadMore?.onStateChanged(if (it?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
            if (viewModel.mKeyword.isNullOrEmpty() && !it?.list.isNullOrEmpty()) {
                if (headerView == null) {
                    headerView = LayoutInflater.from(activity).inflate(
                        R.layout.module_im_recommend_group_header,
                        mBinding.rvGroup,
                        false
                    )
                    adapter?.addHeaderView(headerView)
                }
            } else {
                headerView?.let { adapter?.removeHeaderView(it) }
                headerView = null
            }
            adapter?.setData(it?.list, true)
        }
    }

    override fun onLoadMore() {
        // Pre-increment moves the request to page 2, then 3, and so on. The keyword is the one
        // saved by the last loadData, so text typed since then does not affect the next page.
        viewModel.searchGroup(LoadType.LoadMore, ++viewModel.mPageIndex, viewModel.mKeyword)
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        // Setting null text emits on the debounced textChanges stream, so clearing also triggers a
        // Refresh with a null keyword after 500 ms. Cancel additionally hides the keyboard.
        if (v == mBinding.ivClear) {
            mBinding.etSearch.setText(null)
        } else if (v == mBinding.tvCancel) {
            UIUtils.hideKeyboard(mBinding.etSearch)
            mBinding.etSearch.setText(null)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This may be called before the view exists; the mCacheView check leaves the load to
        // onViewCreated in that case, and isInitialized guards the keyboard call for the same
        // reason.
        if (isVisibleToUser && !hasLoaded && mCacheView != null) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
        if (!isVisibleToUser) {
            if (::mBinding.isInitialized)
                UIUtils.hideKeyboard(mBinding.etSearch)
        }
    }

    private fun hideKeyboard() {
        UIUtils.hideKeyboard(mBinding.etSearch)
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The cancel button is visible only while the soft keyboard is shown.
        mBinding.tvCancel.isVisible = isKeyboardShown
    }

    override fun onDestroy() {
        // Both subscriptions and the insets listener are released here, matching their one-time
        // setup in initView.
        searchDisposable?.dispose()
        searchDisposable = null
        editorActionDisposable?.dispose()
        editorActionDisposable = null
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        super.onDestroy()
    }
}
