/*
 * Drives the live-room overlay: the barrage list with its history paging, the like button with its
 * floating images, the banner for members who have just joined, and the voice-chat (连麦/举手) state
 * of the local viewer. The presenter pushes data in through the ILiveChatView callbacks
 * (showBarrageList, appendMessage, setOnlineMembers, updateUserInfo). Taps go through onClick to
 * presenter custom messages and to the OnVoiceChatListener, which starts and stops local audio.
 * setData must run first because almost every method reads article. voiceChatStatus, currentUser,
 * applyUserList, the dialogs and the coroutine jobs are shared across the methods, and release()
 * cancels and clears them.
 */
package zjol.com.cn.player.ui.widget

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.NewsPraiseBean
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.LikeUtils
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.span.VerticalCenterTextSpan
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog
import cn.com.jalvimex.comment.impl.OnCommentCallback
import cn.com.jalvimex.comment.model.CommentDialogBean
import cn.com.jalvimex.comment.model.CommentResponse
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.VoiceChatMessageBean
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptorCallback
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setMarginBottom

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import zjol.com.cn.player.R
import zjol.com.cn.player.bean.GroupBarrageListBean
import zjol.com.cn.player.bean.LiveActivityBean
import zjol.com.cn.player.bean.LiveMessageBean
import cn.com.jalvimex.im.bean.LuckBagInfoBean
import cn.com.jalvimex.im.bean.OpenLuckyBagBean
import zjol.com.cn.player.databinding.ModulePlayerVoiceChatLiveViewBinding
import zjol.com.cn.player.impl.ILiveChatView
import zjol.com.cn.player.impl.OnVoiceChatListener
import zjol.com.cn.player.manager.live.VoiceChatLiveControllerView
import zjol.com.cn.player.presenter.VoiceChatLivePresenter
import zjol.com.cn.player.ui.adapter.LiveMessageAdapter
import zjol.com.cn.player.ui.dialog.ApplyVoiceChatDialogFragment
import zjol.com.cn.player.ui.dialog.DisconnectVoiceChatDialogFragment
import zjol.com.cn.player.ui.dialog.InviteVoiceChatDialogFragment
import zjol.com.cn.player.ui.dialog.LiveRoomSignDialogFragment
import zjol.com.cn.player.ui.dialog.RaiseHandDialogFragment
import zjol.com.cn.player.ui.dialog.VoiceChatMemberListDialogFragment

/**
 * 连麦直播的公共直播View
 */
class VoiceChatLiveView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    ILiveChatView, View.OnClickListener, OnRefreshListener {

    /**
     * Created only in setData, and only when the room is live with a stream URL or is in replay.
     * While it is null, isLastItemVisible returns false, scrollToBottom does nothing and
     * showBarrageList notifies nothing.
     */
    private var messageAdapter: LiveMessageAdapter? = null
    /**
     * Set by setData and cleared by release. updateLikeImages dereferences it with !!, so it must
     * be set before updateLiveViews shows the like area.
     */
    private var article: ArticleBean? = null
    private var presenter: VoiceChatLivePresenter? = null
    /**
     * A 2-second debounce started by setOnlineMembers. While it is active, further arrivals only
     * accumulate in joinedMembers, so one banner can cover several members.
     */
    private var memberEnterJob: Job? = null
    /**
     * Hides the join banner 3 seconds after showMemberEnter shows it. It is cancelled early when a
     * newer banner replaces the current one.
     */
    private var joinAnimJob: Job? = null
    /**
     * Holds the main-thread coroutine that moves to STATUS_WAITING after a successful apply.
     * updateUserInfo cancels it so that a late launch cannot overwrite a state the server has
     * already sent.
     */
    private var applyVoiceChatJob: Job? = null
    private var pendingJob: Job? = null
    /**
     * Receives onSpeakingChanged, onMuteChanged, onVoiceChatStop and onVoiceChatStart. Every call
     * site uses ?., so with no listener these calls do nothing.
     */
    private var voiceChatListener: OnVoiceChatListener? = null

    /** 当前聊天状态  */
    private var voiceChatStatus = STATUS_IDLE

    /** 当前连麦用户  */
    private var currentUser: UserInfoBean? = null

    /** 申请连麦用户  */
    private var applyUserList: List<UserInfoBean>? = null
    /**
     * Kept so the list can be dismissed when the local user becomes the connected user, or on
     * release. The dialog's own close callback also clears it.
     */
    private var memberListDialog: VoiceChatMemberListDialogFragment? = null

    /** 连麦id  */
    private var voiceChatId: String? = null

    /** 观众被邀请连麦时的弹窗  */
    private var inviteDialog: DialogFragment? = null
    /**
     * Invitation prompt used when the activity's requested orientation is landscape. inviteDialog
     * plays the same role otherwise, and both are dismissed together in refreshVoiceChatState and
     * release.
     */
    private var landscapeDialog: ZBDialog? = null
    /**
     * Mirror of binding.voiceChatUser for landscape. Every visibility, bind, error and mute change
     * is applied to both views. It stays null until setLandscapeVoiceChatUserView is called.
     */
    private var landscapeUserView: VoiceChatUserView? = null
    /**
     * Receives each new status at the end of setVoiceChatStatus. Its voice-chat clicks are routed
     * to onVoiceChatButtonClick.
     */
    private var controllerView: VoiceChatLiveControllerView? = null
    private val binding: ModulePlayerVoiceChatLiveViewBinding
    /**
     * Pending members for the join banner. setOnlineMembers fills it, addGroupMember removes
     * entries by userID, and showMemberEnter empties it after building the banner text.
     */
    private val joinedMembers: MutableList<V2TIMGroupMemberInfo> = ArrayList()
    private val layoutManager: LinearLayoutManager
    /**
     * The same list instance is handed to LiveMessageAdapter in setData. That is why
     * showBarrageList can insert history straight into it and then only notify the adapter.
     */
    private val barrageMessages: MutableList<LiveMessageBean> = ArrayList()
    /**
     * sort_number of the last entry of the most recent history page. onRefresh passes it as the
     * paging cursor, and it is null before the first page arrives.
     */
    private var lastSortNumber: Long? = null

    /**
     * Picks the floating images from like_type. Types 1, 2 and 3 each get a single selected icon,
     * for example like_type 2 uses only the bless icon. Any other value, including null, gets both
     * the red and the yellow heart. Drawables that fail to load are skipped, so the list can be
     * shorter than expected.
     */
    private fun updateLikeImages() {
        val entities: MutableList<Drawable> = ArrayList<Drawable>()
        val likeType = article!!.like_type
        if (likeType != null && likeType == 1) {
            val drawable = ContextCompat.getDrawable(context, R.mipmap.module_im_ic_candle_select)
            drawable?.let { entities.add(it) }
        } else if (likeType != null && likeType == 2) {
            val drawable = ContextCompat.getDrawable(context, R.mipmap.module_im_ic_bless_select)
            drawable?.let { entities.add(it) }
        } else if (likeType != null && likeType == 3) {
            val drawable = ContextCompat.getDrawable(context, R.mipmap.module_im_ic_cheers_select)
            drawable?.let { entities.add(it) }
        } else {
            // Only the default heart style switches autoPlay on. The three themed types leave the
            // flag as it already was.
            binding.likeView.autoPlay = true
            val drawable = ContextCompat.getDrawable(context, R.mipmap.module_im_ic_like_red)
            drawable?.let { entities.add(it) }
            val drawable2 = ContextCompat.getDrawable(context, R.mipmap.module_im_ic_like_yellow)
            drawable2?.let { entities.add(it) }
        }
        binding.likeView.setLikeImages(entities)
    }

    /**
     * 点赞并上报
     */
    private fun doLike() {
        // Likes optimistically. The tap is reported, like_count goes up by one, the item is marked
        // liked, and the icon and count are redrawn before the request is sent. For example, a
        // count of 99 shows 100 at once, and if the request fails with any code other than 52009
        // the count returns to 99, the item is unliked and the server message is shown.
        Analytics.createBuilderWithPageAndTrack("A0021", "直播详情页", false)
            .eventName("点赞成功")
            .eventObjectId(article?.mlf_id)
            .selfObjectId(article?.id)
            .eventObjectName(article?.live_room?.name)
            .eventLinkUrl(article?.url)
            .eventChannelClassId(article?.channel_id)
            .eventChannelClassName(article?.channel_name)
            .eventObjectType(EventObjectType.C21.code)
            .build().report()
        // A missing like_count is treated as 0, so the first like on such an article sets it to 1.
        article?.let {
            it.setLike_count((it.like_count ?: 0) + 1)
        }
        article?.setLiked(true)
        updateLikeIcon()
        // setLikeCount writes the formatted text back into like_count only when that text is
        // numeric. Otherwise only the label changes.
        setLikeCount(FormatUtils.getCountGeneral(context, article?.like_count ?: 0))
        // onSuccess is empty because the UI was already updated before the request was sent.
        LikeUtils.like(context, article, object : APIExpandCallback<NewsPraiseBean>() {
            public override fun onSuccess(data: NewsPraiseBean?) {}
            public override fun onError(code: Int, msg: String?) {
                // The error callback can arrive after the view has been detached. In that case
                // neither the rollback nor the toast is applied.
                if (!this@VoiceChatLiveView.isViewAlive()) return
                // 52009 时不回滚点赞状态
                if (code != 52009) {
                    article?.let {
                        it.setLike_count((it.like_count ?: 0) - 1)
                    }
                    article?.setLiked(false)
                    updateLikeIcon()
                    setLikeCount(FormatUtils.getCountGeneral(context, article?.like_count ?: 0))
                    ZBToast.showShortTextToast(context, msg)
                }
            }
        })
    }

    /**
     * 显示成员入场提示
     */
    private fun showMemberEnter() {
        // If a banner is still up, it is hidden right away and its timer cancelled, so the next
        // banner plays its entry animation from scratch.
        joinAnimJob?.let {
            if (it.isActive) {
                showJoinGroupView(false)
                it.cancel()
            }
        }
        joinAnimJob = null
        if (joinedMembers.isNotEmpty()) {
            // If Glide throws, the method returns without showing anything and without clearing
            // joinedMembers. Those members are then carried into the next banner round.
            try {
                GlideApp.with(binding.ivJoinGroup)
                    .load(joinedMembers.lastOrNull()?.faceUrl)
                    .apply(
                        AppGlideOptions.circleWithBorder(
                            UIUtils.getDimensionPixelSize(context, R.dimen.dp_0_5),
                            ContextCompat.getColor(context, R.color.color_ffffff)
                        )
                    )
                    .into(binding.ivJoinGroup)
            } catch (e: Exception) {
                return
            }
            // The banner names the most recently added member. live_real_name from the room's
            // watch list wins, and nickName is used when it is null or empty.
            val member = joinedMembers.lastOrNull()
            val liveName =
                article?.live_room?.live_watch_user_list?.find { it?.account_id == member?.userID }?.live_real_name
            val name = if (!liveName.isNullOrEmpty()) {
                liveName
            } else {
                member?.nickName
            }
            // Example: with three buffered members the text becomes "<name>等3人来了". With one member
            // it is "<name>来了".
            if (joinedMembers.size > 1) {
                binding.tvJoinGroup.setText("${name}等${joinedMembers.size}人来了")
            } else {
                binding.tvJoinGroup.setText("${name}来了")
            }
            // Cleared after the text is built, so the next debounce counts only members who arrive
            // later.
            joinedMembers.clear()
            showJoinGroupView(true)
            // Each banner starts its own MainScope coroutine. The handle is kept so a newer
            // banner, stopLikeAndJoinGroup or release can cancel the hide.
            joinAnimJob = MainScope().launch {
                delay(3000)
                showJoinGroupView(false)
            }
        }
    }

    /**
     * Start only takes effect while likes are enabled and the stream is live with a URL. Stop
     * always takes effect.
     */
    private fun setLikeAnimPlaying(playing: Boolean) {
        // && binds tighter than ||, so the test reads !playing || (likes enabled && live && URL
        // present).
        if (!playing || article?.isLike_enabled == true &&
            article?.live_room?.stream_status == 1 &&
            article?.live_room?.stream_url.orEmpty().isNotEmpty()
        ) {
            if (playing) {
                binding.likeView.startPlayTimer()
            } else {
                binding.likeView.cancelPlayTimer()
            }
        }
    }

    /**
     * 点击爱心的处理
     */
    private fun onHeartClick() {
        // A like is sent only when isLiked is not true, so null counts as not liked. onClick still
        // calls likeView.onLikeClick on every tap, which keeps the animation playing after the
        // like has already been sent.
        article?.let { bean ->
            if (bean.isLiked != true) {
                doLike()
                // 点赞动画
                val scaleAnim = AnimationUtils.loadAnimation(
                    context,
                    R.anim.module_im_heart_anim_scale_in
                )
                binding.ivHeart.startAnimation(scaleAnim)
            }
        }
    }

    /**
     * 点击当前连麦用户，中止连麦
     */
    private fun onVoiceChatUserClick() {
        // Only the local user's own tile reacts. Tapping another user's tile does nothing. In
        // STATUS_PENDING the tap retries the audio setup, and in any other status it asks for
        // confirmation before disconnecting.
        if (currentUser?.account_id == UserBiz.get().getAccountID()) {
            if (voiceChatStatus == STATUS_PENDING) {
                requestVoiceChat() // 重试
            } else {
                // On confirmation, local audio is stopped through the listener and the local state
                // is reset: currentUser is cleared, both tiles are hidden and the status goes back
                // to IDLE. No presenter message is sent from this callback.
                DisconnectVoiceChatDialogFragment {
                    // 中断连线
                    voiceChatListener?.onVoiceChatStop()
                    currentUser = null
                    binding.voiceChatUser.setVisibility(GONE)
                    landscapeUserView?.setVisibility(GONE)
                    setVoiceChatStatus(STATUS_IDLE)
                }.also { fragment ->
                    (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                        ?.add(
                            fragment,
                            DisconnectVoiceChatDialogFragment::class.simpleName
                        )
                        ?.commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Maps like_type to a normal/selected icon pair and picks one by isLiked. For example,
     * like_type 3 with isLiked true shows the cheers-selected icon. Any other type, including
     * null, uses the generic like pair.
     */
    fun updateLikeIcon() {
        val normal: Int
        val select: Int
        when (article?.like_type) {
            1 -> {
                normal = R.mipmap.module_im_ic_candle_normal
                select = R.mipmap.module_im_ic_candle_select
            }
            2 -> {
                normal = R.mipmap.module_im_ic_bless_normal
                select = R.mipmap.module_im_ic_bless_select
            }
            3 -> {
                normal = R.mipmap.module_im_ic_cheers_normal
                select = R.mipmap.module_im_ic_cheers_select
            }
            else -> {
                normal = R.mipmap.module_im_ic_like_normal
                select = R.mipmap.module_im_ic_like_select
            }
        }
        binding.ivHeart.setImageResource(
            if (article?.isLiked == true) {
                select
            } else {
                normal
            }
        )
    }

    /**
     * Recomputes which controls are visible. Every section requires the room to be live, meaning
     * stream_status 1 and a non-empty stream_url. The like area also needs isLike_enabled, and the
     * voice-chat entry also needs the viewer not to be the room's owner. setData and the
     * live-ended branch of appendMessage call it after changing article.
     */
    fun updateLiveViews() {
        if (article?.live_room?.stream_status == 1 &&
            article?.live_room?.stream_url.orEmpty().isNotEmpty()
        ) {
            // 评论
            binding.etBarrage.visibility = View.VISIBLE
            binding.ivEmoji.visibility = View.VISIBLE
        } else {
            binding.etBarrage.visibility = View.GONE
            binding.ivEmoji.visibility = View.GONE
        }
        // 点赞
        if (article?.isLike_enabled == true &&
            article?.live_room?.stream_status == 1 &&
            article?.live_room?.stream_url.orEmpty().isNotEmpty()
        ) {
            binding.viewHeartContainer.visibility = View.VISIBLE
            binding.tvLikeCount.visibility = View.VISIBLE
            binding.likeView.visibility = View.VISIBLE
            binding.ivHeart.visibility = View.VISIBLE
            setLikeCount(FormatUtils.getCountGeneral(context, article?.like_count ?: 0))
            updateLikeIcon()
            updateLikeImages()
            setLikeAnimPlaying(true)
        } else {
            binding.viewHeartContainer.visibility = View.GONE
            binding.tvLikeCount.visibility = View.GONE
            binding.likeView.visibility = View.GONE
            binding.ivHeart.visibility = View.GONE
            setLikeAnimPlaying(false)
        }
        // 连麦
        var shown = false
        // Comparing the owner's id with the local account id hides the voice-chat and sign entries
        // from the host.
        if (article?.live_room?.stream_status == 1 &&
            article?.live_room?.stream_url.orEmpty().isNotEmpty() &&
            article?.live_room?.account?.id != UserBiz.get().getAccountID()
        ) {
            binding.ivVoiceChat.visibility = View.VISIBLE
            binding.tvVoiceChat.visibility = View.VISIBLE
            // Room type 1 switches the entry to the raise-hand icon and text and also shows the
            // sign entry. All other types show the plain voice-chat entry without sign.
            val isRaiseHand = article?.live_room?.live_room_type == 1
            if (isRaiseHand) {
                binding.ivSign.visibility = View.VISIBLE
                binding.tvSign.visibility = View.VISIBLE
            } else {
                binding.ivSign.visibility = View.GONE
                binding.tvSign.visibility = View.GONE
            }
            if (isRaiseHand) {
                binding.ivVoiceChat.setImageResource(R.mipmap.module_player_ic_raise_hand_white)
                binding.tvVoiceChat.text = "举手"
            } else {
                binding.ivVoiceChat.setImageResource(R.mipmap.module_player_ic_voice_chat_normal)
                binding.tvVoiceChat.text = "连麦"
            }
            shown = true
        }
        if (!shown) {
            binding.ivVoiceChat.visibility = View.GONE
            binding.tvVoiceChat.visibility = View.GONE
            binding.ivSign.visibility = View.GONE
            binding.tvSign.visibility = View.GONE
        }
        // 回看状态下，有回看地址时为底部留出空间
        if (article?.live_room?.stream_status == 2) {
            binding.refreshLayout.setMarginBottom(
                if (article?.live_room?.replay_url.isNullOrEmpty()) {
                    0
                } else {
                    R.dimen.dp_48.getDimenPixelSize(context)
                }
            )
        }
    }

    /**
     * 请求连麦
     */
    fun requestVoiceChat() {
        // voiceChatId is fetched once per view and then cached. On success the listener is told to
        // start speaking, with the mute flag taken from currentUser, for example
        // onSpeakingChanged(id, true) when the user is muted. On failure the status becomes
        // STATUS_PENDING, and a later tap on the button or the tile calls this method again.
        if (voiceChatId.isNullOrEmpty()) {
            // 如果voiceChatId为空, 先fetch一次
            presenter?.fetchLiveRoomToken(
                article?.id, object : IUIKitCallback<String>() {
                    override fun onSuccess(data: String) {
                        super.onSuccess(data)
                        voiceChatId = data
                        // The token was stored on the line before, so the !! reads the value just
                        // fetched.
                        voiceChatListener?.onSpeakingChanged(voiceChatId!!, currentUser?.isMute() == true)
                    }

                    override fun onError(errCode: Int, errMsg: String?) {
                        super.onError(errCode, errMsg)
                        ZBToast.showShortTextToast(context, "连线失败，请稍后重试")
                        setVoiceChatStatus(STATUS_PENDING)
                    }
                })
        } else {
            voiceChatListener?.onSpeakingChanged(voiceChatId!!, currentUser?.isMute() == true)
        }
    }

    /**
     * Opens the voice-chat member list dialog. currentUser's account id is passed as the connected
     * user unless that user is still waiting, in which case null is passed. live_room.im_id must
     * be non-null here, as the !! requires.
     */
    override fun clearComments() {
        if (!this.isViewAlive()) return
        memberListDialog = VoiceChatMemberListDialogFragment(
            article?.live_room?.im_id!!,
            if (currentUser?.isWait() == true) {
                null
            } else {
                currentUser?.account_id
            },
            applyUserList,
            article?.live_room?.live_watch_user_list,
            article?.live_room?.account?.id,
            article?.live_room?.live_room_type ?: 0, {
                // When the dialog reports back, custom message 2 is sent with a do-nothing
                // callback and the stored reference is dropped.
                presenter?.sendCustomMessage(2, null, object : IUIKitCallback<String>() {
                })
                memberListDialog = null
            }
        )
        (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
            ?.add(
                memberListDialog!!,
                VoiceChatMemberListDialogFragment::class.simpleName
            )
            ?.commitAllowingStateLoss()
    }

    /**
     * Drops any pending banner entry whose userID matches this member, so that member is not
     * announced by the next banner.
     */
    override fun addGroupMember(member: V2TIMGroupMemberInfo) {
        if (!this.isViewAlive()) return
        joinedMembers.removeIf { it.userID == member.userID }
    }

    override fun hideLuckyBag() {
        // 占位实现
    }

    override fun showLuckyBag(bean: LuckBagInfoBean?) {
        // 占位实现
    }

    override fun showLuckyBagOpened(b: OpenLuckyBagBean?, imId: String?) {
        // 占位实现
    }

    /**
     * 申请连麦
     */
    fun applyVoiceChat() {
        // Sends custom message 1. On success the status moves to WAITING inside a MainScope
        // coroutine, which runs on the main thread. On failure a toast uses 举手 or 申请 wording
        // depending on room type. The click is reported to analytics right after the send call,
        // without waiting for its result.
        presenter?.sendCustomMessage(1, null, object : IUIKitCallback<String>() {
            override fun onSuccess(data: String?) {
                applyVoiceChatJob = MainScope().launch {
                    setVoiceChatStatus(STATUS_WAITING)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                ZBToast.showShortTextToast(
                    context,
                    (if (article?.live_room?.live_room_type == 1) {
                        "举手"
                    } else {
                        "申请"
                    }) + "失败，请稍后重试"
                )
            }
        })
        // 点击连麦/举手
        Analytics.createBuilderWithPageAndTrack("790002", "直播间")
            .eventName("点击连麦")
            .selfObjectId(article?.id)
            .eventObjectId(article?.mlf_id)
            .eventObjectName(article?.live_room?.name)
            .eventLinkUrl(article?.url)
            .eventObjectType(EventObjectType.C018.code)
            .ext(
                Analytics.AnalyticsExtBuilder().liveRoomType(
                    article?.live_room?.live_room_type ?: 0
                ).build()
            )
            .build().report()
    }

    /**
     * Asks for record-audio permission to accept an invitation. If the interceptor is cancelled,
     * custom message 6 is sent, the same message as declining the invite. A re-request runs this
     * method again with the same flag. When nothing is denied, the user's wait flag is cleared and
     * refreshVoiceChatState moves them to CONNECTED or MUTED and starts audio.
     */
    fun requestVoicePermission(disconnect: Boolean) {
        XXPermissions.with(context).permission(PermissionLists.getRecordAudioPermission())
            .interceptor(PermissionInterceptor(2,
                object : OnPermissionInterceptorCallback {
                    public override fun onCancel() {
                        // The two-argument sendCustomMessage is used here, so no result callback
                        // is observed.
                        presenter?.sendCustomMessage(6, null)
                    }

                    public override fun onReRequest() {
                        requestVoicePermission(disconnect)
                    }
                }))
            .description(PermissionDescription())
            .request(OnPermissionCallback { _, deniedList ->
                if (deniedList.isEmpty()) {
                    // Clearing the wait flag matters: clearComments and updateUserInfo treat a
                    // waiting currentUser as not yet connected.
                    currentUser?.setWait(false)
                    refreshVoiceChatState(disconnect)
                }
            })
    }

    /**
     * 显示评论弹窗
     */
    fun showCommentDialog() {
        // Opens the comment window for the current article. Sent text goes to the group through
        // the presenter, and only a successful send is echoed locally through appendMessage. The
        // publish event is reported as soon as the text is handed to the presenter.
        val bean = CommentDialogBean()
        bean.mArticleBean = article
        CommentOnWindowDialog.newInstance(bean)
            .setCommentCallback(object : OnCommentCallback {
                override fun onCommentSent(text: String) {
                    super.onCommentSent(text)
                    presenter?.sendTextMessage(text, object : IUIKitCallback<TUIMessageBean>() {
                        override fun onSuccess(data: TUIMessageBean?) {
                            if (!this@VoiceChatLiveView.isViewAlive() || data == null) return
                            // appendMessage drops messages whose extra is empty, so the typed text
                            // is copied into extra to make the user's own message appear.
                            if (data.extra.isNullOrEmpty()) {
                                data.extra = text
                            }
                            appendMessage(data)
                        }

                        override fun onError(errCode: Int, errMsg: String?) {
                            ZBToast.showShortTextToast(context, errMsg)
                        }
                    })
                    // 发表评论
                    Analytics.createBuilderWithPageAndTrack("A0023", "直播间")
                        .eventName("发布评论")
                        .selfObjectId(article?.id)
                        .eventObjectId(article?.mlf_id)
                        .eventObjectName(article?.live_room?.name)
                        .eventLinkUrl(article?.url)
                        .eventObjectType(EventObjectType.C018.code)
                        .build().report()
                }
            })
            .also { dialog ->
                (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                    ?.add(
                        dialog,
                        CommentOnWindowDialog::class.java.simpleName
                    )
                    ?.commitAllowingStateLoss()
            }
    }

    /**
     * The last position includes the intro header, because itemCount counts it. With an empty
     * adapter both sides are -1 (RecyclerView.NO_POSITION and 0 - 1), so the result is true and
     * the first message is followed.
     */
    fun isLastItemVisible(): Boolean {
        val adapter = messageAdapter ?: return false
        val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val lastItemPosition = adapter.itemCount - 1
        return lastVisiblePosition == lastItemPosition
    }

    /**
     * Pauses like playback and both banner jobs and hides the banner without its exit animation.
     * resumeLikeAnim restarts only the like timer. The banner resumes the next time
     * setOnlineMembers starts a new debounce.
     */
    fun stopLikeAndJoinGroup() {
        setLikeAnimPlaying(false)
        memberEnterJob?.cancel()
        memberEnterJob = null
        joinAnimJob?.cancel()
        binding.clJoinGroup.visibility = INVISIBLE
        joinAnimJob = null
    }

    fun resumeLikeAnim() {
        setLikeAnimPlaying(true)
    }

    override fun showToast(liveRoomId: String?) {
        // 占位实现
    }

    /**
     * @param disconnected 是否是刚刚断开连麦
     */
    fun refreshVoiceChatState(disconnected: Boolean) {
        // Applies currentUser and applyUserList to the UI. If the local user is connected, the
        // status comes from the mute flag, audio starts and the member list closes. Otherwise
        // invitation dialogs close, local audio stops and the status is WAITING or IDLE, depending
        // on whether the local account is in applyUserList. When disconnected is true, the status
        // toasts are suppressed.
        if (currentUser != null) {
            binding.voiceChatUser.setVisibility(VISIBLE)
            landscapeUserView?.setVisibility(VISIBLE)
            binding.voiceChatUser.bindUser(currentUser!!)
            landscapeUserView?.bindUser(currentUser!!)
            if (currentUser?.account_id == UserBiz.get().getAccountID()) {
                // 当前用户在连麦
                setVoiceChatStatus(if (currentUser!!.isMute()) STATUS_MUTED else STATUS_CONNECTED)
                requestVoiceChat()
                memberListDialog?.let { if (it.dialog?.isShowing == true) it.dismissAllowingStateLoss() }
                memberListDialog = null
            } else {
                // 其他用户在连麦
                landscapeDialog?.let { if (it.isShowing) it.dismiss() }
                landscapeDialog = null
                inviteDialog?.let { if (it.dialog?.isShowing == true) it.dismissAllowingStateLoss() }
                inviteDialog = null
                voiceChatListener?.onVoiceChatStop()
                // Membership is matched by account_id against the local account. A null
                // applyUserList counts as not applied.
                if (applyUserList?.find { it.account_id == UserBiz.get().getAccountID() } != null) {
                    // 如果用户在申请列表里
                    if (!disconnected && voiceChatStatus == STATUS_IDLE) {
                        ZBToast.showShortTextToast(
                            context,
                            if (article?.live_room?.live_room_type == 1) {
                                "举手成功"
                            } else {
                                "已申请连线，等待主播通过"
                            }
                        )
                    }
                    // The success toast fires only on the IDLE to WAITING transition. Repeated
                    // updates while already waiting stay silent.
                    setVoiceChatStatus(STATUS_WAITING)
                } else {
                    if (!disconnected && voiceChatStatus == STATUS_WAITING) {
                        ZBToast.showShortTextToast(
                            context,
                            if (article?.live_room?.live_room_type == 1) {
                                "已取消举手"
                            } else {
                                "已取消连麦申请"
                            }
                        )
                    }
                    // Example: status WAITING, local account no longer in the list, disconnected
                    // false gives the cancel toast and then IDLE. From IDLE the same input only
                    // re-sets IDLE.
                    setVoiceChatStatus(STATUS_IDLE)
                }
            }
        } else {
            // With nobody connected, the same dialog cleanup and apply-list logic runs as for
            // another user, and both user tiles are hidden as well.
            landscapeDialog?.let { if (it.isShowing) it.dismiss() }
            landscapeDialog = null
            inviteDialog?.let { if (it.dialog?.isShowing == true) it.dismissAllowingStateLoss() }
            inviteDialog = null
            binding.voiceChatUser.setVisibility(GONE)
            landscapeUserView?.setVisibility(GONE)
            voiceChatListener?.onVoiceChatStop()
            if (applyUserList?.find { it.account_id == UserBiz.get().getAccountID() } != null) {
                // 如果用户在申请列表里
                if (!disconnected && voiceChatStatus == STATUS_IDLE) {
                    ZBToast.showShortTextToast(
                        context,
                        if (article?.live_room?.live_room_type == 1) {
                            "举手成功"
                        } else {
                            "已申请连线，等待主播通过"
                        }
                    )
                }
                setVoiceChatStatus(STATUS_WAITING)
            } else {
                if (!disconnected && voiceChatStatus == STATUS_WAITING) {
                    ZBToast.showShortTextToast(
                        context,
                        if (article?.live_room?.live_room_type == 1) {
                            "已取消举手"
                        } else {
                            "已取消连麦申请"
                        }
                    )
                }
                setVoiceChatStatus(STATUS_IDLE)
            }
        }
    }

    /**
     * Handles one page of history.
     */
    override fun showBarrageList(success: Boolean, msg: String?, bean: GroupBarrageListBean?) {
        if (!this.isViewAlive()) return
        // finishRefresh runs first so the pull spinner stops even when the page failed or came
        // back empty.
        binding.refreshLayout.finishRefresh()
        if (success) {
            // Measured before inserting: only the very first page scrolls the list to the bottom.
            val isFirstPage = (messageAdapter?.dataSize ?: 0) < 1
            // has_more controls further pulls. A missing bean or flag disables refresh.
            binding.refreshLayout.setEnableRefresh(bean?.has_more ?: false)
            // An empty page returns after refresh has been updated, so lastSortNumber keeps the
            // previous cursor.
            if (bean?.list.isNullOrEmpty()) return
            // The cursor is the last element in the order the page arrived.
            lastSortNumber = bean?.list?.lastOrNull()?.sort_number
            // 历史弹幕插入到列表头部
            barrageMessages.addAll(0, bean!!.list!!.map { LiveMessageBean(it?.name, it?.content) }.reversed())
            // The page is reversed and inserted at data index 0, so [a, b, c] becomes c, b, a at
            // the top, with a next to the existing messages. The notified range starts at
            // headerCount because the intro header, when present, sits above the data.
            messageAdapter?.let {
                it.notifyItemRangeInserted(it.headerCount, bean.list?.size ?: 0)
            }
            // Posting waits for the RecyclerView to lay out the inserted rows before scrolling.
            if (isFirstPage) {
                binding.rvBarrageList.post {
                    scrollToBottom()
                }
            }
        } else {
            ZBToast.showShortTextToast(context, msg)
        }
    }

    /**
     * Shows the presenter's message and then leaves the page through the activity's back handling.
     */
    override fun showNotice(message: String?) {
        if (!this.isViewAlive()) return
        ZBToast.showShortTextToast(context, message)
        (context as? Activity)?.onBackPressed()
    }

    /**
     * Members without a nickname, and members already waiting in the buffer, are skipped. Example:
     * A and B arrive at 0 s and start the 2-second debounce; C arrives at 1 s and only joins the
     * buffer; at 2 s one banner reads "C等3人来了", using the last arrival's name.
     */
    override fun setOnlineMembers(members: List<V2TIMGroupMemberInfo>?) {
        if (!this.isViewAlive()) return
        members?.filter { member ->
            !member.nickName.isNullOrEmpty() && joinedMembers.none { member.userID == it.userID }
        }?.takeIf { it.isNotEmpty() }?.also {
            joinedMembers.addAll(it)
            // An active debounce already covers the newly added members, so no second timer is
            // started.
            if (memberEnterJob?.isActive == true) return@also
            memberEnterJob = MainScope().launch {
                delay(2000)
                showMemberEnter()
            }
        }
    }

    override fun setCommentResponse(commentResponse: CommentResponse?) {
        // 占位实现
    }

    /**
     * Voice-chat control messages are never shown in the list. Only type 4 is acted on: the room
     * is marked finished (status 2, stream_status 2, im_id cleared), the controls are recomputed
     * and the listener's onVoiceChatStart is called. Other messages with empty extra are dropped.
     */
    override fun appendMessage(message: TUIMessageBean) {
        if (!this.isViewAlive()) return
        if (message is VoiceChatMessageBean) {
            if (message.type == 4) {
                // 直播结束，更新直播状态并刷新界面
                article?.live_room?.let {
                    it.status = 2
                    it.stream_status = 2
                    it.im_id = null
                }
                updateLiveViews()
                voiceChatListener?.onVoiceChatStart()
            }
            return
        } else if (message.extra.isNullOrEmpty()) {
            return
        }

        // Checked before adding, so the list follows new messages only when the user was already
        // at the bottom. A user reading older history keeps their position.
        val shouldScroll = isLastItemVisible()

        val msgBeanList = arrayListOf<LiveMessageBean>()
        // The sender name uses the watch list's live_real_name, found by account id, and falls
        // back to the message nickname when it is null or empty.
        val name = article?.live_room?.live_watch_user_list?.find { it?.account_id == message.sender }?.live_real_name
        val finalName = if (name.isNullOrEmpty()) {
            message.nickName
        } else {
            name
        }
        msgBeanList.add(LiveMessageBean(finalName, message.extra))
        // The single-element list is added with the adapter's true flag; what that flag does is
        // decided inside LiveMessageAdapter.
        messageAdapter?.addData(msgBeanList, true)

        if (shouldScroll) {
            binding.rvBarrageList.post {
                scrollToBottom()
            }
        }
    }

    override fun scrollToLatest() {
        // 占位实现
    }

    /**
     * itemCount includes the intro header, so a list holding only the header scrolls to the
     * header. An adapter with no items returns early.
     */
    fun scrollToBottom() {
        val adapter = messageAdapter ?: return
        val count = adapter.itemCount
        if (count < 1) return
        // 指定位置和偏移量, 避免滚动到底部为了显示完整item而上移的现象
        layoutManager.scrollToPositionWithOffset(count - 1, -999999)
    }

    /**
     * Room type 1 gets the raise-hand dialog and other types get the apply dialog. Both show the
     * host avatar, call applyVoiceChat on confirm and are tagged with their runtime class name.
     */
    fun showRaiseHandOrApplyDialog() {
        val dialog: BaseBottomDialogFragment =
            if (article?.live_room?.live_room_type == 1) {
                RaiseHandDialogFragment(article?.live_room?.account?.image_url) { applyVoiceChat() }
            } else {
                ApplyVoiceChatDialogFragment(article?.live_room?.account?.image_url) { applyVoiceChat() }
            }
        (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
            ?.add(
                dialog,
                dialog.javaClass.simpleName
            )
            ?.commitAllowingStateLoss()
    }

    /**
     * 被邀请连麦后的提示弹窗
     */
    fun showInviteDialog(disconnect: Boolean) {
        // Only an activity whose requested orientation equals SCREEN_ORIENTATION_LANDSCAPE gets
        // the ZBDialog. Every other value, including unspecified, takes the fragment path. Each
        // path returns early while its own dialog is already showing, so repeated invitations do
        // not stack.
        if (ContextUtils.getActivity(context)?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (landscapeDialog?.isShowing == true) return
            // The dialog cannot be cancelled by back or outside touch, so the user has to pick a
            // button. Refusing sends custom message 6, and accepting goes through the audio
            // permission request.
            landscapeDialog = ZBDialog.Builder(context)
                .setMessage("主播邀请你连线")
                .setLeftText("拒绝")
                .setRightText("连线")
                .setCancelable2(false)
                .setCanceledOnTouchOutside2(false)
                .setWidth(R.dimen.dp_285.getDimenPixelSize(context))
                .setLeftClickListener {
                    // The reference is cleared before acting, so a new invitation during the
                    // permission flow can open a fresh dialog.
                    landscapeDialog = null
                    presenter?.sendCustomMessage(6, null)
                }
                .setRightClickListener {
                    landscapeDialog = null
                    requestVoicePermission(disconnect)
                }.create()
            landscapeDialog?.show()
        } else {
            if (inviteDialog?.dialog?.isShowing == true) return
            // The callback's boolean is true for accept, which leads to the permission request,
            // and false for decline, which sends custom message 6. The reference is cleared after
            // either choice.
            inviteDialog = InviteVoiceChatDialogFragment(article?.live_room?.account?.image_url) {
                if (it) {
                    requestVoicePermission(disconnect)
                } else {
                    presenter?.sendCustomMessage(6, null)
                }
                inviteDialog = null
            }
            (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                ?.add(
                    inviteDialog!!,
                    InviteVoiceChatDialogFragment::class.simpleName
                )
                ?.commitAllowingStateLoss()
        }
    }

    /**
     * A missing live_room id is passed as 0.
     */
    fun showLiveRoomSignDialog() {
        LiveRoomSignDialogFragment(article?.live_room?.id ?: 0).also { dialog ->
            (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                ?.add(
                    dialog,
                    LiveRoomSignDialogFragment::class.java.simpleName
                )
                ?.commitAllowingStateLoss()
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the banner's layout space, so the surrounding views do not
     * jump. The exit animation is started before the visibility change.
     */
    fun showJoinGroupView(show: Boolean) {
        if (show) {
            binding.clJoinGroup.visibility = VISIBLE
            binding.clJoinGroup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.module_im_im_in_from_right))
        } else {
            // The out animation is started on the view and the visibility is switched in the same
            // call, without waiting for the animation to end.
            binding.clJoinGroup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.module_im_im_out_to_left))
            binding.clJoinGroup.visibility = INVISIBLE
        }
    }

    /**
     * Fallback label for the like count when no count text is given. It uses the same like_type
     * mapping as the icons, with the generic like text for any other value.
     */
    fun getPriseMsg(): String = when (article?.like_type) {
        1 -> context.getString(
            R.string.module_biz_mourn
        )
        2 -> context.getString(
            R.string.module_biz_pray
        )
        3 -> context.getString(
            R.string.module_biz_cheer
        )
        else -> context.getString(R.string.module_tencent_like)
    }

    // ==== 连麦相关 START ====

    fun getVoiceChatStatus(): Int = voiceChatStatus

    /**
     * Stores the new status before drawing, so getVoiceChatStatus already reflects it during the
     * UI update. PENDING is the only state that shows the error badge on the user tiles. WAITING
     * and IDLE choose the icon by room type. An unknown value is still stored but is drawn like
     * IDLE. The controller view is updated last.
     */
    fun setVoiceChatStatus(status: Int) {
        voiceChatStatus = status
        when (status) {
            STATUS_WAITING -> {
                val isRaiseHand = article?.live_room?.live_room_type == 1
                binding.ivVoiceChat.setImageResource(
                    if (isRaiseHand) {
                        R.mipmap.module_player_ic_raise_hand_white
                    } else {
                        R.mipmap.module_player_ic_voice_chat_normal
                    }
                )
                binding.tvVoiceChat.text = if (isRaiseHand) "已举手" else "等待中"
                binding.voiceChatUser.setErrorVisible(false)
                landscapeUserView?.setErrorVisible(false)
            }
            // PENDING and CONNECTED share the selected icon and the 连线中 text; only the error badge
            // tells them apart.
            STATUS_PENDING -> {
                binding.ivVoiceChat.setImageResource(R.mipmap.module_player_ic_voice_chat_selected)
                binding.tvVoiceChat.text = "连线中"
                binding.voiceChatUser.setErrorVisible(true)
                landscapeUserView?.setErrorVisible(true)
            }
            STATUS_CONNECTED -> {
                binding.ivVoiceChat.setImageResource(R.mipmap.module_player_ic_voice_chat_selected)
                binding.tvVoiceChat.text = "连线中"
                binding.voiceChatUser.setErrorVisible(false)
                landscapeUserView?.setErrorVisible(false)
            }
            STATUS_MUTED -> {
                binding.ivVoiceChat.setImageResource(R.mipmap.module_player_ic_voice_chat_mute)
                binding.tvVoiceChat.text = "闭麦中"
                binding.voiceChatUser.setErrorVisible(false)
                landscapeUserView?.setErrorVisible(false)
            }
            else -> {
                val isRaiseHand = article?.live_room?.live_room_type == 1
                binding.ivVoiceChat.setImageResource(
                    if (isRaiseHand) {
                        R.mipmap.module_player_ic_raise_hand_white
                    } else {
                        R.mipmap.module_player_ic_voice_chat_normal
                    }
                )
                binding.tvVoiceChat.text = if (isRaiseHand) "举手" else "连麦"
                binding.voiceChatUser.setErrorVisible(false)
                landscapeUserView?.setErrorVisible(false)
            }
        }
        controllerView?.updateVoiceChatIcon(voiceChatStatus)
    }

    /**
     * Dispatches on voiceChatStatus. WAITING opens the member list. MUTED and CONNECTED act as a
     * mute toggle. PENDING retries the audio setup, but only for the local connected user. Any
     * other status starts an application after the capacity and permission checks.
     */
    fun onVoiceChatButtonClick() {
        // 点击了连麦/静音
        when (voiceChatStatus) {
            STATUS_WAITING -> clearComments() // 等待中，点击打开连麦列表
            // Unmuting sends custom message 5 with false and tells the listener. The local flag
            // and tiles change only when the connected user is the local account. voiceChatStatus
            // itself is not changed here; it changes only when setVoiceChatStatus is called again.
            STATUS_MUTED -> {
                presenter?.sendCustomMessage(5, false)
                voiceChatListener?.onMuteChanged(false)
                if (currentUser?.account_id == UserBiz.get().getAccountID()) {
                    currentUser?.setMute(false)
                    binding.voiceChatUser.setMuted(false)
                    landscapeUserView?.setMuted(false)
                }
            }
            STATUS_CONNECTED -> {
                presenter?.sendCustomMessage(5, true)
                voiceChatListener?.onMuteChanged(true)
                if (currentUser?.account_id == UserBiz.get().getAccountID()) {
                    currentUser?.setMute(true)
                    binding.voiceChatUser.setMuted(true)
                    landscapeUserView?.setMuted(true)
                }
            }
            STATUS_PENDING -> {
                // 连线失败，重试
                if (currentUser?.account_id == UserBiz.get().getAccountID()) {
                    requestVoiceChat()
                }
            }
            else -> {
                // Applications stop at 20. With 20 applicants the toast is shown and nothing is
                // requested; with 19 the permission check continues.
                if ((applyUserList?.size ?: 0) >= 20) {
                    // 连麦列表人数超出最大限制
                    ZBToast.showShortTextToast(
                        context,
                        ((if (article?.live_room?.live_room_type == 1) {
                            "举手"
                        } else {
                            "申请连线"
                        }) + "已达到20人上限，请稍后重试")
                    )
                    return
                }
                // 申请连麦，检查音频权限
                XXPermissions.with(context).permission(PermissionLists.getRecordAudioPermission())
                    .interceptor(PermissionInterceptor(2,
                        object : OnPermissionInterceptorCallback {
                            public override fun onCancel() {
                            }

                            public override fun onReRequest() {
                                onVoiceChatButtonClick()
                            }
                        }))
                    .description(PermissionDescription())
                    .request(OnPermissionCallback { _, deniedList ->
                        if (deniedList.isEmpty()) showRaiseHandOrApplyDialog()
                    })
            }
        }
    }

    // ==== 连麦相关 END ====

    public override fun onClick(v: View?) {
        // Every click is ignored until setData has provided an article. Heart taps are checked
        // before ClickTracker.isFastClick, so rapid taps all reach likeView.onLikeClick, while
        // onHeartClick still likes only once.
        if (article == null) return
        when (v) {
            binding.viewHeartContainer -> {
                onHeartClick()
                binding.likeView.onLikeClick()
                return
            }
        }
        // The fast-click guard applies only to the comment, voice-chat, user-tile and sign targets
        // below.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.etBarrage -> showCommentDialog()
            binding.ivVoiceChat, binding.tvVoiceChat -> onVoiceChatButtonClick()
            binding.voiceChatUser -> onVoiceChatUserClick()
            binding.ivSign, binding.tvSign -> showLiveRoomSignDialog()
        }
    }

    /**
     * Pulling down asks for older history. It uses the room's im_id and the cursor from the
     * previous page, and the cursor is null before any page has been loaded.
     */
    public override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadBarrageList(article?.live_room?.im_id, lastSortNumber)
    }

    /**
     * Entry point for voice-chat state from the presenter. userMap carries JSON under
     * current_voice_chat_user and apply_voice_chat_user. Any pending apply coroutine is cancelled
     * first so it cannot overwrite the new state.
     */
    override fun updateUserInfo(userMap: Map<String, String>?, disconnected: Boolean) {
        if (!this.isViewAlive()) return
        applyVoiceChatJob?.cancel()
        applyVoiceChatJob = null
        pendingJob?.cancel()
        pendingJob = null
        // A null map means no voice chat at all: both the user and the list are cleared, the
        // cancel toast appears only if the viewer was waiting, the status becomes IDLE and audio
        // is stopped.
        if (userMap == null) {
            currentUser = null
            applyUserList = null
            if (!disconnected && voiceChatStatus == STATUS_WAITING) {
                ZBToast.showShortTextToast(
                    context,
                    if (article?.live_room?.live_room_type == 1) {
                        "已取消举手"
                    } else {
                        "已取消连麦申请"
                    }
                )
            }
            setVoiceChatStatus(STATUS_IDLE)
            voiceChatListener?.onVoiceChatStop()
            return
        }
        val user = userMap["current_voice_chat_user"]
        if (!user.isNullOrEmpty()) {
            try {
                currentUser = JsonUtils.parseObject(user, UserInfoBean::class.java)
                // Guest data from the watch list fills in the parsed user. A non-empty
                // live_real_name replaces the nickname; otherwise the guest nickname is used only
                // when the user has none. The guest avatar is used only when image_url is empty.
                val realName = article?.live_room?.live_watch_user_list?.find {
                    it?.account_id == currentUser?.account_id
                }
                realName?.let {
                    if (!realName.live_real_name.isNullOrEmpty()) {
                        // 嘉宾姓名优先级最高
                        currentUser?.setNick_name(realName.live_real_name)
                    } else if (currentUser?.nick_name.isNullOrEmpty()) {
                        // 昵称为空时使用嘉宾昵称
                        currentUser?.setNick_name(realName.nick_name)
                    }
                    // 头像为空时使用嘉宾头像
                    if (currentUser?.image_url.isNullOrEmpty()) {
                        currentUser?.setImage_url(realName.image_url)
                    }
                }
                // Example: another account with its wait flag set is still an invitee, so the tile
                // shows nobody. The local account keeps a waiting user so that the invitation
                // branch below can see it.
                if (currentUser?.account_id != UserBiz.get().getAccountID() && currentUser?.isWait() == true) {
                    // 非本人且仍在等待的用户不作为当前连麦用户
                    currentUser = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                currentUser = null
            }
        } else {
            currentUser = null
        }
        // An empty or unparsable apply list becomes null, which the membership checks and the
        // 20-applicant cap treat as no applicants.
        val users = userMap["apply_voice_chat_user"]
        if (!users.isNullOrEmpty()) {
            try {
                applyUserList = JsonUtils.parseList(users, UserInfoBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                applyUserList = null
            }
        } else {
            applyUserList = null
        }
        // A waiting local user is an invitation. The dialog is shown instead of refreshing, and
        // the state is applied only after the user accepts and permission is granted.
        if (currentUser?.account_id == UserBiz.get().getAccountID() && currentUser?.isWait() == true) {
            showInviteDialog(disconnected)
            return
        }
        refreshVoiceChatState(disconnected)
    }

    /**
     * A room that is neither live with a stream URL nor in replay hides the list and returns
     * before an adapter is created. Live rooms disable history pulling and may add an intro
     * header. Replay rooms enable pulling so history is loaded on demand. A new adapter is created
     * on each qualifying call, and it shares barrageMessages.
     */
    fun setData(bean: ArticleBean) {
        // 播放中和回看中的直播才需要显示
        article = bean
        val isReplay = article?.live_room?.stream_status == 2
        val isLiving = article?.live_room?.stream_status == 1 &&
                article?.live_room?.stream_url.orEmpty().isNotEmpty()
        if (isLiving || isReplay) {
            binding.refreshLayout.visibility = VISIBLE
        } else {
            binding.refreshLayout.visibility = GONE
            updateLiveViews()
            return
        }
        messageAdapter = LiveMessageAdapter(barrageMessages)
        if (article?.live_room?.stream_status == 1) {
            binding.refreshLayout.setEnableRefresh(false)
            val description = article?.live_room?.description
            if (!description.isNullOrEmpty()) {
                // The span covers characters 0 to 2, which is exactly the two-character 简介 prefix,
                // so only that label is styled and the description text keeps the default style.
                val ssb = SpannableString("简介$description")
                ssb.setSpan(
                    VerticalCenterTextSpan(
                        0f,
                        0,
                        ContextCompat.getColor(context, R.color.color_p30ffffff),
                        UIUtils.getDimensionPixelSize(context, R.dimen.sp_12).toFloat(),
                        -1,
                        null,
                        0f,
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_6),
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_6),
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_1),
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_6),
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_1),
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_2),
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_2),
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_2),
                        UIUtils.getDimensionPixelSize(context, R.dimen.dp_2)
                    ), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Adding this header is what gives headerCount a non-zero value in
                // showBarrageList, so inserted history starts below the intro.
                messageAdapter?.addHeaderView(LiveIntroView(binding.rvBarrageList).also {
                    it.setIntro(ssb)
                }.itemView)
            }
        } else {
            // In replay the list starts empty, and a pull triggers onRefresh with a null cursor.
            binding.refreshLayout.setEnableRefresh(true)
        }
        binding.rvBarrageList.adapter = messageAdapter
        updateLiveViews()
    }

    fun setLandscapeVoiceChatUserView(view: VoiceChatUserView) {
        landscapeUserView = view
    }

    /**
     * Numeric text such as "128" is also written back to like_count as 128; a value too large for
     * Long is caught and only the label changes. Any non-numeric text is displayed as given. Null
     * or empty text shows the like_type fallback from getPriseMsg.
     */
    public override fun setLikeCount(likeCount: String?) {
        if (!this.isViewAlive()) return
        if (AppUtils.isNumeric(likeCount)) {
            try {
                article?.setLike_count(likeCount!!.toLong())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!likeCount.isNullOrEmpty()) {
            binding.tvLikeCount.text = likeCount
        } else {
            binding.tvLikeCount.text = getPriseMsg()
        }
    }

    fun setLiveChatPresenter(presenter: VoiceChatLivePresenter?) {
        this.presenter = presenter
    }

    override fun setLiveFinished() {
        // 占位实现
    }

    override fun setQuestion(question: LiveActivityBean.QuizBean?) {
        // 占位实现
    }

    /**
     * The controller's voice-chat button goes through the same status dispatch as the buttons in
     * this view.
     */
    fun setVoiceChatLiveControllerView(view: VoiceChatLiveControllerView?) {
        controllerView = view
        controllerView?.setVoiceChatClickListener { onVoiceChatButtonClick() }
    }

    fun setOnVoiceChatListener(listener: OnVoiceChatListener?) {
        voiceChatListener = listener
    }

    /**
     * Opening the host's page is refused in every status other than IDLE. When idle, the app
     * navigates to the owner's account_page_url.
     */
    public override fun showLoading() {
        if (!this.isViewAlive()) return
        if (voiceChatStatus != STATUS_IDLE) {
            ZBToast.showShortTextToast(context, "连线过程中不支持进入个人主页")
            return
        }
        // 跳转到主播的个人主页
        Nav.with(context)
            .to(article?.live_room?.account?.account_page_url)
    }

    /**
     * Cancels the timers and jobs first and then leaves the group. Clearing presenter afterwards
     * turns any later presenter?. call from pending callbacks into a no-op. The voice-chat state
     * is then reset, all three dialogs are dismissed if showing, and article is cleared last,
     * which also makes onClick ignore taps.
     */
    fun release() {
        setLikeAnimPlaying(false)
        memberEnterJob?.cancel()
        memberEnterJob = null
        joinAnimJob?.cancel()
        joinAnimJob = null
        applyVoiceChatJob?.cancel()
        applyVoiceChatJob = null
        pendingJob?.cancel()
        pendingJob = null
        presenter?.leaveGroup()
        presenter = null
        voiceChatStatus = STATUS_IDLE
        currentUser = null
        applyUserList = null
        memberListDialog?.let { if (it.dialog?.isShowing == true) it.dismissAllowingStateLoss() }
        memberListDialog = null
        landscapeDialog?.let { if (it.isShowing) it.dismiss() }
        landscapeDialog = null
        inviteDialog?.let { if (it.dialog?.isShowing == true) it.dismissAllowingStateLoss() }
        inviteDialog = null
        article = null
    }

    /**
     * Status values stored in voiceChatStatus and passed to controllerView.updateVoiceChatIcon.
     * setVoiceChatStatus draws any value outside 1 to 4 as idle.
     */
    companion object {

        /** 未连麦  */
        const val STATUS_IDLE = 0

        /** 等待连麦申请批准  */
        const val STATUS_WAITING = 1

        /** 连线失败，待重试  */
        const val STATUS_PENDING = 2

        /** 连麦中  */
        const val STATUS_CONNECTED = 3

        /** 闭麦中  */
        const val STATUS_MUTED = 4
    }

    /**
     * Inflates the layout into this view. The single layoutManager is shared by isLastItemVisible
     * and scrollToBottom. Every tappable child is routed to onClick, and pull-to-refresh is routed
     * to onRefresh.
     */
    init {
        binding = ModulePlayerVoiceChatLiveViewBinding.inflate(LayoutInflater.from(context), this)
        layoutManager = LinearLayoutManager(context)
        binding.rvBarrageList.layoutManager = layoutManager
        binding.viewHeartContainer.setOnClickListener(this)
        binding.etBarrage.setOnClickListener(this)
        binding.ivVoiceChat.setOnClickListener(this)
        binding.tvVoiceChat.setOnClickListener(this)
        binding.voiceChatUser.setOnClickListener(this)
        binding.ivSign.setOnClickListener(this)
        binding.tvSign.setOnClickListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
    }
}
