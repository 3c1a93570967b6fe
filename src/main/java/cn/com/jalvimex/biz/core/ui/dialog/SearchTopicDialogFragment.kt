/*
 * Shows a bottom sheet where the user searches or browses topics of one type and hands the chosen
 * topic to a callback. When the view is created it reads the type argument, wires the list and
 * input box, and asks the view model for the recommended list. Typing (after a 500 ms pause) or
 * the search key runs searchTopic, whose LiveData result, like the recommended one, goes through
 * bindData and replaces the whole list. Further pages come straight from network tasks in
 * onLoadMore and are appended in onLoadMoreSuccess, with mSearchSeq and mLoadMoreSeq dropping
 * pages made stale by a newer search. Picking a row with an id returns it at once; a row without
 * one is first created through the view model.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.annotation.SuppressLint
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogSearchTopicBinding
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.model.TopicLabelListBean
import cn.com.jalvimex.biz.core.network.task.HotTopicListTask
import cn.com.jalvimex.biz.core.network.task.SearchTopicListTask
import cn.com.jalvimex.biz.core.ui.adapter.SearchTopicAdapter
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import cn.com.jalvimex.biz.core.utils.PatternInputFilter
import cn.com.jalvimex.biz.core.viewmodel.SearchTopicViewModel
import com.obribex.adapter.LoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMoreV2
import com.obribex.adapter.page.ILoadMore
import com.obribex.adapter.page.LoadMoreState
import com.core.network.callback.ApiCallback
import com.jakewharton.rxbinding2.widget.RxTextView
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Bottom dialog for picking a topic. The callback is kept only in a field, so an instance built
 * through the no-arg constructor has no callback and closes at once in onCreate.
 */
class SearchTopicDialogFragment() : BaseBottomDialogFragment(),
    View.OnClickListener, OnItemClickListener, LoadMoreListener<TopicLabelListBean> {
    /**
     * Receives the picked or newly created topic; only the secondary constructor sets it.
     */
    private var mCallback: ((topicLabelBean: TopicLabelBean) -> Unit)? = null
    private var mTextChangeDisposable: Disposable? = null
    private var mEditorActionDisposable: Disposable? = null
    private lateinit var mBinding: ModuleBizDialogSearchTopicBinding
    private val mViewModel by viewModels<SearchTopicViewModel>()
    private lateinit var mAdapter: SearchTopicAdapter
    private val mTopicList = mutableListOf<TopicLabelBean>()
    private lateinit var mFooterLoadMore: FooterLoadMoreV2<TopicLabelListBean>
    /**
     * The sort_number of the last ranked topic shown, passed to HotTopicListTask as the cursor for
     * the next hot page; bindData and onLoadMoreSuccess keep it current.
     */
    private var mHotTopicSortNumber: Long? = null
    /**
     * Trimmed text of the last search; null or empty means the hot list is showing, which also
     * decides which task onLoadMore runs.
     */
    private var mKeyword: String? = null
    /**
     * Raised on every searchTopic call; onLoadMore copies it to mLoadMoreSeq, so a page requested
     * at 3 that returns after a search raised it to 4 is ignored.
     */
    private var mSearchSeq = 0
    private var mLoadMoreSeq = 0
    /**
     * Replaced by the "type" argument in initArgs before any request is made.
     */
    private var mTopicType = 2
    private lateinit var mEmptyView: View
    /**
     * Topic from topic_label shown first in the hot list; ranked rows with the same id are skipped
     * so it does not appear twice.
     */
    private var mRecentlyTopic: TopicLabelBean? = null

    constructor(callback: ((topicLabelBean: TopicLabelBean) -> Unit)?) : this() {
        mCallback = callback
    }

    /**
     * Replaces the list with one view model result and scrolls to the top. A search with no
     * matches yields one row without an id, named from the keyword, e.g. abc gives #abc#, which
     * onItemClick treats as a topic to create. For the hot list the recent topic goes first only
     * if its id is non-empty, then the ranked topics follow.
     */
    private fun bindData(topicLabelListBean: TopicLabelListBean, isSearch: Boolean) {
        mBinding.moduleBizRvTopic.scrollToPosition(0)
        mTopicList.clear()
        if (isSearch) {
            if (!topicLabelListBean.elements.isNullOrEmpty()) {
                mTopicList.addAll(topicLabelListBean.elements!!)
            } else {
                mTopicList.add(TopicLabelBean().apply { name = "#$mKeyword#" })
            }
        } else {
            mTopicList.apply {
                mRecentlyTopic =
                    topicLabelListBean.topic_label?.takeIf { !it.id.isNullOrEmpty() }?.let { topicLabelListBean.topic_label!! }
                mRecentlyTopic?.let { add(it) }
                if (!topicLabelListBean.rank.isNullOrEmpty()) {
                    val lastTopic = topicLabelListBean.rank!!.lastOrNull()
                    mHotTopicSortNumber = lastTopic?.sort_number
                    if (mRecentlyTopic == null) {
                        addAll(topicLabelListBean.rank!!)
                    } else {
                        topicLabelListBean.rank!!.forEach { bean ->
                            if (bean?.id != mRecentlyTopic!!.id) add(bean)
                        }
                    }
                }
            }
            // Only the hot list can end up empty; a search always leaves at least one row.
            mEmptyView.isVisible = mTopicList.isEmpty()
        }
        // A null isHas_more counts as no more pages.
        mFooterLoadMore.onStateChanged(if (topicLabelListBean.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
        mAdapter.notifyDataSetChanged()
    }

    private fun initArgs() {
        // The !! fails only when there are no arguments; a bundle without "type" gives 0.
        mTopicType = arguments?.getInt("type")!!
    }

    @SuppressLint("CheckResult", "ClickableViewAccessibility")
    private fun initView() {
        mBinding.moduleBizRvTopic.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15)).build())
        }
        // The adapter shares mTopicList, so each change to the list must be followed by a notify
        // call.
        mAdapter = SearchTopicAdapter(mTopicList)
        mEmptyView = EmptyPageHolder(mBinding.moduleBizRvTopic,
            EmptyPageHolder.ArgsBuilder.create().withIconRes(R.mipmap.module_biz_ic_no_search_result).withContent("暂无话题"))
            .itemView
        mEmptyView.isVisible = false
        mAdapter.setEmptyView(mEmptyView)
        // Passing this makes the footer call onLoadMore, and deliver to onLoadMoreSuccess, when
        // the list reaches its end.
        mFooterLoadMore = FooterLoadMoreV2(mBinding.moduleBizRvTopic, this)
        mAdapter.setFooterLoadMore(mFooterLoadMore.itemView)
        mAdapter.setOnItemClickListener(this)
        mBinding.moduleBizRvTopic.apply {
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
                    }
                }
            })
        }

        // Observers are bound to the view lifecycle, and the first recommended request is sent
        // only after its observer is in place.
        mViewModel.mHotTopicLiveData.observe(viewLifecycleOwner, Observer {
            bindData(it!!, false)
        })
        mViewModel.getRecommendTopic(mTopicType)

        mViewModel.mSearchTopicLiveData.observe(viewLifecycleOwner, Observer {
            bindData(it!!, true)
        })

        // The pair holds the created topic or, on failure, a message; an empty message falls back
        // to the generic failure string.
        mViewModel.mCreateTopicLiveData.observe(viewLifecycleOwner, Observer {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            if (it.first != null) {
                UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
                mCallback?.invoke(it.first!!)
                dismissAllowingStateLoss()
            } else {
                ZBToast.showShortTextToast(activity, if (it.second.isNullOrEmpty()) activity?.getString(R.string.module_biz_create_failed) else it.second)
            }
        })

        mBinding.moduleBizTvClose.setOnClickListener(this)
        mBinding.moduleBizIvClear.setOnClickListener(this)
        // skip(1) drops the current text that textChanges emits on subscribe, so opening the sheet
        // triggers no search; debounce fires only after 500 ms without typing, and the search runs
        // on the main thread.
        mTextChangeDisposable = RxTextView.textChanges(mBinding.moduleBizEtSearch)
            .skip(1)
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                //可以放置对输入框的监听要做的逻辑
                searchTopic()
            }

        mBinding.moduleBizEtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mBinding.moduleBizIvClear.isVisible = !s.isNullOrEmpty()
            }
        })

        // Only the search key triggers a search; other editor actions are ignored.
        mEditorActionDisposable = RxTextView.editorActions(mBinding.moduleBizEtSearch).subscribe {
            if (it == EditorInfo.IME_ACTION_SEARCH) {
                UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
                searchTopic()
            }
        }

        // Input is limited to ASCII letters, digits, underscore and CJK ideographs, with a toast
        // on rejected text, and to 15 characters by MaxInputFilter.
        mBinding.moduleBizEtSearch.filters = arrayOf<InputFilter>(PatternInputFilter("^[a-zA-Z0-9_\\u4e00-\\u9fa5]+\$") {
            ZBToast.showShortTextToast(activity, "话题名称仅限中英文、数字、下划线")
        }, MaxInputFilter(requireActivity(), 15, "话题名称不超过15个字符"))
    }

    /**
     * The sequence is raised before any request, so a load-more still in flight is discarded. A
     * blank keyword reloads the recommended list instead of searching.
     */
    private fun searchTopic() {
        mViewModel.cancelRequest()
        mSearchSeq++
        mKeyword = mBinding.moduleBizEtSearch.text.toString().trim()
        if (mKeyword!!.isNotEmpty()) {
            mViewModel.searchTopic(mKeyword!!, mTopicType)
        } else {
            mViewModel.getRecommendTopic(mTopicType)
        }
    }

    /**
     * Sheet height is 80% of the full screen, e.g. 2000 px gives 1600 px.
     */
    override fun getLayoutHeight(): Int {
        return (UIUtils.getFullScreenHeight(activity) * 0.8f).toInt()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
    }

    /**
     * Clearing sets the text to null, which hides the clear icon and, after the debounce, reloads
     * the recommended list.
     */
    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.moduleBizTvClose -> dismissAllowingStateLoss()
            mBinding.moduleBizIvClear -> mBinding.moduleBizEtSearch.setText(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A framework-recreated instance has no callback to hand the topic to, so it closes at once.
        if (mCallback == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ModuleBizDialogSearchTopicBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Both subscriptions hold the input view, so they are disposed before the view goes away.
     */
    override fun onDestroyView() {
        mTextChangeDisposable?.dispose()
        mTextChangeDisposable = null
        mEditorActionDisposable?.dispose()
        mEditorActionDisposable = null
        super.onDestroyView()
    }

    /**
     * getOrNull ignores positions outside the list. A topic with an id is returned directly;
     * otherwise its name with every # removed, e.g. #abc# to abc, is sent to createTopic and the
     * result arrives in the mCreateTopicLiveData observer.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val topic = mTopicList.getOrNull(position) ?: return
        if (!topic.id.isNullOrEmpty()) {
            UIUtils.hideKeyboard(mBinding.moduleBizEtSearch)
            mCallback?.invoke(topic)
            dismissAllowingStateLoss()
        } else {
            LoadingDialogUtils.newInstance().showLoading(activity)
            mViewModel.createTopic(topic.name?.replace("#", "") ?: "")
        }
    }

    /**
     * Search pages use the current row count as the offset; hot pages use the last sort number as
     * the cursor. Both bypass the cache.
     */
    override fun onLoadMore(callback: ApiCallback<TopicLabelListBean>?) {
        mLoadMoreSeq = mSearchSeq
        if (!mKeyword.isNullOrEmpty()) {
            SearchTopicListTask(callback).cacheMode("force_network").cacheAge(0)
                .exe(mKeyword, mTopicType, 1, null, mTopicList.size)
        } else {
            HotTopicListTask(callback).cacheMode("force_network").cacheAge(0).exe(mTopicType, mHotTopicSortNumber)
        }
    }

    /**
     * initArgs must come first because initView sends the first request with mTopicType.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initView()
    }

    override fun onLoadMoreSuccess(data: TopicLabelListBean?, loadMore: ILoadMore?) {
        if (!isFragmentAlive()) return
        // A page requested before the latest search (or hot list reload) is dropped.
        if (mLoadMoreSeq != mSearchSeq) return
        mFooterLoadMore.onStateChanged(if (data?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
        val oldSize = mTopicList.size
        if (mKeyword.isNullOrEmpty()) {
            if (!data?.rank.isNullOrEmpty()) {
                // Each appended hot page drops the recent topic again and moves the cursor to its
                // last ranked entry.
                mTopicList.addAll(data?.rank!!.filter { if (mRecentlyTopic != null) it?.id != mRecentlyTopic!!.id else true })
                mHotTopicSortNumber = data.rank!!.lastOrNull()?.sort_number
            }
        } else {
            if (!data?.elements.isNullOrEmpty()) mTopicList.addAll(data?.elements!!)
        }
        val newSize = mTopicList.size
        // Only the new rows are announced, e.g. 20 rows growing to 35 inserts 15 at position 20.
        if (newSize > oldSize) mAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize)
    }

    companion object {
        @JvmStatic
        fun newInstance(topicType: Int, callback: ((topicLabelBean: TopicLabelBean) -> Unit)?): SearchTopicDialogFragment {
            return SearchTopicDialogFragment(callback)
                .apply {
                    arguments = bundleOf("type" to topicType)
                }
        }
    }
}
