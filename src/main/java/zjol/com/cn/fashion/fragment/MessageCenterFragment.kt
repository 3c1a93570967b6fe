/*
 * Shows a message centre that puts two lists in one RecyclerView: message categories fetched from
 * the server, under a header that can mark everything read, followed by IM conversations loaded
 * through ConversationPresenter. loadData runs fetchMessages and checkIMLoginStatus in parallel on
 * the view lifecycle scope and passes both results to onMessagesLoaded, which filters the
 * categories, sets the conversations and sends a local "update_message_count" broadcast.
 * Callback-based task and SDK calls are wrapped as suspend functions with
 * suspendCancellableCoroutine, and their callbacks check isFragmentAlive before resuming. The
 * first created view is cached and reused, so initView runs once, while listeners are registered
 * on each onViewCreated and removed in onDestroyView. The first load waits until the fragment is
 * visible, tracked through dataLoaded and userVisibleHint.
 */
package zjol.com.cn.fashion.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.MessageManager
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.adapter.MessageAdapter
import cn.com.jalvimex.im.bean.MessageData
import cn.com.jalvimex.im.bean.MessageResponse
import cn.com.jalvimex.im.dialog.DeletingChatHistoryDialog
import cn.com.jalvimex.im.holder.MessageHeader
import cn.com.jalvimex.im.task.MessageCenterTask
import cn.com.jalvimex.im.tencent.tuichat.bean.message.SpecialLinkMessageBean
import cn.com.jalvimex.im.tencent.tuichat.util.ChatMessageParser
import cn.com.jalvimex.im.tencent.tuiconversation.presenter.ConversationPresenter
import cn.com.jalvimex.im.tencent.tuiconversation.ui.interfaces.IConversationListAdapter
import cn.com.jalvimex.im.tencent.tuiconversation.ui.interfaces.IConversationListLayout
import cn.com.jalvimex.im.tencent.tuiconversation.ui.view.ConversationListAdapter
import cn.com.jalvimex.im.tencent.tuiconversation.ui.view.ConversationListLayout
import cn.com.jalvimex.im.tencent.tuigroup.ui.page.GroupNotifyActivity
import cn.torvavel.news.analytics.Analytics
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.core.utils.setHeight
import java.io.Serializable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.supervisorScope
import zjol.com.cn.fashion.databinding.ModuleFashionFragmentMessageCenterBinding

/**
 * The IConversationListLayout methods mostly forward to conversationAdapter, and
 * OnWindowInsetsListener sizes the top header to the status bar.
 */
class MessageCenterFragment : BaseFragment(), IConversationListLayout, OnWindowInsetsListener {

    /**
     * Set once the first load has been started from either onViewCreated or setUserVisibleHint, so
     * the other path does not start a second spinner load.
     */
    private var dataLoaded = false
    /**
     * Root of the first inflated view. When it is non-null, initView has already run and binding
     * is set, and onCreateView returns this view instead of inflating again.
     */
    private var cachedView: View? = null

    private var messageAdapter: MessageAdapter? = null
    private var conversationAdapter: ConversationListAdapter? = null
    private var conversationPresenter: ConversationPresenter? = null

    private lateinit var binding: ModuleFashionFragmentMessageCenterBinding
    /**
     * The load coroutine in flight. notifyRefresh skips reloading while it is active, and
     * onDestroyView cancels it.
     */
    private var loadJob: Job? = null
    private var messageHeader: MessageHeader? = null
    /**
     * Reloads on login and logout broadcasts. It is registered in initListener on each
     * onViewCreated and unregistered in onDestroyView, so registrations stay paired.
     */
    private var loginReceiver: BroadcastReceiver? = null

    companion object {
        @JvmStatic
        fun newInstance(): MessageCenterFragment {
            return MessageCenterFragment()
        }
    }

    /**
     * Routes a tapped conversation. If its last message parses to a SpecialLinkMessageBean, the
     * link is opened, that conversation's unread count is cleared and the click is tracked with
     * the URL; no chat screen opens. Otherwise the click is tracked, a missing group or lost
     * membership shows a one-button dialog whose confirm deletes the conversation, and only a
     * conversation that passes both checks launches a chat screen.
     */
    private fun startChatActivity(info: ConversationInfo) {
        val bean = ChatMessageParser.parseMessage(info.lastMessage)
        if (bean is SpecialLinkMessageBean) {
            Nav.with(this).to(bean.url)
            // The callback is null, so the outcome of clearing the unread count is not observed
            // here.
            V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(info.conversationId, 0, 0, null)
            Analytics.createBuilderWithPageAndTrack(
                "7100012",
                "消息页"
            )
                .eventName("点击IM消息")
                .eventAction(info.title)
                .eventObjectId(info.id)
                .eventLinkUrl(bean.url)
                .build()
                .report()
            return
        }
        Analytics.createBuilderWithPageAndTrack(
            "7100012",
            "消息页"
        )
            .eventName("点击IM消息")
            .eventAction(info.title)
            .eventObjectId(info.id)
            .build()
            .report()
        // fetchGroupNameCard clears this flag on error 10010. The left button is hidden, so the
        // dialog's single action removes the stale conversation.
        if (!info.isGroupExist) {
            ZBDialog.Builder(activity).setMessage(getString(R.string.TUIKitErrorSVRGroupNotFound)).setLeftVisible(false)
                .setRightClickListener { handleGroupNotFound(info, it) }.create().show()
            return
        }
        if (!info.isGroupMember) {
            ZBDialog.Builder(activity).setMessage(getString(R.string.module_tencent_err_not_group_member)).setLeftVisible(false)
                .setRightClickListener { handleNotGroupMember(info, it) }.create().show()
            return
        }
        // The extras are handed to TUICore.startActivity. Draft text and time are added only when
        // a draft exists, and the face URL, group type and at-info only for groups.
        val bundle = Bundle().apply {
            // 2: group chat, 1: one-to-one chat
            putInt("chatType", if (info.isGroup) 2 else 1)
            putString("chatId", info.id)
            putString("chatName", info.title)
            info.draft?.let {
                putString("draftText", it.draftText)
                putLong("draftTime", it.draftTime)
            }
            putBoolean("isTopChat", info.isTop)
            if (info.isGroup) {
                putString("faceUrl", info.iconPath)
                putString("groupType", info.groupType)
                // The at-info list is stored only if it is Serializable; otherwise the as? cast
                // yields null and a null extra is put.
                putSerializable("atInfoList", info.groupAtInfoList as? Serializable)
            }
        }
        // The target is chosen by a registered activity name, group or one-to-one, matching the
        // chatType put above.
        TUICore.startActivity(if (info.isGroup) "TUIGroupChatActivity" else "TUIC2CChatActivity", bundle)
    }

    /**
     * Deletes the conversation of a group that no longer exists, then reloads. The refresh runs
     * only on success, and only if the fragment is still alive.
     */
    private fun handleGroupNotFound(info: ConversationInfo, view: View) {
        conversationPresenter?.deleteConversation(info, object : IUIKitCallback<Void>() {
            override fun onSuccess(data: Void?) {
                if (!this@MessageCenterFragment.isFragmentAlive()) return
                notifyRefresh()
            }
        })
    }

    /**
     * Same flow as handleGroupNotFound, for a group the user is no longer a member of: delete,
     * then refresh if the fragment is still alive.
     */
    private fun handleNotGroupMember(info: ConversationInfo, view: View) {
        conversationPresenter?.deleteConversation(info, object : IUIKitCallback<Void>() {
            override fun onSuccess(data: Void?) {
                if (!this@MessageCenterFragment.isFragmentAlive()) return
                notifyRefresh()
            }
        })
    }

    /**
     * Listeners are registered again on every view creation because onDestroyView unregisters
     * them. initView runs only for the first view, since a reused view already has its adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        if (cachedView != null) return
        cachedView = view
        initView()
        // If the fragment is already visible when its first view is made, it loads now with the
        // spinner. Otherwise setUserVisibleHint starts the first load later.
        if (userVisibleHint && !dataLoaded) {
            dataLoaded = true
            loadData(true)
        }
    }

    /**
     * Applies a successful load; loadData has already checked that both lists are non-null. It
     * hides the placeholder, filters and badges the categories, replaces the presenter's
     * conversation list and sends the local update_message_count broadcast.
     */
    private fun onMessagesLoaded(messageData: List<MessageData>?, conversations: List<ConversationInfo>?) {
        if (!this.isFragmentAlive()) return
        refreshParentContainer()
        binding.loadPlaceholder.hide()
        // An empty category list leaves the adapter's current rows as they are rather than
        // clearing them.
        messageData?.takeIf { it.isNotEmpty() }?.let { messages ->
            // Only notice (3) and hot push (4) entries are shown, each with its own unread count
            val filteredMessages = messages.filter { messageData ->
                when (messageData.model) {
                    // Unread counts come from MessageManager, not from the server response. For
                    // example, models [3, 4, 7] give two rows: 3 badged with the notice count, 4
                    // with the hot count, and 7 dropped.
                    3 -> {
                        messageData.unReadNum = MessageManager.getInstance().getUnreadNoticeCount()
                        true
                    }

                    4 -> {
                        messageData.unReadNum = MessageManager.getInstance().getUnreadHotCount()
                        true
                    }

                    else -> false
                }
            }
            messageAdapter?.setData(filteredMessages, true)
        }
        // Header badges are refreshed even when no categories arrived.
        messageHeader?.updateUnreadBadges()
        conversationPresenter?.setConversationList(conversations)
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(Intent("update_message_count"))
    }

    /**
     * Asks a FashionContainerFragment parent to update its message count. Any other parent, or
     * none, makes this a no-op.
     */
    private fun refreshParentContainer() {
        (parentFragment as? FashionContainerFragment)?.updateMessageCount()
    }

    /**
     * Marks everything read. If MessageManager reports zero unread, it shows a toast and changes
     * nothing. Otherwise it sets each category's last-read time to the same moment, zeroes each
     * local count, then clears IM unread counts through the conversation manager.
     */
    private fun markAllAsRead() {
        Analytics.createBuilderWithPageAndTrack(
            "560002",
            "消息通知页",
            false
        )
            .eventName("点击一键清除已读")
            .build()
            .report()
        if (MessageManager.getInstance().getUnreadMessageCount() == 0L) {
            ZBToast.showShortTextToast(activity, "暂无未读消息")
            return
        }
        // One timestamp is shared, so every category records the same read moment.
        val currentTimeMillis = System.currentTimeMillis()
        SettingManager.getInstance().setLatestReadingMsgPraiseTime(activity, currentTimeMillis)
        MessageManager.getInstance().setUnreadLikeCount(0)
        SettingManager.getInstance().setLatestReadingMsgCommentTime(activity, currentTimeMillis)
        MessageManager.getInstance().setUnreadCommentCount(0)
        SettingManager.getInstance().setLastedReadingMsgFansTime(activity, currentTimeMillis)
        MessageManager.getInstance().setUnreadFollowCount(0)
        SettingManager.getInstance().setLatestReadingMsgNoticeTime(activity, currentTimeMillis)
        MessageManager.getInstance().setUnreadNoticeCount(0)
        SettingManager.getInstance().setLatestReadingMessageTime(activity, currentTimeMillis)
        MessageManager.getInstance().setUnreadHotCount(0)
        SettingManager.getInstance().setLastedReadingMsgMentionTime(activity, currentTimeMillis)
        MessageManager.getInstance().setUnreadMentionCount(0)
        V2TIMManager.getConversationManager()
            .cleanConversationUnreadMessageCount(null, 0, 0, object : V2TIMCallback {
                // The IM count is zeroed before the liveness check, so the shared counter is reset
                // even if the fragment has gone.
                override fun onSuccess() {
                    MessageManager.getInstance().setUnreadIMCount(0)
                    if (!this@MessageCenterFragment.isFragmentAlive()) return
                    LocalBroadcastManager.getInstance(requireActivity())
                        .sendBroadcast(Intent("update_message_count"))
                    messageHeader?.updateUnreadBadges()
                    messageAdapter?.markAllRead()
                    notifyRefresh()
                    ZBToast.showShortTextToast(activity, "操作成功")
                }

                // On error the IM count in MessageManager is left unchanged, but the UI still
                // refreshes and shows the same toast as onSuccess.
                override fun onError(code: Int, desc: String) {
                    if (!this@MessageCenterFragment.isFragmentAlive()) return
                    LocalBroadcastManager.getInstance(requireActivity())
                        .sendBroadcast(Intent("update_message_count"))
                    messageHeader?.updateUnreadBadges()
                    messageAdapter?.markAllRead()
                    notifyRefresh()
                    ZBToast.showShortTextToast(activity, "操作成功")
                }
            })
    }

    /**
     * Runs on every onViewCreated. Both the insets listener and the receiver it registers are
     * removed in onDestroyView.
     */
    private fun initListener() {
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
        loginReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // loadData uses binding, so the receiver does nothing until binding has been
                // assigned.
                if (!this@MessageCenterFragment::binding.isInitialized) return
                // Login and logout both reload; for a logged-out user loadData shows the empty
                // placeholder.
                loadData(true)
            }
        }
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(loginReceiver!!, IntentFilter().apply {
            addAction("user_login")
            addAction("user_logout")
        })
    }

    /**
     * Builds one RecyclerView over a ConcatAdapter: messageAdapter with the mark-all-read header
     * comes first and conversationAdapter second, so conversations scroll below the categories.
     */
    private fun initView() {
        binding.messageView.layoutManager = LinearLayoutManager(activity)
        val concatAdapter = ConcatAdapter()

        messageAdapter = MessageAdapter(emptyList())
        messageHeader = MessageHeader(binding.messageView) { markAllAsRead() }
        // The header belongs to messageAdapter, so category adapter positions are offset by
        // headerCount, as handleMessageClick relies on.
        messageAdapter?.addHeaderView(messageHeader!!.itemView)
        messageAdapter?.setOnItemClickListener { itemView, position ->
            handleMessageClick(itemView, position)
        }
        concatAdapter.addAdapter(messageAdapter!!)


        conversationPresenter = ConversationPresenter()
        // The presenter is initialised before the adapter is attached and before any load can call
        // into it.
        conversationPresenter?.initialize()
        conversationAdapter = ConversationListAdapter(activity)
        conversationPresenter?.setAdapter(conversationAdapter)

        conversationAdapter?.setOnItemClickListener { view, position, messageInfo ->
            handleConversationClick(view, position, messageInfo)
        }
        conversationAdapter?.setOnDeleteClickListener { position ->
            showDeleteDialog(position)
        }
        concatAdapter.addAdapter(conversationAdapter!!)

        binding.messageView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Paging is checked only when scrolling comes to rest.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val adapter = conversationAdapter ?: return
                val layoutManager = binding.messageView.layoutManager as? LinearLayoutManager ?: return
                // Load the next page once the last conversation is fully visible
                if (layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1 || isConversationLoading()) {
                    return
                }
                // The loading flag is cleared on both success and error, so a failed page also
                // hides the indicator.
                conversationAdapter?.setLoadingMore(true)
                conversationPresenter?.loadMoreConversation(activity, object : IUIKitCallback<List<ConversationInfo>>() {
                    override fun onSuccess(data: List<ConversationInfo>?) {
                        conversationAdapter?.setLoadingMore(false)
                    }

                    override fun onError(errCode: Int, errMsg: String) {
                        conversationAdapter?.setLoadingMore(false)
                    }
                })
            }
        })

        binding.messageView.adapter = concatAdapter
        // The empty state is what loadData shows to logged-out users, so its button routes to
        // login; retry reloads with the spinner.
        binding.loadPlaceholder.setOnEmptyBtnClickListener {
            Nav.with(activity).to(getString(R.string.router_path_login))
        }
        binding.loadPlaceholder.setOnRetryClickListener { loadData(true) }
    }

    /**
     * Loads both lists for a logged-in user, or shows the empty placeholder otherwise.
     * supervisorScope keeps one child's failure from cancelling the other. awaitAll keeps async
     * order, so messages sit at index 0 and conversations at index 1, and each fetch returns null
     * on failure. Any null shows the error state; for example, messages [] with conversations null
     * still errors.
     */
    private fun loadData(isShowLoading: Boolean) {
        if (UserBiz.get().isLoginUser()) {
            if (isShowLoading) {
                binding.loadPlaceholder.showLoading()
            }
            // Runs on the view lifecycle scope, so it ends with the view. loadJob lets
            // notifyRefresh and onDestroyView see it.
            loadJob = viewLifecycleOwner.lifecycleScope.launch {
                try {
                    val results = supervisorScope {
                        val messageDeferred = async { fetchMessages() }
                        val conversationDeferred = async { checkIMLoginStatus() }
                        listOf(messageDeferred, conversationDeferred).awaitAll()
                    }
                    if (results.firstOrNull() == null || results.getOrNull(1) == null) {
                        binding.loadPlaceholder.showError()
                    } else {
                        onMessagesLoaded(results.firstOrNull() as? List<MessageData>, results.getOrNull(1) as? List<ConversationInfo>)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.loadPlaceholder.showError()
                }
            }
        } else {
            binding.loadPlaceholder.showEmpty()
        }
    }

    /**
     * Handles a category tap. ClickTracker throttles repeat taps; the row's local badge is zeroed
     * and redrawn at its offset position, and a route is picked by model.
     */
    private fun handleMessageClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val messageData = messageAdapter?.getData(position) as MessageData? ?: return
        messageData.unReadNum = 0
        // The notify position adds the header count; for example, with one header view, data
        // position 1 is adapter position 2.
        messageAdapter?.notifyItemChanged(messageAdapter!!.headerCount + position)
        val path =
            when (messageData.model) {
                3 -> {
                    Analytics.createBuilderWithPageAndTrack(
                        "7100011",
                        "消息页"
                    )
                        .eventName("点击消息类型")
                        .eventAction("系统通知")
                        .build()
                        .report()
                    getString(R.string.router_path_user_message_notice)
                }

                4 -> {
                    Analytics.createBuilderWithPageAndTrack(
                        "7100011",
                        "消息页"
                    )
                        .eventName("点击消息类型")
                        .eventAction("热点推送")
                        .build()
                        .report()
                    getString(R.string.router_path_user_message_center)
                }

                // Model 10 opens GroupNotifyActivity directly and yields an empty path.
                10 -> {
                    startActivity(Intent(activity, GroupNotifyActivity::class.java))
                    ""
                }

                else -> ""
            }
        // Nav is also called with the empty path produced for model 10 and for unknown models.
        Nav.with(itemView.context).to(path)
    }

    private fun handleConversationClick(view: View, position: Int, messageInfo: ConversationInfo) {
        if (ClickTracker.isFastClick()) return
        startChatActivity(messageInfo)
    }

    /**
     * Shows the delete confirmation for the conversation at this position, returning early if
     * there is no item. commitAllowingStateLoss lets the dialog be added after state has been
     * saved. The analytics event is reported when the dialog is shown, before any confirmation.
     */
    private fun showDeleteDialog(position: Int) {
        val item = conversationAdapter?.getItem(position) ?: return
        val dialog = DeletingChatHistoryDialog()
        dialog.setOnConfirmListener { view -> deleteConversation(item, view) }
        childFragmentManager.beginTransaction()
            .add(dialog, DeletingChatHistoryDialog::class.java.simpleName)
            .commitAllowingStateLoss()
        Analytics.createBuilderWithPageAndTrack(
            "350004",
            "消息通知页",
            false
        )
            .eventName("删除消息推送中的私信消息")
            .eventObjectClassId(item.id)
            .eventObjectClassName(item.showName)
            .build()
            .report()
    }

    /**
     * Confirm action of the delete dialog. It removes the conversation through the presenter and
     * refreshes on success; only onSuccess is overridden here.
     */
    private fun deleteConversation(info: ConversationInfo, view: View) {
        conversationPresenter?.deleteConversation(info, object : IUIKitCallback<Void>() {
            override fun onSuccess(data: Void?) {
                if (!this@MessageCenterFragment.isFragmentAlive()) return
                notifyRefresh()
            }
        })
    }

    /**
     * Resolves to the conversation list, logging into IM first if needed. When already logged in,
     * it fetches at once in a child coroutine. Otherwise a loginIM success fetches the list, and a
     * login error resumes with null, which loadData turns into the error state. A callback that
     * finds the fragment gone leaves the continuation suspended until its coroutine is cancelled.
     */
    private suspend fun checkIMLoginStatus(): List<ConversationInfo>? {
        return suspendCancellableCoroutine { continuation ->
            if (TUIUtils.isUserLogin()) {
                // getConversationList is itself suspending, so it runs in a new coroutine on the
                // view lifecycle scope while this continuation waits.
                viewLifecycleOwner.lifecycleScope.launch {
                    val conversations = getConversationList()
                    if (continuation.isActive) {
                        continuation.resume(conversations)
                    }
                }
                return@suspendCancellableCoroutine
            }
            TUIUtils.loginIM(activity, object : V2TIMCallback {
                override fun onSuccess() {
                    if (!this@MessageCenterFragment.isFragmentAlive()) return
                    // The owner is read from LiveData because the callback can arrive after the
                    // view is destroyed, when viewLifecycleOwner would throw.
                    val viewOwner = viewLifecycleOwnerLiveData.value ?: return
                    viewOwner.lifecycleScope.launch {
                        val conversations = getConversationList()
                        if (continuation.isActive) {
                            continuation.resume(conversations)
                        }
                    }
                }

                override fun onError(code: Int, msg: String) {
                    if (!this@MessageCenterFragment.isFragmentAlive()) return
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            })
        }
    }

    /**
     * Loads conversations through the presenter. Null or empty results resume with an empty list
     * and errors with null. Each group conversation first goes through fetchGroupNameCard, so its
     * name card and group flags are set before the list is returned.
     */
    private suspend fun getConversationList(): List<ConversationInfo>? {
        return suspendCancellableCoroutine { continuation ->
            conversationPresenter?.loadConversation(activity, object : IUIKitCallback<List<ConversationInfo>>() {
                override fun onSuccess(conversations: List<ConversationInfo>?) {
                    if (!this@MessageCenterFragment.isFragmentAlive()) return
                    if (conversations.isNullOrEmpty()) {
                        if (continuation.isActive) {
                            continuation.resume(emptyList())
                        }
                        return
                    }
                    val viewOwner = viewLifecycleOwnerLiveData.value ?: return
                    viewOwner.lifecycleScope.launch {
                        // map calls the suspending fetch one item at a time; for example, 3 group
                        // conversations mean 3 member-info requests in turn.
                        val result = conversations.map { if (it.isGroup) fetchGroupNameCard(it) else it }
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                }

                override fun onError(errCode: Int, errMsg: String) {
                    if (!this@MessageCenterFragment.isFragmentAlive()) return
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            })
        }
    }

    /**
     * Wraps MessageCenterTask. Success resumes with message_list, or an empty list when it or the
     * response is null. Errors resume with null, which loadData shows as the error state.
     */
    private suspend fun fetchMessages(): List<MessageData>? {
        return suspendCancellableCoroutine { continuation ->
            MessageCenterTask(object : APIExpandCallback<MessageResponse>() {
                override fun onSuccess(response: MessageResponse?) {
                    if (!this@MessageCenterFragment.isFragmentAlive()) return
                    if (continuation.isActive) {
                        continuation.resume(response?.message_list ?: emptyList())
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (!this@MessageCenterFragment.isFragmentAlive()) return
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }
            }).exe()
        }
    }

    private suspend fun hasUnreadMessages(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            MessageManager.getInstance().getTotalUnreadMessageCount(requireActivity()) {
                if (!this@MessageCenterFragment.isFragmentAlive()) return@getTotalUnreadMessageCount
                if (continuation.isActive) {
                    continuation.resume(true)
                }
            }
        }
    }

    /**
     * These interface methods forward listeners and styling to conversationAdapter. Before
     * initView creates the adapter they do nothing.
     */
    override fun setOnItemClickListener(onItemClickListener: ConversationListLayout.OnItemClickListener?) {
        conversationAdapter?.setOnItemClickListener(onItemClickListener)
    }

    override fun setBackground(resId: Int) {}

    override fun setAdapter(adapter: IConversationListAdapter?) {}

    override fun getAdapter(): ConversationListAdapter? {
        return conversationAdapter
    }

    override fun setOnItemLongClickListener(listener: ConversationListLayout.OnItemLongClickListener?) {
        conversationAdapter?.setOnItemLongClickListener(listener)
    }

    override fun setItemTopTextSize(size: Int) {
        conversationAdapter?.setItemTopTextSize(size)
    }

    override fun setItemBottomTextSize(size: Int) {
        conversationAdapter?.setItemBottomTextSize(size)
    }

    override fun setItemDateTextSize(size: Int) {
        conversationAdapter?.setItemDateTextSize(size)
    }

    override fun setItemAvatarRadius(radius: Int) {
        conversationAdapter?.setItemAvatarRadius(radius)
    }

    override fun setItemFlag(enabled: Boolean) {
        conversationAdapter?.setItemFlag(enabled)
    }

    /**
     * No ConversationListLayout exists here; the list is this fragment's RecyclerView.
     */
    override fun getListLayout(): ConversationListLayout? {
        return null
    }

    /**
     * The scroll listener uses this to avoid requesting a page while the presenter is loading. It
     * is false when no presenter exists yet.
     */
    fun isConversationLoading(): Boolean {
        return conversationPresenter?.isLoading() == true
    }

    /**
     * Looks up the current user's member record in the group. On success the name card is stored
     * in TUIConfig for this group. On error 10010 or 10007 the existence or membership flag is
     * cleared on the same object, which startChatActivity checks later. Both branches return the
     * conversation, so one failing group does not fail the whole list.
     */
    private suspend fun fetchGroupNameCard(conversation: ConversationInfo): ConversationInfo {
        return suspendCancellableCoroutine { continuation ->
            V2TIMManager.getGroupManager()
                .getGroupMembersInfo(
                    conversation.id,
                    listOf(UserBiz.get().accountID),
                    object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
                        override fun onSuccess(memberList: List<V2TIMGroupMemberFullInfo>?) {
                            if (!this@MessageCenterFragment.isFragmentAlive()) return
                            memberList?.firstOrNull()?.let {
                                TUIConfig.setGroupNameCard(conversation.id, it.nameCard)
                            }
                            continuation.resume(conversation)
                        }

                        override fun onError(errorCode: Int, errorMsg: String) {
                            if (!this@MessageCenterFragment.isFragmentAlive()) return
                            // 10010: group no longer exists, 10007: user is not a member
                            if (errorCode == 10010) {
                                conversation.isGroupExist = false
                            }
                            if (errorCode == 10007) {
                                conversation.isGroupMember = false
                            }
                            continuation.resume(conversation)
                        }
                    },
                )
        }
    }

    /**
     * Reloads quietly, with no spinner, for a logged-in user. It is skipped before binding exists
     * and while a load is running, so refreshes from deletes, mark-all-read and onResume do not
     * stack loads.
     */
    override fun notifyRefresh() {
        super.notifyRefresh()
        if (!this@MessageCenterFragment::binding.isInitialized) return
        if (loadJob?.isActive == true) return
        if (UserBiz.get().isLoginUser()) {
            loadData(false)
        }
    }

    /**
     * Starts the first load when the fragment becomes visible after its view exists. cachedView
     * and view must both be set because loadData uses binding and viewLifecycleOwner.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !dataLoaded && cachedView != null && view != null) {
            dataLoaded = true
            loadData(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuse the previously created view, detaching it from its old parent first
        val cachedView = cachedView
        if (cachedView != null) {
            (cachedView.parent as? ViewGroup)?.removeView(this.cachedView)
            return cachedView
        }
        // Binding is created only for the first view. A reused view keeps this binding, so every
        // later access refers to the same layout.
        binding =
            ModuleFashionFragmentMessageCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Refreshes on every resume while visible; notifyRefresh drops the call if a load is already
     * running.
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            notifyRefresh()
        }
    }

    /**
     * The presenter lives as long as the cached view and adapters, so it is destroyed with the
     * fragment rather than in onDestroyView.
     */
    override fun onDestroy() {
        conversationPresenter?.destroy()
        super.onDestroy()
    }

    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        // The header height is the status bar plus the dp_44 dimension; for example, a 24px status
        // bar with dp_44 at 132px gives 156px.
        binding.viewHeader.setHeight(statusBarHeight + R.dimen.dp_44.getDimenPixelSize(activity))
    }

    /**
     * Undoes initListener's registrations and cancels a running load. cachedView, binding and the
     * adapters are kept for the next onCreateView.
     */
    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
        }
        loadJob = null
        loginReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
        loginReceiver = null
        super.onDestroyView()
    }
}
