/*
 * Shows a bottom sheet that loads the user's joined IM groups, filters them by the search text,
 * and passes a tapped group to the callback before closing. onViewCreated wires the close, clear
 * and retry listeners, then initData fetches the groups through V2TIMManager. On a non-empty
 * result, initData converts and sorts the groups, and initView builds the list and subscribes to
 * the search field. Typing (debounced) and the keyboard search key both run searchGroup(), which
 * filters mOriginalGroupList, and bindData refills mSearchGroupList in place. onDestroyView
 * disposes both subscriptions and clears the keyword set on every group.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogSearchGroupChatBinding
import cn.com.jalvimex.biz.core.ui.adapter.SearchGroupChatAdapter
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMoreV2
import com.obribex.adapter.page.LoadMoreState
import com.jakewharton.rxbinding2.widget.RxTextView
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isFragmentAlive
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * 搜索群聊
 */
class SearchGroupChatDialogFragment(private var mCallback: ((GroupInfo)->Unit)?) : BaseBottomDialogFragment(), View.OnClickListener,
    OnItemClickListener {

    private lateinit var mBinding: ModuleBizDialogSearchGroupChatBinding

    /**
     * Holds every loaded group and is only filled by initData, never filtered; the search results
     * go into mSearchGroupList, which is the list instance given to the adapter, so it must be
     * changed in place and followed by a notify.
     */
    private val mOriginalGroupList = mutableListOf<GroupInfo>()
    private val mSearchGroupList = mutableListOf<GroupInfo>()
    private lateinit var mAdapter: SearchGroupChatAdapter
    private lateinit var mLoadMore: FooterLoadMoreV2<Void>

    /**
     * Kept so onDestroyView can dispose the text and editor-action subscriptions created in
     * initView.
     */
    private var mTextChangeDisposable: Disposable? = null
    private var mEditorActionDisposable: Disposable? = null

    override fun getLayoutHeight(): Int {
        // The sheet takes 80% of the full screen height, e.g. a 2400 px screen gives 1920 px.
        return (UIUtils.getFullScreenHeight(activity) * 0.8f).toInt()
    }

    private fun initData() {
        mBinding.loadPlaceholder.showLoading()
        // Both callbacks return early when the fragment is no longer alive, so the binding and
        // lists are not touched after that point.
        V2TIMManager.getGroupManager().getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>?> {
            override fun onSuccess(v2TIMGroupInfos: List<V2TIMGroupInfo>?) {
                if (!this@SearchGroupChatDialogFragment.isFragmentAlive()) {
                    return
                }
                if (v2TIMGroupInfos.isNullOrEmpty()) {
                    mBinding.loadPlaceholder.showEmpty()
                } else {
                    mBinding.loadPlaceholder.hide()
                    v2TIMGroupInfos.forEach {
                        val groupInfo = GroupInfo()
                        groupInfo.covertTIMGroupDetailInfo(it)
                        mOriginalGroupList.add(groupInfo)
                    }
                    // Sorts by lastMessageTimestamp, descending, so the group with the newest
                    // message comes first.
                    if (mOriginalGroupList.size > 1) {
                        mOriginalGroupList.sortByDescending {
                            it.lastMessageTimestamp
                        }
                    }
                    // initView runs only after a non-empty success, so the adapter and the search
                    // subscriptions exist only from here on; searchGroup uses mAdapter and depends
                    // on this.
                    initView()
                }
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                if (!this@SearchGroupChatDialogFragment.isFragmentAlive()) {
                    return
                }
                mBinding.loadPlaceholder.showError()
            }
        })
    }

    private fun initListener() {
        mBinding.moduleBizTvClose.setOnClickListener(this)
        mBinding.moduleBizIvClear.setOnClickListener(this)
        // 重新加载
        mBinding.loadPlaceholder.setOnRetryClickListener { initData() }
    }

    private fun initView() {
        if (mOriginalGroupList.isNotEmpty()) {
            // The list first shows every group, before any search is typed.
            mSearchGroupList.addAll(mOriginalGroupList)
        }
        mBinding.moduleBizRvGroup.run {
            val homeActivity = activity
            layoutManager = LinearLayoutManager(homeActivity)
            val divider = ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(homeActivity, R.dimen.dp_0_5))
                .setColor(requireActivity().getColor(R.color.color_ececec))
                .build()
            addItemDecoration(divider)
            mAdapter = SearchGroupChatAdapter(mSearchGroupList).apply {
                setEmptyView(
                    EmptyPageHolder(
                        mBinding.moduleBizRvGroup, EmptyPageHolder.ArgsBuilder.create()
                            .withContent("暂无相关内容")
                            .withIconSize(R.dimen.dp_140.getDimenPixelSize(context))
                            .withIconRes(R.mipmap.module_biz_ic_search_empty)
                    )
                        .itemView
                )
                // 加载更多
                mLoadMore = FooterLoadMoreV2(mBinding.moduleBizRvGroup, null)
                // The footer is fixed to NoMore because all groups arrive from a single call and
                // there is no paging.
                mLoadMore.onStateChanged(LoadMoreState.NoMore)
                setFooterLoadMore(mLoadMore.itemView)
                setOnItemClickListener(this@SearchGroupChatDialogFragment)
            }
            adapter = mAdapter
            // 列表滑动输入法隐藏
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
                    }
                }
            })
        }
        // 输入监听
        val observable: Observable<CharSequence> = RxTextView.textChanges(mBinding.moduleBizEtSearch)
            .skip(1)
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // skip(1) drops the current text that textChanges emits on subscribe, and the 500 ms
        // debounce runs one search after typing pauses; results are observed on the main thread
        // because searchGroup updates views.
        mTextChangeDisposable = observable.subscribe {
            // 查询群
            searchGroup()
        }
        mBinding.moduleBizEtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while the field has text.
                mBinding.moduleBizIvClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        //键盘搜索按钮点击事件监听
        val editorActions: Observable<Int> = RxTextView.editorActions(mBinding.moduleBizEtSearch)
        // Only IME_ACTION_SEARCH is handled; it hides the keyboard and searches at once, without
        // waiting for the debounce.
        mEditorActionDisposable = editorActions.subscribe {
            if (it == EditorInfo.IME_ACTION_SEARCH) {
                UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
                searchGroup()
            }
        }

    }

    /**
     * Returns mOriginalGroupList itself, not a copy, for a null or empty search, returns null when
     * no groups are loaded, and otherwise returns a new list of the groups whose non-empty name
     * matches.
     */
    private fun searchGroup(search: String?): MutableList<GroupInfo>? {
        val searchList = if (search.isNullOrEmpty()) {
            mOriginalGroupList
        } else {
            if (mOriginalGroupList.isEmpty()) {
                null
            } else {
                val list = mutableListOf<GroupInfo>()
                mOriginalGroupList.forEach {
                    if (!it.groupName.isNullOrEmpty()) {
                        // Quotes each character of the search and joins them with |, so a name
                        // matches if it contains any one character, ignoring case; e.g. "ab"
                        // becomes \Qa\E|\Qb\E, which matches "Beta".
                        val keyword = search.run {
                            val res = mutableListOf<String>()
                            forEach { char ->
                                res.add(Pattern.quote("$char"))
                            }
                            res.joinToString("|")
                        }
                        val matcher = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE).matcher(it.groupName)
                        if (matcher.find()) {
                            list.add(it)
                        }
                    }
                }
                list
            }
        }
        return searchList
    }

    /**
     * Writes the trimmed text into keyword on every returned group; these are the same objects
     * held in mOriginalGroupList, which is why onDestroyView resets them.
     */
    private fun searchGroup() {
        val trim = mBinding.moduleBizEtSearch.text.toString().trim()
        val search = searchGroup(trim)
        search?.forEach {
            it.keyword = trim
        }
        bindData(search)
    }

    private fun bindData(result: MutableList<GroupInfo>?) {
        // Scrolls to the top, then replaces the contents in place; a null or empty result leaves
        // the list empty, so the empty view set up in initView is shown.
        mBinding.moduleBizRvGroup.scrollToPosition(0)
        mSearchGroupList.clear()
        if (!result.isNullOrEmpty()) {
            mSearchGroupList.addAll(result)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun dismissAllowingStateLoss() {
        // Hides the keyboard before the dialog goes away.
        UIUtils.hideKeyboard(mBinding.root)
        super.dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizDialogSearchGroupChatBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initData()
    }

    override fun onClick(v: View) {
        // Ignores a tap that ClickTracker counts as too fast after the previous one.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == mBinding.moduleBizTvClose) {
            dismissAllowingStateLoss()
        } else if (v == mBinding.moduleBizIvClear) {
            // Clearing the text fires afterTextChanged, which hides this icon, and the debounced
            // search, which restores the full list.
            mBinding.moduleBizEtSearch.text = null
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        if (mCallback != null) {
            // Passes the tapped group, taken from the adapter, to the callback and then dismisses;
            // when no callback is set, the tap does nothing.
            mCallback!!.invoke(mAdapter.getData(position))
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        // Resets the keyword that searchGroup wrote onto the shared group objects.
        if (mOriginalGroupList.isNotEmpty()) {
            mOriginalGroupList.forEach { it.keyword = "" }
        }
        mTextChangeDisposable?.run {
            dispose()
            mTextChangeDisposable = null
        }
        mEditorActionDisposable?.run {
            dispose()
            mEditorActionDisposable = null
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Also hides the keyboard here, so dismissals that don't go through
        // dismissAllowingStateLoss close it too.
        UIUtils.hideKeyboard(mBinding.root)
        super.onDismiss(dialog)
    }
}
