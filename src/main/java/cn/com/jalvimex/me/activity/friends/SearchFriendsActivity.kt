/*
 * Searches users by a typed keyword and shows the results in a paged list with a load-more footer.
 * Debounced typing, the keyboard search action and the retry button all call search, which either
 * asks FriendViewModel for a first page or clears everything when the trimmed text is empty.
 * Results and errors come back through two LiveData observers, which split on the LoadType in each
 * pair. loadedCount is kept by the observer and passed as the offset of the next load-more
 * request. While the placeholder shows loading, load-more requests and results are dropped.
 */
package cn.com.jalvimex.me.activity.friends

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.SearchUserListBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.SearchUserAdapter
import cn.com.jalvimex.me.callback.AbsTextWatcher
import cn.com.jalvimex.me.databinding.ModuleMeActivitySearchFriendsBinding
import cn.com.jalvimex.me.viewmodel.FriendViewModel
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.jakewharton.rxbinding2.widget.RxTextView
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isActivityAlive
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 搜索用户
 */
class SearchFriendsActivity : ViewBindingActivity<ModuleMeActivitySearchFriendsBinding>(), View.OnClickListener,
    OnLoadMoreListener, LocalUserFollowStatusManager.OnUserFollowStatusChangedListener {

    private val viewModel by viewModels<FriendViewModel>()

    /**
     * Both subscriptions are disposed and nulled in onDestroy.
     */
    private var textSearchDisposable: Disposable? = null
    private var imeActionDisposable: Disposable? = null

    private var searchAdapter: SearchUserAdapter? = null

    private var footerLoadMore: FooterLoadMore? = null

    /**
     * The trimmed text at the last search call, which onLoadMore reuses so paging stays on that
     * query.
     */
    private var keyword: String? = null

    // 已加载条数，加载更多时传给 viewModel
    private var loadedCount = 0

    /**
     * Only Init and Retry show the full-page loading view. An empty keyword cancels the pending
     * call, hides the placeholder, sets the footer to NoMore (a null bean has no has_more) and
     * empties the list.
     */
    private fun search(type: LoadType) {
        keyword = mBinding.inputSearch.text.toString().trim()
        if (!keyword.isNullOrEmpty()) {
            if (type == LoadType.Init || type == LoadType.Retry) {
                mBinding.loadPlaceholder.showLoading()
            }
            viewModel.searchFriends(type, keyword)
        } else {
            viewModel.cancelApiCall()
            mBinding.loadPlaceholder.hide()
            updateLoadMoreState(null)
            searchAdapter?.setData(null, true)
        }
    }

    private fun initView() {
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_0_5)).setColor(getColor(R.color.color_ececec)).build())

        searchAdapter = SearchUserAdapter(null)

        footerLoadMore = FooterLoadMore(mBinding.recycler, this)
        // The non-null assertion holds because footerLoadMore was assigned on the line above.
        searchAdapter?.setFooterLoadMore(footerLoadMore!!.itemView)
        searchAdapter?.setEmptyView(
            EmptyPageHolder(mBinding.recycler, EmptyPageHolder.ArgsBuilder.create().withContent("暂无搜索结果").withIconRes(R.mipmap.module_biz_ic_no_search_result))
                .itemView
        )

        mBinding.recycler.adapter = searchAdapter

        // Registered here and removed in onDestroy, so row updates stop once the activity is gone.
        LocalUserFollowStatusManager.getInstance().addListener(this)

        mBinding.loadPlaceholder.setOnRetryClickListener {
            search(LoadType.Retry)
        }

        viewModel.searchLiveData.observe(this) {
            // When the cast result is null, the event is ignored.
            val pair = it.contentIfUnHandled as Pair<LoadType, SearchUserListBean?>? ?: return@observe
            if (pair.first == LoadType.LoadMore) {
                // A load-more page that arrives while a fresh search is loading is discarded, and
                // the footer goes back to Idle.
                if (isRefreshing()) {
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return@observe
                }
                updateLoadMoreState(pair.second)
                // For an empty page, the footer state is still updated, but no rows are added and
                // loadedCount is unchanged.
                if (pair.second?.list.isNullOrEmpty()) {
                    return@observe
                }
                // For example, a first page of 20 items sets loadedCount to 20, and a 20-item
                // load-more page raises it to 40, the offset of the next request.
                loadedCount += pair.second?.list?.size ?: 0
                searchAdapter?.addData(pair.second?.list, true)
            } else {
                // An Init or Retry result replaces the list and resets the offset to the page
                // size; a null bean gives 0 rows and NoMore.
                mBinding.loadPlaceholder.hide()
                updateLoadMoreState(pair.second)
                loadedCount = pair.second?.list?.size ?: 0
                searchAdapter?.setData(pair.second?.list, true)
            }
        }
        viewModel.mErrorLiveData.observe(this) {
            val pair = it.contentIfUnHandled as Pair<LoadType, *>? ?: return@observe
            // A load-more failure only marks the footer; other failures show the page error, whose
            // retry calls search(LoadType.Retry).
            if (pair.first == LoadType.LoadMore) {
                if (isRefreshing()) {
                    return@observe
                }
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            } else {
                mBinding.loadPlaceholder.showError()
            }
        }

        mBinding.btnCancel.setOnClickListener(this)

        mBinding.btnClearText.setOnClickListener(this)
        // skip(1) drops the current text that textChanges emits on subscribe, and debounce waits
        // for 500 ms without typing. observeOn brings the result back to the main thread, because
        // search touches views.
        textSearchDisposable =
            RxTextView.textChanges(mBinding.inputSearch).skip(1).debounce(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                search(LoadType.Init)
            }, {
                it.printStackTrace()
            })
        mBinding.inputSearch.addTextChangedListener(object : AbsTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // The clear button is visible only while the field has text.
                mBinding.btnClearText.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }

        })
        imeActionDisposable =
            RxTextView.editorActions(mBinding.inputSearch).subscribe({
                // Only the search action triggers a search; the keyboard is then hidden.
                if (it == EditorInfo.IME_ACTION_SEARCH) {
                    search(LoadType.Init)
                    UIUtils.hideKeyboard(mBinding.inputSearch)
                }
            })

        // The keyboard opens after a 300 ms delay, skipped if the activity is no longer alive.
        lifecycleScope.launch {
            delay(300L)
            if (!isActivityAlive()) {
                return@launch
            }
            UIUtils.showKeyboard(mBinding.inputSearch)
        }
    }

    /**
     * The placeholder's loading state serves as the flag that a first-page or retry search is in
     * progress.
     */
    private fun isRefreshing(): Boolean {
        return mBinding.loadPlaceholder.isLoading
    }

    fun updateLoadMoreState(bean: SearchUserListBean?) {
        // Idle is set only when has_more is true; a null bean or false gives NoMore.
        footerLoadMore?.onStateChanged(if (bean?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    /**
     * Clearing the text fires a text change, so after the debounce search sees an empty keyword
     * and clears the list. Cancel does the same and also hides the keyboard.
     */
    override fun onClick(view: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        when (view) {
            mBinding.btnClearText -> {
                mBinding.inputSearch.setText(null)
                mBinding.btnClearText.visibility = View.GONE
            }
            mBinding.btnCancel -> {
                UIUtils.hideKeyboard(mBinding.inputSearch)
                mBinding.inputSearch.setText(null)
                mBinding.btnClearText.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        textSearchDisposable?.dispose()
        textSearchDisposable = null
        imeActionDisposable?.dispose()
        imeActionDisposable = null

        LocalUserFollowStatusManager.getInstance().removeListener(this)

        super.onDestroy()
    }

    override fun onLoadMore() {
        // No request is sent during a fresh search. A footer already loading is reset to Idle so
        // it can trigger again.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading() == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.searchFriends(LoadType.LoadMore, keyword, loadedCount)
    }

    override fun onUserFollowStatusChanged(userId: String?, followStatus: Int) {
        // The method scans in order and updates only the first row with a matching account_id,
        // returning early if its status is already equal. Adapter positions include headers, so
        // headerCount is added.
        val dataList = searchAdapter?.data ?: return
        val size = dataList.size
        for (i in 0 until size) {
            val item = searchAdapter!!.getData(i)
            if (userId == item.account_id) {
                if (item.follow_status == followStatus) {
                    return
                }
                item.follow_status = followStatus
                searchAdapter?.notifyItemChanged(i + searchAdapter!!.headerCount)
                return
            }
        }
    }
}
