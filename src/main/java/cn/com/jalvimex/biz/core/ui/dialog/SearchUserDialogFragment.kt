/*
 * Shows a bottom-sheet dialog where the user searches for other users by keyword, optionally
 * limited to a circle id, and hands the tapped user to a callback before closing. After the view
 * is created, initArgs runs and then initView. The first setup, each pause in typing and the
 * keyboard's search action all call searchUser. That call cancels pending requests and asks
 * SearchUserViewModel for a fresh first page, which comes back through LiveData into bindData and
 * replaces mUserList. Further pages are fetched by the footer through onLoadMore, using the
 * current list size as offset, and onLoadMoreSuccess appends them.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.annotation.SuppressLint
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogSearchUserBinding
import cn.com.jalvimex.biz.core.model.SearchUserListBean
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.network.task.SearchUserListTask
import cn.com.jalvimex.biz.core.ui.adapter.SearchUserAdapter
import cn.com.jalvimex.biz.core.viewmodel.SearchUserViewModel
import com.obribex.adapter.LoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMoreV2
import com.obribex.adapter.page.ILoadMore
import com.obribex.adapter.page.LoadMoreState
import com.core.network.api.ApiCall
import com.core.network.callback.ApiCallback
import com.jakewharton.rxbinding2.widget.RxTextView
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isFragmentAlive
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The fragment is its own click, item-click and load-more listener, so the footer and adapter call
 * straight back into the methods below.
 */
class SearchUserDialogFragment() : BaseBottomDialogFragment(), View.OnClickListener, OnItemClickListener, LoadMoreListener<SearchUserListBean> {

    companion object {
        @JvmStatic
        fun newInstance(circleId: Long? = null, callback: ((UserInfoBean) -> Unit)) = SearchUserDialogFragment(callback).apply {
            if ((circleId ?: 0L) > 0L) {
                arguments = bundleOf("circleId" to circleId)
            }
        }
    }

    /**
     * Held only in memory and set only by the secondary constructor. If the fragment is created
     * through the no-argument constructor, it stays null, and an item tap just dismisses the
     * dialog.
     */
    private var mCallback: ((UserInfoBean) -> Unit)? = null

    constructor(callback: ((UserInfoBean) -> Unit)) : this() {
        mCallback = callback
    }

    private lateinit var mBinding: ModuleBizDialogSearchUserBinding

    private val mViewModel: SearchUserViewModel by viewModels()
    /**
     * The trimmed text of the last search. onLoadMore reuses it, so extra pages follow the same
     * query, and it is also written onto every result item.
     */
    private var mKeyword: String? = null
    private val mUserList = mutableListOf<UserInfoBean>()
    private lateinit var mAdapter: SearchUserAdapter
    private lateinit var mEmptyView: View
    private lateinit var mFooterLoadMore: FooterLoadMoreV2<SearchUserListBean>
    private var mTextChangeDisposable: Disposable? = null
    private var mEditorActionDisposable: Disposable? = null
    private var mApiCall: ApiCall? = null

    /**
     * Bundle.getLong gives 0 for a missing key, so the positive check also covers absent
     * arguments. This must run before initView, whose first searchUser already reads mCircleId.
     */
    private fun initArgs() {
        arguments?.let {
            if (it.getLong("circleId") > 0L) {
                mViewModel.mCircleId = it.getLong("circleId")
            }
        }
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    private fun initView() {
        val rvUser = mBinding.moduleBizRvUser
        rvUser.layoutManager = LinearLayoutManager(activity)
        rvUser.addItemDecoration(ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10)).build())
        mAdapter = SearchUserAdapter(mUserList)
        val builder = EmptyPageHolder.ArgsBuilder.create()
                .withContent("未找到相关用户")
                .withContentTextSize(getDimenPixelSize(R.dimen.sp_14, activity))
                .withContentTextColor(ContextCompat.getColor(rvUser.context, R.color.color_acacac))
        // Kept hidden until bindData decides from the first result whether the list is empty.
        mEmptyView = EmptyPageHolder(rvUser, builder).itemView
        mEmptyView.isVisible = false
        mAdapter.setEmptyView(mEmptyView)
        // Passing this makes the footer call onLoadMore when more rows are needed.
        mFooterLoadMore = FooterLoadMoreV2(mBinding.moduleBizRvUser, this)
        mAdapter.setFooterLoadMore(mFooterLoadMore.itemView)
        mAdapter.setOnItemClickListener(this)
        rvUser.adapter = mAdapter
        rvUser.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
                }
            }
        })
        // Bound to the view lifecycle, so results arriving after onDestroyView are not delivered
        // to a stale binding.
        mViewModel.mUserLiveData.observe(viewLifecycleOwner) {
            bindData(it)
        }

        // The first search runs with whatever the box holds at this point, before any text watcher
        // is attached.
        searchUser()
        mBinding.moduleBizTvClose.setOnClickListener(this)
        mBinding.moduleBizIvClear.setOnClickListener(this)
        // Returning false lets the touch still reach the EditText, so focus and cursor placement
        // work while the tip is hidden.
        mBinding.moduleBizEtSearch.setOnTouchListener { view, motionEvent ->
            mBinding.moduleBizAtAiTip.isGone = true
            false
        }
        // Search again once typing has paused; the initial text emission is skipped
        mTextChangeDisposable = RxTextView.textChanges(mBinding.moduleBizEtSearch)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // For example, typing "a" then "b" within 500 ms triggers a single search for
                    // "ab", 500 ms after the last key.
                    searchUser()
                }
        mBinding.moduleBizEtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is visible only while the box holds text.
                mBinding.moduleBizIvClear.isVisible = !s.isNullOrEmpty()
            }

        })
        mEditorActionDisposable = RxTextView.editorActions(mBinding.moduleBizEtSearch)
                .subscribe {
                    // Other IME actions, such as done or next, are ignored.
                    if (it == EditorInfo.IME_ACTION_SEARCH) {
                        UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
                        searchUser()
                    }
                }
    }


    private fun searchUser() {
        // Cancelling first stops both the view model's request and any load-more call for the old
        // keyword. Otherwise a late page from the old query could be appended after bindData has
        // replaced the list.
        cancelRequest()
        mKeyword = mBinding.moduleBizEtSearch.text.toString().trim()
        mViewModel.searchUser(mKeyword)
    }

    private fun cancelRequest() {
        mViewModel.cancelRequest()
        mApiCall?.cancel()
        mApiCall = null
    }

    override fun getLayoutHeight(): Int {
        // The dialog uses 80% of the full screen height. For example, a 2000 px screen gives a
        // 1600 px sheet.
        return (UIUtils.getFullScreenHeight(activity) * 0.8f).toInt()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Closes the keyboard when the sheet is cancelled by back or an outside tap.
        UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
    }

    override fun onClick(v: View) {
        // Repeated fast taps are dropped, so the dialog is not dismissed or cleared twice.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            mBinding.moduleBizTvClose -> {
                dismissAllowingStateLoss()
            }

            mBinding.moduleBizIvClear -> {
                // Clearing the text also fires the debounced watcher, which searches again with an
                // empty keyword, and afterTextChanged hides this icon.
                mBinding.moduleBizEtSearch.setText(null)
            }

            mBinding.moduleBizEtSearch -> {
                mBinding.moduleBizAtAiTip.isGone = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ModuleBizDialogSearchUserBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        // Disposed before super so no further text or editor events reach a binding whose view is
        // gone.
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
        // getOrNull ignores positions outside the data, such as footer or empty-view rows.
        mUserList.getOrNull(position)?.let {
            UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
            mCallback?.invoke(it)
            dismissAllowingStateLoss()
        }
    }

    override fun onLoadMore(callback: ApiCallback<SearchUserListBean>) {
        // The offset is the number of loaded users. For example, 20 rows loaded means the next
        // page starts at 20. An empty keyword and a non-positive circle id are sent as null, and
        // the cache settings force a network fetch.
        mApiCall = SearchUserListTask(callback)
                .cacheMode("force_network")
                .cacheAge(0)
                .exe(if (mKeyword.isNullOrEmpty()) null else mKeyword, if ((mViewModel.mCircleId ?: 0L) > 0L) mViewModel.mCircleId else null, mUserList.size)
    }

    override fun onLoadMoreSuccess(data: SearchUserListBean?, loadMore: ILoadMore?) {
        // Results that arrive after the fragment is gone are dropped.
        if (!isFragmentAlive()) {
            return
        }
        // A null or false has_more ends paging. Only an explicit true leaves the footer idle for
        // another load.
        mFooterLoadMore.onStateChanged(if (data?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
        data?.list?.let {
            if (it.isNotEmpty()) {
                it.forEach { userInfoBean -> userInfoBean?.keyword = mKeyword }
                mAdapter.addData(it, true)
            }
        }
    }

    private fun bindData(data: SearchUserListBean?) {
        // The list is about to be replaced, so the view returns to the top and does not keep the
        // old offset.
        mBinding.moduleBizRvUser.scrollToPosition(0)
        mUserList.clear()
        data?.list?.let {
            if (it.isNotEmpty()) {
                it.forEach { userInfoBean -> userInfoBean?.keyword = mKeyword }
                mUserList.addAll(it)
            }
        }
        // The empty page appears only when the new result set holds no users.
        mEmptyView.isVisible = mUserList.isEmpty()
        mFooterLoadMore.onStateChanged(if (data?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
        mAdapter.notifyDataSetChanged()
        // The @AI tip is shown only once, when the last result is an AI chat account
        if (!SPHelper.getInstance().getBoolean("sp_key_ai_at_tip", false)) {
            if (mUserList.isNotEmpty()) {
                // Only the last result is checked against the two route strings. Once the tip has
                // been shown, the stored flag stops this check on later searches.
                val isChatGpt = mUserList.lastOrNull()?.author_url?.contains(getString(R.string.router_path_native_chat_gpt)) == true
                if (isChatGpt || mUserList.lastOrNull()?.author_url?.contains(getString(R.string.router_path_native_chat_ai)) == true) {
                    mBinding.moduleBizAtAiTip.isVisible = true
                    SPHelper.getInstance().put("sp_key_ai_at_tip", true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initArgs must run first, so the circle id is set before initView starts the first
        // search.
        initArgs()
        initView()
    }
}
