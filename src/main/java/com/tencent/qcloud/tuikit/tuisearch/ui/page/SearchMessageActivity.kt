/*
 * Searches the local messages of one chat by keyword and lists the hits page by page. The chat id
 * and type come from the launching intent. They are kept on SearchMessageViewModel together with
 * the page index, keyword and total count, which both this activity and the view model read and
 * write. A pause in typing or the keyboard's search key calls searchMessage to start again at page
 * 0, and the footer's load-more callback moves on to the next page. Each result list arrives
 * through mMessageLiveData, whose observer decides whether to replace or append. Tapping a hit
 * opens the group or one-to-one chat through TUICore, passing the message to locate.
 */
package com.tencent.qcloud.tuikit.tuisearch.ui.page

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.jakewharton.rxbinding2.widget.RxTextView
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuikit.tuisearch.R
import com.tencent.qcloud.tuikit.tuisearch.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import com.tencent.qcloud.tuikit.tuisearch.databinding.ModuleTuisearchActivitySearchMessageBinding
import com.tencent.qcloud.tuikit.tuisearch.ui.holder.MessageEmptyHolder
import com.tencent.qcloud.tuikit.tuisearch.ui.widget.SearchMessageAdapter
import com.tencent.qcloud.tuikit.tuisearch.util.MessageInfoUtil
import com.tencent.qcloud.tuikit.tuisearch.util.TUISearchUtils
import com.tencent.qcloud.tuikit.tuisearch.viewmodel.SearchMessageViewModel
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SearchMessageActivity : ViewBindingActivity<ModuleTuisearchActivitySearchMessageBinding>(),
    OnItemClickListener, View.OnClickListener, OnLoadMoreListener {
    /**
     * Both subscriptions are kept so that onDestroy can dispose them; until then they keep
     * referencing the search field.
     */
    private var mTextChangeDisposable: Disposable? = null
    private var mEditorActionDisposable: Disposable? = null
    private lateinit var mAdapter: SearchMessageAdapter
    private lateinit var mLoadMore: FooterLoadMore
    private lateinit var mMessageEmptyHolder: MessageEmptyHolder

    private val mViewModel: SearchMessageViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
        initView()
    }

    private fun initArgs() {
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // If "chatType" is missing, getInt gives 0. The conversation id is built with the
                // group flag set only when the type equals V2TIM_GROUP.
                mViewModel.mChatId = bundle.getString("chatId")
                mViewModel.mChatType = bundle.getInt("chatType")
                mViewModel.mConversationId = TUISearchUtils.getConversationIdByUserId(
                    mViewModel.mChatId,
                    mViewModel.mChatType == V2TIMConversation.V2TIM_GROUP
                )
            }
        }
    }

    private fun initView() {
        mBinding.rvMessage.layoutManager = LinearLayoutManager(this)
        // Separator lines half a dp thick, inset 69dp at the start and 15dp at the end.
        mBinding.rvMessage.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(R.dimen.dp_0_5.getDimenPixelSize(this))
                .setStartOffset(R.dimen.dp_69.getDimenPixelSize(this))
                .setEndOffset(R.dimen.dp_15.getDimenPixelSize(this))
                .setColor(getColor(R.color.color_p30999999)).build()
        )

        mAdapter = SearchMessageAdapter(ArrayList()).apply {
            // The activity is passed as the footer's OnLoadMoreListener, so reaching the footer
            // calls onLoadMore below.
            mLoadMore = FooterLoadMore(mBinding.rvMessage, this@SearchMessageActivity)
            mMessageEmptyHolder = MessageEmptyHolder((mBinding.rvMessage))
            setFooterLoadMore(mLoadMore.itemView)
            setEmptyView(mMessageEmptyHolder.itemView)
            setOnItemClickListener(this@SearchMessageActivity)
        }
        mBinding.rvMessage.adapter = mAdapter

        mViewModel.mMessageLiveData.observe(this) {

            // 20 results per page
            if ((mViewModel.mPageIndex + 1) * 20 < mViewModel.mTotalCount) {
                // Example with 45 matches: page 0 checks 20 < 45 and stays Idle, page 1 checks 40
                // < 45 and stays Idle, and page 2 checks 60 >= 45 and switches to NoMore.
                mLoadMore.onStateChanged(LoadMoreState.Idle)
            } else {
                mLoadMore.onStateChanged(LoadMoreState.NoMore)
            }
            // The empty holder receives true only while a non-empty keyword is set.
            mMessageEmptyHolder.updateStatus(!mViewModel.mKeyword.isNullOrEmpty())

            // Page 0 replaces the previous results and later pages are appended, so mPageIndex
            // must be current before the data arrives. The empty list of a failed second page
            // (mPageIndex rolled back to 0, results still counted) is appended too.
            if (mViewModel.mPageIndex == 0 && (it.isNotEmpty() || mViewModel.mTotalCount == 0)) {
                mAdapter.setData(it,true)
            }else{
                mAdapter.addData(it,true)
            }
        }

        //进行文字变化监听
        mTextChangeDisposable = RxTextView.textChanges(mBinding.etSearch)
            .skip(1)
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { searchMessage() }

        // This watcher only shows the clear button while the field holds text; searching is
        // handled by the Rx streams.
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                mBinding.ivClear.visibility =
                    if (editable == null || editable.isEmpty()) View.GONE else View.VISIBLE
            }
        })

        //键盘回车事件处理
        mEditorActionDisposable = RxTextView.editorActions(mBinding.etSearch).subscribe {
            // Only the search action starts a query, and it runs at once without the 500 ms
            // debounce, so the debounced text stream may repeat the same search afterwards.
            if (it == EditorInfo.IME_ACTION_SEARCH) {
                UIUtils.hideKeyboard(mBinding.etSearch)
                searchMessage()
            }
        }

        mBinding.ivClear.setOnClickListener(this)
    }

    private fun searchMessage() {
        // Resetting the page index and total count before the request makes the observer treat the
        // next result as page 0 and replace the list.
        mViewModel.mPageIndex = 0
        mViewModel.mKeyword = mBinding.etSearch.text.toString().trim()
        mViewModel.mTotalCount = 0

        if (!mViewModel.mKeyword.isNullOrEmpty()) {
            mViewModel.searchLocalMessages(mViewModel.mKeyword, mViewModel.mPageIndex) //这里可以做是否是新搜索判断
        } else {
            // An empty or whitespace-only keyword sends no query; it clears the list and marks
            // that there are no more pages.
            mLoadMore.onStateChanged(LoadMoreState.NoMore)
            mMessageEmptyHolder.updateStatus(false)
            mAdapter.setData(null,true)
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are ignored.
        if (ClickTracker.isFastClick())
            return
        if (v == mBinding.ivClear) {
            // Clearing the text emits a text change, so after the debounce searchMessage runs with
            // an empty keyword and empties the list.
            mBinding.etSearch.setText(null)
        }
    }

    override fun onDestroy() {
        // Subscriptions are disposed before super.onDestroy so that no search fires on a destroyed
        // activity.
        mTextChangeDisposable?.dispose()
        mTextChangeDisposable = null
        mEditorActionDisposable?.dispose()
        mEditorActionDisposable = null
        super.onDestroy()
    }

    override fun onItemClick(childView: View, position: Int) {
        if (ClickTracker.isFastClick())
            return
        // The position comes from the adapter, so it indexes the adapter's current data list.
        val item: SearchDataBean = mAdapter.getData(position)
        val chatInfo = ChatInfo().apply {
            // A group hit is addressed by its groupID, and any other hit by its userID.
            if (item.isGroup) {
                type = V2TIMConversation.V2TIM_GROUP
                id = item.groupID
            } else {
                type = V2TIMConversation.V2TIM_C2C
                id = item.userID
            }
            locateMessage = MessageInfoUtil.convertTIMMessage2MessageInfo(item.locateTimMessage)
            // The converted message carries the hit's icon path as its face URL.
            locateMessage.faceUrl = item.iconPath
        }
        // "chatType" and "chatId" are the same keys initArgs reads. The draft fields and
        // locateMessage are added only when present, and groupType only for group chats.
        val bundle = Bundle().apply {
            putInt("chatType", chatInfo.type)
            putString("chatId", chatInfo.id)
            putString("chatName", chatInfo.chatName)
            if (null != chatInfo.draft) {
                putString("draftText", chatInfo.draft.draftText)
                putLong("draftTime", chatInfo.draft.draftTime)
            }
            putBoolean("isTopChat", chatInfo.isTopChat)
            // The located message is passed as the serializable SDK message, not as the converted
            // wrapper.
            if (null != chatInfo.locateMessage && null != chatInfo.locateMessage.getTimMessage()) {
                val timMessage = chatInfo.locateMessage.timMessage
                putSerializable("locateMessage", timMessage)
            }
            if (TUISearchUtils.isGroupChat(chatInfo.type)) {
                putString("groupType", chatInfo.groupType)
            }
        }
        // The target activity is chosen by name, according to whether the chat type is a group
        // chat.
        if (TUISearchUtils.isGroupChat(chatInfo.type)) {
            TUICore.startActivity("TUIGroupChatActivity", bundle)
        } else {
            TUICore.startActivity("TUIC2CChatActivity", bundle)
        }
    }

    override fun onLoadMore() {
        // The index is raised before the request because the observer appends any result whose
        // index is not 0.
        mViewModel.mPageIndex = mViewModel.mPageIndex+1
        mViewModel.searchLocalMessages(mViewModel.mKeyword, mViewModel.mPageIndex)
    }
}
