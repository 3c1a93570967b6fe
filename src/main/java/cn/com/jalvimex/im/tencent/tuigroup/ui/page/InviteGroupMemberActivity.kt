/*
 * Lets the user pick people from their friend, follow or fan lists, or from a keyword search over
 * them, and bring them into the group whose id arrives in the intent. Each list request goes
 * through fetchData, and applyGroupMemberState asks the IM SDK which listed users already belong
 * to the group before showResult draws the page or the load-more path appends it. Taps build
 * selectedUsers; the toolbar confirm then either invites the selection directly for a "Community"
 * group or sends each person a share message linking to the join page, and in both cases asks to
 * follow those not yet followed. pendingCall and listGeneration keep late answers for an older
 * list from replacing a newer one. loadGroupInfo must succeed before confirming does anything.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.BatchFollowBean
import cn.com.jalvimex.biz.core.model.FollowFansFriendBean
import cn.com.jalvimex.biz.core.model.ShareIMMessageBean
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.BatchFollowTask
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImActivityInviteGroupMemberBinding
import cn.com.jalvimex.im.task.SearchFriendFollowFanTask
import cn.com.jalvimex.im.tencent.tuichat.util.ChatMessageBuilder
import cn.com.jalvimex.im.tencent.tuigroup.ui.adapter.SearchUserAdapter

import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.LoadMoreListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMoreV2
import com.obribex.adapter.page.ILoadMore
import com.obribex.adapter.page.LoadMoreState
import com.core.network.api.ApiCall
import com.core.network.callback.ApiCallback
import com.jakewharton.rxbinding2.widget.RxTextView
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.config.TUIChatConfigs
import com.tencent.qcloud.tuichat.util.OfflinePushInfoUtils
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * The activity is its own listener for clicks, tab changes, item taps and footer load-more, so
 * each of those entry points is a method below rather than a lambda.
 */
class InviteGroupMemberActivity : ViewBindingActivity<ModuleImActivityInviteGroupMemberBinding>(), View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnItemClickListener, MakeLogin,
        LoadMoreListener<FollowFansFriendBean> {

    /**
     * listType holds one of the first three constants and searchMode one of the last two;
     * buildApiPath, updateTabHeader and showResult fall back to the friends variant for any value
     * other than follow or fans.
     */
    companion object {
        /**
         * 关注
         */
        private const val FOLLOW_TYPE = 1

        /**
         * 粉丝
         */
        private const val FANS_TYPE = 2

        /**
         * 好友
         */
        private const val FRIENDS_TYPE = 3

        /**
         * 界面模式：浏览模式
         */
        private const val MODE_BROWSE = 0

        /**
         * 界面模式：搜索模式
         */
        private const val MODE_SEARCH = 1
    }

    /**
     * 群id
     */
    private var groupId: String? = null

    /**
     * Stays null until loadGroupInfo succeeds; while it is null, confirmInvite requests it again
     * instead of inviting.
     */
    private var groupInfo: V2TIMGroupInfo? = null

    /**
     * Created on the first showResult and reused afterwards; its items are the same UserInfoBean
     * objects that selectedUsers holds, so flags set on a selected user show up once the adapter
     * is notified.
     */
    private var mAdapter: SearchUserAdapter? = null

    /**
     * Despite its name this is attached as the list footer; updateLoadMoreState moves it between
     * Idle and NoMore.
     */
    private var headerLoadMore: FooterLoadMoreV2<FollowFansFriendBean>? = null

    /**
     * Empty-page view whose text showResult swaps to match the current tab or search mode.
     */
    private var emptyHolder: EmptyPageHolder? = null

    /**
     * The request in flight, kept so fetchData can cancel it before starting another; onLoadMore
     * also stores its request here, and the fetch handlers clear it.
     */
    private var pendingCall: ApiCall? = null

    /**
     * 加载模式
     */
    private var searchMode = MODE_BROWSE

    /**
     * 关键字
     * */
    private var keyword: String? = null

    /**
     * 输入状态
     */
    private var searchDisposable: Disposable? = null

    /**
     * 输入状态（软键盘回车事件）
     */
    private var imeActionDisposable: Disposable? = null

    /**
     * 类型
     */
    private var listType = FRIENDS_TYPE

    /**
     * 群内共享成员 AccountId
     */
    private val mSharedMemberAccountIdList: MutableList<String> = mutableListOf()

    /**
     * 选中用户缓存
     */
    private val selectedUsers: MutableList<UserInfoBean> = mutableListOf()

    /**
     * Incremented on each fresh list request; membership results for an older list are dropped.
     */
    private var listGeneration = 0


    /**
     * A tab switch keeps the search text: updateTabHeader rereads it, so with text present the new
     * tab is searched rather than browsed, and the refresh runs without the loading placeholder.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        listType = when (checkedId) {
            R.id.module_im_rb_invite_follow -> FOLLOW_TYPE
            R.id.module_im_rb_invite_fans -> FANS_TYPE
            else -> FRIENDS_TYPE
        }
        updateTabHeader()
        fetchData(false)
    }

    override fun onClick(v: View) {
        // isFastClick drops taps that come too soon after the previous one, so a double tap cannot
        // run a branch twice.
        if (ClickTracker.isFastClick()) return
        when (v) {
            // When the field had text, clearing it here, as in the clear-icon branch, reaches the
            // debounced text watcher, which after 500 ms switches back to browse mode and reloads
            // the current tab.
            mBinding.moduleImTvHideSoftKeyboard -> {
                UIUtils.hideKeyboard(mBinding.moduleImEtSearchUser)
                mBinding.moduleImEtSearchUser.setText(null)
                mBinding.moduleImIvClearSearchUser.visibility = View.GONE
            }

            mBinding.moduleImIvClearSearchUser -> {
                mBinding.moduleImEtSearchUser.setText(null)
                mBinding.moduleImIvClearSearchUser.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initIntentData must run before anything reads groupId; the list starts on the friends
        // tab in browse mode, and this is the startup load that shows the loading placeholder.
        initIntentData()
        initView()
        loadGroupInfo()
        fetchData(true)
    }

    override fun onDestroy() {
        // Both input subscriptions hold the search field and this activity's handlers, so they are
        // disposed before the activity goes away.
        searchDisposable?.dispose()
        searchDisposable = null
        imeActionDisposable?.dispose()
        imeActionDisposable = null
        super.onDestroy()
    }

    override fun onItemClick(v: View, position: Int) {
        // The position must map to a UserInfoBean in the adapter's data; the assertion and cast
        // throw otherwise.
        val data = mAdapter!!.getData(position)!! as UserInfoBean

        val isGroupMember = data.isGroup_member  // 是否已在群内
        val isShared = data.isShared            // 本地：是否已被分享链接

        val selected = data.isSelected           // 是否处于勾选状态

        when {
            // 跳过已在群 / 已分享的成员，不允许勾选
            isGroupMember || isShared -> return
            else -> {
                // 取反勾选状态
                data.isSelected = !selected
                // selectedUsers mirrors the isSelected flags of the items, so toggling here keeps
                // both in step; remove finds the entry by equals.
                if (data.isSelected) {
                    selectedUsers.add(data)
                } else {
                    selectedUsers.remove(data)
                }
                mAdapter!!.notifyItemChanged(position)
                // Shows the confirm text once at least one user is selected and clears it when the
                // last one is unticked.
                updateConfirmButton()
            }
        }
    }

    /**
     * 软键盘显示时展示收起键盘按钮
     */
    override fun onWindowInsetsChangedInternal(
            isKeyboardShown: Boolean,
            keyboardHeight: Int,
            statusBarHeight: Int,
            navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        mBinding.moduleImTvHideSoftKeyboard.isVisible = isKeyboardShown
    }


    private fun initIntentData() {
        // A missing extra leaves groupId null; it is passed as-is to every group call below.
        groupId = intent.getStringExtra("group_id")
    }

    private fun initView() {
        mBinding.moduleImIvClearSearchUser.setOnClickListener(this)
        mBinding.moduleImTvHideSoftKeyboard.setOnClickListener(this)
        mBinding.moduleImRgInviteMember.setOnCheckedChangeListener(this)
        bindSearchInput()
        // 加载失败后重试
        mBinding.loadPlaceholder.setOnRetryClickListener {
            // Retry refetches with the loading placeholder shown, so a second failure again ends
            // on the error page.
            fetchData(true)
        }
        // 设置点击“确定”按钮
        mBinding.toolBar.setOnRightTextClickListener {
            // confirmInvite waits for group info before inviting or sharing.
            confirmInvite()
        }


    }

    @SuppressLint("CheckResult")
    private fun bindSearchInput() {
        // skip(1) drops the value emitted at subscription, so the initial empty text does not add
        // a load beside onCreate's; debounce then waits for 500 ms without typing, so typing "abc"
        // quickly yields one request for "abc" rather than three. The handler runs on the main
        // thread because it touches views.
        searchDisposable = RxTextView.textChanges(mBinding.moduleImEtSearchUser)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onSearchTextChanged)
        // Editor actions are not debounced, so pressing search loads at once; a pending debounced
        // change for the same text may then start another request, and fetchData cancels the
        // earlier one.
        imeActionDisposable = RxTextView.editorActions(mBinding.moduleImEtSearchUser)
                .subscribe(::onSearchEditorAction)
    }

    /**
     * The text argument is ignored; updateTabHeader reads the field again to set searchMode and
     * keyword before fetchData uses them.
     */
    private fun onSearchTextChanged(s: CharSequence?) {
        updateTabHeader()
        fetchData(false)
    }

    private fun onSearchEditorAction(action: Int?) {
        when (action) {
            EditorInfo.IME_ACTION_SEARCH -> {
                updateTabHeader()
                fetchData(false)
                UIUtils.hideKeyboard(mBinding.moduleImEtSearchUser)
            }
        }
    }

    /**
     * 加载列表数据（浏览或搜索）
     */
    private fun fetchData(showLoadView: Boolean) {
        // Only startup and retry pass true; tab and search refreshes keep the current list on
        // screen until the new one arrives, and their errors leave it there.
        if (showLoadView) {
            mBinding.loadPlaceholder.showLoading()
        }
        // Cancelling the previous request and bumping listGeneration together stop any earlier
        // list or its membership lookup from replacing the one requested now.
        pendingCall?.cancel()
        pendingCall = null
        listGeneration++
        selectedUsers.clear()
        // The selection belonged to the old list and was just emptied, so the confirm text is
        // cleared before the new list loads.
        updateConfirmButton()
        // searchMode and keyword must already be set by updateTabHeader; search mode sends keyword
        // and listType to SearchFriendFollowFanTask, while browse mode requests the tab's path
        // with no start cursor.
        pendingCall = when (searchMode) {
            MODE_SEARCH -> {
                SearchFriendFollowFanTask(object : APIExpandCallback<FollowFansFriendBean>() {
                    override fun onError(errCode: Int, errMsg: String?) {
                        super.onError(errCode, errMsg)
                        // Each callback checks isActivityAlive first, since answers can arrive
                        // after the activity has finished.
                        if (!isActivityAlive()) {
                            return
                        }
                        pendingCall = null
                        if (showLoadView) {
                            mBinding.loadPlaceholder.showError()
                        }
                    }

                    override fun onSuccess(bean: FollowFansFriendBean?) {
                        if (!isActivityAlive()) {
                            return
                        }
                        pendingCall = null
                        // The page is not drawn yet; applyGroupMemberState first marks existing
                        // group members and then calls showResult with loadMore false.
                        applyGroupMemberState(bean, false)
                    }

                }).exe(keyword, listType)
            }

            else -> {
                object : APIGetTask<FollowFansFriendBean>(object : APIExpandCallback<FollowFansFriendBean>() {
                    override fun onSuccess(bean: FollowFansFriendBean?) {
                        if (!isActivityAlive()) {
                            return
                        }
                        pendingCall = null
                        applyGroupMemberState(bean, false)
                    }

                    override fun onError(errCode: Int, errMsg: String?) {
                        super.onError(errCode, errMsg)
                        if (!isActivityAlive()) {
                            return
                        }
                        pendingCall = null
                        if (showLoadView) {
                            mBinding.loadPlaceholder.showError()
                        }
                    }
                }) {
                    // buildApiPath maps listType to the follow, fans or friends endpoint.
                    override fun getApi(): String = buildApiPath()
                    override fun onSetupParams(params: Array<out Any>?) = Unit
                }.exe()
            }
        }
    }

    /**
     * 为列表数据标记搜索关键字与已分享状态
     *********************************************************/
    private fun bindGroupMemberState(bean: FollowFansFriendBean?) = bean?.elements?.forEach {
        // Each item gets the current keyword, null in browse mode, and isShared is recomputed from
        // mSharedMemberAccountIdList so users invited or messaged earlier on this screen stay
        // marked after a reload.
        it.keyword = keyword
        // 已分享过的用户保持已分享状态
        it.isShared = mSharedMemberAccountIdList.contains(it.account_id)
    }

    private fun showResult(bean: FollowFansFriendBean?) {
        mBinding.loadPlaceholder.hide()
        bindGroupMemberState(bean)
        // Example: on the fans tab in browse mode the empty page reads "暂无粉丝"; any search shows
        // "暂无好友/关注/粉丝" whichever tab is picked.
        val emptyText = if (searchMode == MODE_BROWSE) when (listType) {
            FOLLOW_TYPE -> "暂无关注"
            FANS_TYPE -> "暂无粉丝"
            else -> "暂无好友"
        } else "暂无好友/关注/粉丝"
        // The layout manager and divider are set up only here, so later calls do not stack
        // decorations.
        if (mAdapter == null) {
            mBinding.moduleImRvInviteMember.layoutManager = LinearLayoutManager(this)
            // 添加项目分隔线
            mBinding.moduleImRvInviteMember.addItemDecoration(ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_0_5)).setColor(getColor(R.color.color_ececec)).build())
            mAdapter = SearchUserAdapter(bean?.elements)
            headerLoadMore = FooterLoadMoreV2(mBinding.moduleImRvInviteMember, this)
            mAdapter!!.setFooterLoadMore(headerLoadMore!!.itemView)
            // The footer is created just above because updateLoadMoreState does nothing while
            // headerLoadMore is null.
            updateLoadMoreState(bean)
            emptyHolder = EmptyPageHolder(mBinding.moduleImRvInviteMember, EmptyPageHolder.ArgsBuilder.create().withIconRes(R.mipmap.module_im_ic_no_friend).withContent(emptyText))
            mAdapter!!.setEmptyView(emptyHolder!!.itemView)
            mAdapter!!.setOnItemClickListener(this)
            mBinding.moduleImRvInviteMember.adapter = mAdapter
        } else {
            // The new list replaces the old one, so the view jumps back to the top and the footer
            // state is reset from the new page's has_more flag.
            mBinding.moduleImRvInviteMember.scrollToPosition(0)
            updateLoadMoreState(bean)
            emptyHolder?.setContentText(emptyText)
            mAdapter!!.setData(bean?.elements, true)
        }
    }

    /**
     * 更新Tab头部文案
     *********************************************************/
    private fun updateTabHeader() {
        // Besides the title, this sets searchMode and keyword, which fetchData reads; tab changes
        // and both search handlers call it before fetchData.
        val tabTitle = when (listType) {
            FOLLOW_TYPE -> {
                mBinding.moduleImTvInviteAndFocus.isGone = true
                "我的关注"
            }

            FANS_TYPE -> {
                mBinding.moduleImTvInviteAndFocus.isVisible = true
                "我的粉丝"
            }

            else -> {
                mBinding.moduleImTvInviteAndFocus.isGone = true
                // 默认展示好友
                "我的好友"
            }
        }
        mBinding.moduleImTvMyFriends.text = tabTitle
        // Empty or missing text means browse mode with a null keyword; any other text, even only
        // spaces, becomes the keyword unchanged, so "  " searches for "  ".
        val cache = mBinding.moduleImEtSearchUser.text?.toString() ?: ""
        if (cache.isEmpty()) {
            searchMode = MODE_BROWSE
            keyword = null
        } else {
            searchMode = MODE_SEARCH
            keyword = cache
        }
    }

    /**
     * 更新标题栏“确定”按钮状态
     *********************************************************/
    private fun updateConfirmButton() {
        // onItemClick, fetchData and the invite and share callbacks call this after changing
        // selectedUsers.
        mBinding.toolBar.setRightText(if (selectedUsers.isNotEmpty()) getString(R.string.sure) else null)
    }

    /**
     * 加载群信息
     */
    private fun loadGroupInfo() {
        // Only the first result is read, and groupInfo is stored only when its resultCode is 0 and
        // it carries info; errors are ignored, so groupInfo stays null and the next confirm tap
        // asks again.
        V2TIMManager.getGroupManager().getGroupsInfo(listOf(groupId), object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
            override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult>?) {
                val v2TIMGroupInfoResult = v2TIMGroupInfoResults?.firstOrNull()
                if (v2TIMGroupInfoResult != null && v2TIMGroupInfoResult.resultCode == 0) {
                    if (v2TIMGroupInfoResult.groupInfo != null) {
                        groupInfo = v2TIMGroupInfoResult.groupInfo
                    }
                }
            }

            override fun onError(code: Int, desc: String) {
            }
        })
    }

    /**
     * 加载更多回调
     */
    override fun onLoadMore(callBack: ApiCallback<FollowFansFriendBean>?) {
        // Paging is cursor based: the sort_number of the last UserInfoBean in the adapter is sent
        // as the start value, and both branches bypass the cache. Example: if the last shown item
        // has sort_number 120, the browse request puts start=120.
        pendingCall = if (searchMode == MODE_BROWSE) {
            object : APIGetTask<FollowFansFriendBean>(callBack) {
                override fun getApi() = buildApiPath()

                override fun onSetupParams(params: Array<out Any>?) {
                    if (!params.isNullOrEmpty()) {
                        // The cursor arrives as params[0]; when the adapter is empty or its last
                        // item is not a UserInfoBean it is null and no start is added.
                        params[0]?.let {
                            put("start", it)
                        }
                    }
                }
            }.cacheMode("force_network")
                    .cacheAge(0)
                    .exe((mAdapter?.data?.lastOrNull() as? UserInfoBean)?.sort_number)
        } else {
            // Search paging repeats keyword and listType so the next page answers the same query.
            SearchFriendFollowFanTask(callBack)
                    .cacheMode("force_network")
                    .cacheAge(0)
                    .exe(keyword, listType, (mAdapter?.data?.lastOrNull() as? UserInfoBean)?.sort_number)
        }
    }

    /**
     * An empty page only updates the footer; a non-empty one gets the keyword and shared state,
     * then goes through applyGroupMemberState to be appended.
     */
    override fun onLoadMoreSuccess(bean: FollowFansFriendBean?, loadMore: ILoadMore) {
        if (!isActivityAlive()) return
        updateLoadMoreState(bean)
        if (!bean?.elements.isNullOrEmpty()) {
            bindGroupMemberState(bean)
            applyGroupMemberState(bean, true)
        }
    }

    private fun updateLoadMoreState(bean: FollowFansFriendBean?) {
        // A null page or has_more false sets NoMore; only an explicit true keeps the footer Idle.
        headerLoadMore?.onStateChanged(if (bean?.isHas_more == true) {
            LoadMoreState.Idle
        } else {
            LoadMoreState.NoMore
        })
    }

    private fun confirmInvite() {
        // Without group info there is no type to branch on, so the tap only starts another
        // loadGroupInfo and the user must confirm again once it succeeds.
        val info = groupInfo ?: run {
            loadGroupInfo()
            return
        }
        // Only the exact type "Community" uses inviteUserToGroup; every other type goes to
        // shareGroup, which messages each selected user.
        if (info.groupType == "Community") {
            inviteUsersToGroup()
        } else {
            shareGroup()
        }
        // Follow requests go out for the selection whatever the invite or share outcome, since
        // this call does not wait for their callbacks.
        followSelectedUsers()
    }

    /**
     *  Community 群直接邀请用户入群
     */
    private fun inviteUsersToGroup() {
        // 取出 accountId 列表
        val ids = selectedUsers.map { it.account_id!! }

        // account_id!! requires every selected user to carry an id; a null one throws before the
        // request is sent.
        V2TIMManager.getGroupManager().inviteUserToGroup(groupId, ids, object : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
            override fun onSuccess(results: List<V2TIMGroupMemberOperationResult>?) {
                if (results.isNullOrEmpty()) return

                var failCount = 0
                var alreadyMemberCount = 0

                // Results are matched to selectedUsers by memberID, and one with no matching user
                // is skipped uncounted. Codes 1 and 2 mark member and shared and drop the user
                // from the selection; code 3 marks shared but keeps them selected; code 4 and all
                // other codes only add to a counter.
                results.forEach { result ->
                    val user = selectedUsers.find { it.account_id == result.memberID } ?: return@forEach
                    when (result.result) {
                        1, 2 -> {
                            // 标记为群成员并移出选中列表
                            user.isGroup_member = true
                            user.isShared = true
                            user.account_id?.let { mSharedMemberAccountIdList.add(it) }
                            selectedUsers.remove(user)
                        }

                        3 -> {
                            // 标记为已分享
                            user.isShared = true
                            user.account_id?.let { mSharedMemberAccountIdList.add(it) }
                        }

                        4 -> alreadyMemberCount++

                        else -> failCount++
                    }
                }

                when {
                    // The toasts fire only when every result lands in one counter. Example: codes
                    // 1, 3 and 5 give failCount 1 and alreadyMemberCount 0, so the else branch
                    // refreshes and sets RESULT_OK; three results all coded 4 show the second
                    // toast and leave list and result untouched.
                    failCount == results.size -> {
                        ZBToast.showShortTextToast(this@InviteGroupMemberActivity, "邀请失败")
                    }

                    alreadyMemberCount == results.size -> {
                        ZBToast.showShortTextToast(this@InviteGroupMemberActivity, "被邀请者加入的群总数超限")
                    }

                    else -> {
                        mAdapter?.notifyDataSetChanged()
                        updateConfirmButton()
                        setResult(Activity.RESULT_OK)
                    }
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                // Error 6017 gets its own toast; any other code is turned into text by
                // ErrorMessageConverter.
                when (errorCode) {
                    6017 -> {
                        ZBToast.showShortTextToast(this@InviteGroupMemberActivity, "该用户不存在")
                    }

                    else -> {
                        ZBToast.showShortTextToast(this@InviteGroupMemberActivity, ErrorMessageConverter.convertIMError(errorCode, errorMsg))
                    }
                }
            }
        })
    }

    /**
     * 通过分享群文字图片链接的方式邀请群成员加入群聊
     */
    private fun shareGroup() {
        // total is fixed before sending; each callback adds to successCount or failCount, and the
        // list is refreshed once both sum to total with at least one success. Example: 3 users, 2
        // successes and 1 failure: whichever callback comes third refreshes; with 3 failures
        // nothing is refreshed.
        val total = selectedUsers.size
        var successCount = 0
        var failCount = 0

        selectedUsers.forEach { user ->
            // 邀请文案
            val share = ShareIMMessageBean()
            // groupInfo is non-null here because confirmInvite returns early without it; the title
            // names the sender's nickname and the group name and also serves as message
            // description, push text and extra.
            share.title = "“${UserBiz.get().account?.nick_name}”邀请你加入群聊“${groupInfo!!.groupName}”"
            // A group without a face URL falls back to a fixed default image.
            share.imageUrl = if (groupInfo!!.faceUrl.isNullOrEmpty()) {
                "https://static.example/assets/default_group_avatar.png?width=96&height=96"
            } else groupInfo!!.faceUrl
            // The link targets the in-app join-group route built from APIManager's scheme and
            // router host, carrying the group id and an app_control value as query parameters.
            share.link = Uri.Builder().apply {
                scheme(APIManager.scheme(this@InviteGroupMemberActivity))
                authority(APIManager.routerHost(this@InviteGroupMemberActivity))
                path(getString(R.string.router_path_native_apply_join_group))
                appendQueryParameter("group_id", groupId)
                appendQueryParameter("app_control", "1001")
            }.toString()
            share.businessID = "share_text_image"
            // businessID is serialized into the JSON body with the rest of the bean, and the title
            // is passed as both description and extension bytes.
            val data = JsonUtils.toJson(share)
            val imMessage = ChatMessageBuilder.buildCustomMessage(data, share.title, share.title.toByteArray())
            // The offline push carries the sender's id, nickname and avatar with the title as its
            // text.
            val offlinePushInfo = OfflinePushInfoUtils.createOfflinePushInfo(
                    UserBiz.get().accountID,
                    UserBiz.get().account?.nick_name,
                    null,
                    null,
                    UserBiz.get().account?.image_url,
                    share.title,
                    null
            )
            val v2TIMMessage = imMessage.v2TIMMessage
            v2TIMMessage.isExcludedFromUnreadCount = TUIChatConfigs.getConfigs().generalConfig.isExcludedFromUnreadCount
            v2TIMMessage.isExcludedFromLastMessage = TUIChatConfigs.getConfigs().generalConfig.isExcludedFromLastMessage
            // extra is filled only when ChatMessageBuilder left it null.
            if (imMessage.extra == null) {
                imMessage.extra = share.title
            }

            // 单个消息发送
            V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, user.account_id, null,
                    0, false, offlinePushInfo, object : V2TIMSendCallback<V2TIMMessage> {
                // The message goes one-to-one to the user's account id with no group id, priority
                // 0 and not limited to online users; on success the user is marked shared,
                // recorded for later reloads and dropped from the selection.
                override fun onSuccess(message: V2TIMMessage?) {
                    user.isShared = true
                    user.account_id?.let { mSharedMemberAccountIdList.add(it) }
                    selectedUsers.remove(user)
                    successCount++
                    if (successCount > 0 && successCount + failCount == total) {
                        mAdapter!!.notifyDataSetChanged()
                        updateConfirmButton()
                    }
                    // 将已发送的消息添加到对应的聊天界面
                    val map: HashMap<String?, Any?> = HashMap()
                    // The sent message is handed to TUIChatService's addMessageToChat with the
                    // user's id as chat id and isGroupChat false.
                    map["chatId"] = user.account_id!!
                    map["v2TIMMessage"] = v2TIMMessage
                    map["isGroupChat"] = false
                    TUICore.callService("TUIChatService", "addMessageToChat", map)
                }

                override fun onError(code: Int, desc: String) {
                    failCount++
                    if (successCount > 0 && successCount + failCount == total) {
                        mAdapter!!.notifyDataSetChanged()
                        updateConfirmButton()
                    }
                    // A failure is toasted only when a single user was selected; with several, it
                    // only counts toward total.
                    if (total == 1) {
                        ZBToast.showShortTextToast(this@InviteGroupMemberActivity, ErrorMessageConverter.convertIMError(code, desc))
                    }
                }

                override fun onProgress(progress: Int) {

                }
            })
        }
    }

    /**
     * 批量关注
     */
    private fun followSelectedUsers() {
        // Only users with follow_status 0 are sent, each as a BatchFollowBean of type 1;
        // followUsers holds the same users so the success callback updates just those objects.
        // With nobody at status 0 no request is made.
        val data = selectedUsers.mapNotNull {
            if (it.follow_status == 0) {
                return@mapNotNull BatchFollowBean().apply {
                    setAccountId(it.account_id)
                    setType(1)
                }
            }
            return@mapNotNull null
        }
        val followUsers = selectedUsers.filter { it.follow_status == 0 }
        if (data.isEmpty()) return
        BatchFollowTask(object : APIExpandCallback<Void>() {
            override fun onSuccess(unused: Void?) {
                // Marks as followed the users that were sent in this request.
                followUsers.forEach {
                    // Users whose status already became non-zero are left as they are.
                    if (it.follow_status == 0) {
                        it.follow_status = 1
                    }
                }
            }
        }).exe(JsonUtils.toJson(data))
    }

    /**
     * 标记已在群内的用户后展示或追加列表数据
     */
    private fun applyGroupMemberState(bean: FollowFansFriendBean?, loadMore: Boolean) {
        // The generation is captured now so a membership answer arriving after a newer fetchData
        // is dropped; appended pages are checked against it too.
        val generation = listGeneration
        if (!bean?.elements.isNullOrEmpty()) {
            // 查询列表用户在群内的成员信息
            V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, bean!!.elements.map { it.account_id }, object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
                override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo>?) {
                    if (!isActivityAlive() || generation != listGeneration) return
                    v2TIMGroupMemberFullInfos?.forEach {
                        for (user in bean.elements) {
                            if (it.userID == user.account_id) {
                                user.isGroup_member = true
                                break
                            }
                        }
                    }
                    if (!loadMore) {
                        showResult(bean)
                    } else {
                        mAdapter?.addData(bean.elements, true)
                    }
                }

                // On failure the page is still shown or appended, only without member marks.
                override fun onError(code: Int, desc: String) {
                    if (!isActivityAlive() || generation != listGeneration) return
                    if (!loadMore) {
                        showResult(bean)
                    } else {
                        mAdapter?.addData(bean.elements, true)
                    }
                }
            })
        } else {
            // A null or empty page skips the lookup; a fresh load still calls showResult so the
            // empty page appears.
            if (!loadMore) {
                showResult(bean)
            } else {
                mAdapter?.addData(bean?.elements, true)
            }
        }
    }

    /**
     * Any listType other than follow or fans maps to the friends endpoint, matching the default
     * tab.
     */
    private fun buildApiPath(): String {
        // 默认展示好友
        return when (listType) {
            FOLLOW_TYPE -> "/api/user_follow/follow_list"
            FANS_TYPE -> "/api/user_follow/fans_list"
            else -> "/api/user_follow/friends_list"
        }
    }
}
