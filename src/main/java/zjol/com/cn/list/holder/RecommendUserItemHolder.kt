/*
 * Renders one recommended account or topic card in a list, and lets the user follow or unfollow it
 * from the card. The constructor works out an optional theme color once. bindView draws the
 * avatar, border, name, reason and badges, then setFollowStatus paints the follow button from
 * mData.follow_status. A tap on the button goes through onClick to one of three network tasks.
 * Their callbacks write the new status back into mData, repaint the button and pass the change to
 * a shared follow-status manager. A tap on the card itself navigates to mData.author_url.
 */
package zjol.com.cn.list.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.FollowTopicTask
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.utils.LocalTopicFollowStatusManager
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListRecommendUserCommunityItemBinding

/**
 * recommendId is sent as the analytics operation id on every event this holder reports: follow,
 * unfollow, topic toggle and user-page visit.
 */
class RecommendUserItemHolder(parent: ViewGroup, private val recommendId: Long) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleListRecommendUserCommunityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ), View.OnClickListener {

    /**
     * Binds to the itemView inflated in the super constructor call, so binding and itemView refer
     * to the same views.
     */
    private val binding = ModuleListRecommendUserCommunityItemBinding.bind(this.itemView)
    /**
     * Integer.MIN_VALUE marks "no usable theme color". setFollowStatus checks it to choose between
     * a themed GradientDrawable and the stock add-follow drawable.
     */
    private var mainColor = Integer.MIN_VALUE

    init {
        // The holder itself handles follow-button taps through onClick. Card taps are wired
        // separately in bindView.
        binding.moduleListLlFollow.setOnClickListener(this)
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default card
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.moduleListCvUser.outlineSpotShadowColor =
                ContextCompat.getColor(parent.context, R.color.color_p22808080)
        }

        // The theme color is read only when the hosting context implements MainActivityInterface.
        // Everywhere else mainColor stays at the sentinel.
        if (parent.context is MainActivityInterface) {
            val themeBean = ThemeManager.instance.themeBean
            val mainColorText = themeBean?.global_config?.main_color
            if (mainColorText != null && mainColorText.isNotEmpty()) {
                // Color.parseColor throws on text it cannot parse. Catching the exception leaves
                // mainColor at the sentinel, so the default background is used.
                try {
                    mainColor = Color.parseColor(themeBean!!.global_config!!.main_color)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun bindView() {
        // With no data the method returns early, and the views keep whatever an earlier bind left
        // in them.
        if (mData == null) return
        GlideApp.with(binding.moduleListRecommendUserAvatar)
            .load(mData.image_url)
            .apply(
                AppGlideOptions.circleWithBorder(
                    getDimenPixelSize(R.dimen.dp_0_5, itemView.context),
                    ContextCompat.getColor(itemView.context, R.color.color_ececec)
                )
            )
            .into(binding.moduleListRecommendUserAvatar)

        // The border is looked up by the avatar image URL. Visibility is set explicitly in both
        // branches, so a recycled holder never shows a previous item's border.
        val avatarBorder = PersonalConfigTaskManager.getInstance().getAvatarBorder(mData.image_url)
        if (avatarBorder.isNullOrEmpty()) {
            binding.ivAvatarBorder.isVisible = false
        } else {
            binding.ivAvatarBorder.isVisible = true
            GlideApp.with(binding.ivAvatarBorder)
                .load(avatarBorder)
                .into(binding.ivAvatarBorder)
        }
        binding.moduleListRecommendUserName.text = mData.nick_name
        binding.moduleListTvRecommendReason.text = mData.reason

        // A returned value of 0 is treated as "no cert icon", and the view is hidden.
        val certIcon = UserBiz.get().getCertIcon(mData.cert_type, mData.quality_type)
        if (certIcon != 0) {
            binding.moduleListIvCert.isVisible = true
            binding.moduleListIvCert.setImageResource(certIcon)
        } else {
            binding.moduleListIvCert.isVisible = false
        }

        // For example, cert_type 2 hides the official badge whatever official_cert_status is.
        binding.moduleListOfficialCert.isVisible = mData.cert_type != 2 && mData.official_cert_status == 1

        setFollowStatus()
        // The listener is reset on every bind. onItemClick reads holder.mData when tapped, so it
        // always acts on the current item.
        this.itemView.setOnClickListener { v -> onItemClick(this, v) }
    }

    private fun setFollowStatus() {
        // && binds tighter than ||, so the button hides when (logged in and this is the user's own
        // account) or when author_url is missing. For example, a logged-out user sees no button on
        // a card with a null author_url.
        if (UserBiz.get().isLoginUser && mData.account_id == UserBiz.get().accountID || mData.author_url.isNullOrEmpty()) {
            binding.moduleListLlFollow.isVisible = false
        } else {
            binding.moduleListLlFollow.isVisible = true
            // Any nonzero status is drawn as followed. Status 2 gets a text-only label; every
            // other nonzero value gets the gray icon plus its label.
            if (mData.follow_status != 0) {
                binding.moduleListLlFollow.setBackgroundResource(R.drawable.module_list_bg_followed)
                binding.moduleListTvFollowStatus.setTextColor(
                    ContextCompat.getColor(
                        binding.moduleListTvFollowStatus.context,
                        R.color.color_999999
                    )
                )
                if (mData.follow_status == 2) {
                    binding.moduleListIvFollowStatus.isVisible = false
                    binding.moduleListTvFollowStatus.text = "互相关注"
                } else {
                    binding.moduleListIvFollowStatus.isVisible = true
                    binding.moduleListIvFollowStatus.setImageResource(R.mipmap.module_biz_ic_followed_gray)
                    binding.moduleListTvFollowStatus.text = "已关注"
                }
            } else {
                binding.moduleListIvFollowStatus.isVisible = true
                // The background is built at runtime with a dp_10 corner radius, so the themed
                // button stays rounded like the stock drawable.
                if (mainColor != Integer.MIN_VALUE) {
                    val drawable = GradientDrawable()
                    drawable.cornerRadius = UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_10).toFloat()
                    drawable.setColor(mainColor)
                    binding.moduleListLlFollow.background = drawable
                } else {
                    binding.moduleListLlFollow.setBackgroundResource(R.drawable.module_list_bg_add_follow)
                }
                binding.moduleListIvFollowStatus.setImageResource(R.mipmap.module_biz_ic_add_follow_white)
                binding.moduleListTvFollowStatus.setTextColor(Color.WHITE)
                binding.moduleListTvFollowStatus.text = "关注"
            }
        }
    }

    private fun followUser() {
        // Each callback returns early once itemView is no longer alive, so neither mData nor any
        // view is touched after that point.
        UserFollowTask(object : APIExpandCallback<UserFollowResponse?>() {
            override fun onSuccess(data: UserFollowResponse?) {
                if (!this@RecommendUserItemHolder.itemView.isViewAlive()) return
                if (null != data) {
                    mData.follow_status = data.follow_status
                    setFollowStatus()
                    // The plain follow-success toast appears only when showScoreToast returns
                    // false.
                    if (!ScoreUtils.showScoreToast(binding.root.context, data.score_notify)) {
                        ZBToast.showShortTextToast(
                            binding.moduleListLlFollow.context,
                            binding.root.context.getString(R.string.module_biz_follow_success)
                        )
                    }
                    LocalUserFollowStatusManager.getInstance()
                        .notifyFollowStatusChanged(mData.account_id, data.follow_status)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@RecommendUserItemHolder.itemView.isViewAlive()) return
                // Error 53000 is handled silently: the status is reset to 0 (unfollowed), the
                // button is repainted and the manager is notified. All other codes just toast
                // errMsg and leave the status as it was.
                if (errCode == 53000) {
                    mData.follow_status = 0
                    setFollowStatus()
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(mData.account_id, 0)
                } else {
                    ZBToast.showShortTextToast(binding.moduleListLlFollow.context, errMsg)
                }
            }
        }).exe(mData.account_id)

        // The analytics event is built right after the task is started. It does not depend on
        // whether the request succeeds.
        val ext = Analytics.AnalyticsExtBuilder()
            .dataSource("TM")
            .operationId(recommendId)
            .style(0)
            .build()
        Analytics.createBuilderWithPageAndTrack("A0014", "", false)
            .eventName("点击关注")
            .eventAction("用户推荐位")
            .eventObjectClassName(mData.nick_name)
            .eventObjectClassId(mData.account_id)
            .ext(ext)
            .build()
            .report()
    }

    /**
     * Mirrors followUser, with two differences: success shows no score toast, and every error only
     * toasts errMsg.
     */
    private fun unfollowUser() {
        UserUnFollowTask(object : APIExpandCallback<UserFollowResponse?>() {
            override fun onSuccess(data: UserFollowResponse?) {
                if (!this@RecommendUserItemHolder.itemView.isViewAlive()) return
                if (null != data) {
                    mData.follow_status = data.follow_status
                    setFollowStatus()
                    ZBToast.showShortTextToast(
                        this@RecommendUserItemHolder.itemView.context,
                        itemView.context.getString(R.string.module_biz_unfollow_success)
                    )
                    LocalUserFollowStatusManager.getInstance()
                        .notifyFollowStatusChanged(mData.account_id, data.follow_status)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@RecommendUserItemHolder.itemView.isViewAlive()) return
                ZBToast.showShortTextToast(this@RecommendUserItemHolder.itemView.context, errMsg)
            }
        }).exe(mData.account_id)

        val ext = Analytics.AnalyticsExtBuilder()
            .dataSource("TM")
            .operationId(recommendId)
            .style(0)
            .build()
        Analytics.createBuilderWithPageAndTrack("A0014", "", false)
            .eventName("点击取消关注")
            .eventAction("用户推荐位")
            .eventObjectClassName(mData.nick_name)
            .eventObjectClassId(mData.account_id)
            .ext(ext)
            .build()
            .report()
    }

    private fun followTopic() {
        // The second exe argument is true when follow_status is 0, asking to follow. It is false
        // for any other status, asking to unfollow.
        FollowTopicTask(object : APIExpandCallback<Void?>() {
            override fun onSuccess(data: Void?) {
                if (!this@RecommendUserItemHolder.itemView.isViewAlive()) return
                // The status is toggled locally instead of taken from the server: 0 becomes 1, and
                // any nonzero value, including 2, becomes 0.
                mData.follow_status = if (mData.follow_status == 0) 1 else 0
                setFollowStatus()
                ZBToast.showShortTextToast(
                    binding.moduleListLlFollow.context,
                    if (mData.follow_status == 1) itemView.context.getString(R.string.module_biz_follow_success) else itemView.context.getString(
                        R.string.module_biz_unfollow_success
                    )
                )
                // The topic manager gets a boolean: true only when the new status is 1.
                LocalTopicFollowStatusManager.getInstance()
                    .notifyTopicFollowStatusChanged(mData.account_id, mData.follow_status == 1)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@RecommendUserItemHolder.itemView.isViewAlive()) return
                // Error 56100 forces the status to 1 (followed) and notifies true without a toast.
                // Other codes toast errMsg.
                if (errCode == 56100) {
                    mData.follow_status = 1
                    setFollowStatus()
                    LocalTopicFollowStatusManager.getInstance().notifyTopicFollowStatusChanged(mData.account_id, true)
                } else {
                    ZBToast.showShortTextToast(itemView.context, errMsg)
                }
            }
        }).exe(mData.account_id, mData.follow_status == 0)

        val ext = Analytics.AnalyticsExtBuilder()
            .dataSource("TM")
            .operationId(recommendId)
            .style(0)
            .build()
        // The event name follows follow_status as it stands when this line runs: 0 reports the
        // follow event, anything else the unfollow event.
        Analytics.createBuilderWithPageAndTrack("A0014", "", false)
            .eventName(if (mData.follow_status == 0) "点击关注" else "点击取消关注")
            .eventAction("用户推荐位")
            .eventObjectClassName(mData.nick_name)
            .eventObjectClassId(mData.account_id)
            .ext(ext)
            .build()
            .report()
    }

    /**
     * Only navigates. Unlike goUserPage, it reports no analytics event.
     */
    fun goTopicPage() {
        Nav.with(itemView.context)
            .to(mData.author_url)

    }

    private fun goUserPage() {
        Nav.with(itemView.context)
            .to(mData.author_url)

        // Unlike the follow events, this ext carries no dataSource.
        val ext = Analytics.AnalyticsExtBuilder()
            .operationId(recommendId)
            .style(0)
            .build()
        Analytics.createBuilderWithPageAndTrack("700074", "", false)
            .eventName("点击进入个人主页")
            .eventAction("用户推荐位")
            .eventObjectClassName(mData.nick_name)
            .eventObjectClassId(mData.account_id)
            .ext(ext)
            .build()
            .report()
    }

    /**
     * Ignored on a fast repeat tap or when there is no data. Type 3 toggles a topic follow.
     * Otherwise status 0 follows, and any other status (1 or 2) unfollows.
     */
    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return
        if (mData != null) {
            if (mData.type == 3) {
                followTopic()
            } else {
                if (mData.follow_status == 0) { //未关注
                    followUser()
                } else {
                    unfollowUser()
                }
            }
        }
    }

    companion object {
        /**
         * Shares the ClickTracker fast-click guard with onClick. Both branches end up navigating
         * to mData.author_url.
         */
        private fun onItemClick(holder: RecommendUserItemHolder, v: View) {
            if (ClickTracker.isFastClick()) return
            if (holder.mData.type != 3) {
                holder.goUserPage()
            } else {
                holder.goTopicPage()
            }
        }
    }
}
