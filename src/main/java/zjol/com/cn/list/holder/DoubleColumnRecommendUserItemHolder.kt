/*
 * Binds one user or topic card in a two-column recommendation list and lets the user follow,
 * unfollow or open a profile from it. bindView fills the avatar, name, badges and follow button
 * from mData, and onClick routes taps on the follow button or on the whole card. Each follow
 * action sends a network task whose callback writes the new follow_status back into mData, redraws
 * the button through setFollowStatus and broadcasts the change through the local follow-status
 * managers. Every action also reports an analytics event tagged with the recommendation id passed
 * to the constructor.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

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
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListItemDoubleColumnRecommendUserItemBinding

/**
 * The layout is inflated here so its root becomes itemView. mRecommendId may be null and is only
 * passed on to analytics as the operation id.
 */
class DoubleColumnRecommendUserItemHolder(mParent: ViewGroup, mRecommendId: Long?) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleListItemDoubleColumnRecommendUserItemBinding.inflate(
            LayoutInflater.from(
                mParent.context
            ), mParent, false
        ).root
    ),
    View.OnClickListener {
    private var binding: ModuleListItemDoubleColumnRecommendUserItemBinding
    val mParent: ViewGroup = mParent
    private val mRecommendId = mRecommendId

    init {
        // bind() attaches to the already inflated itemView, so the binding reaches the same views
        // instead of creating new ones. The follow button listener is set once here, while the
        // card listener is set in bindView.
        binding = ModuleListItemDoubleColumnRecommendUserItemBinding.bind(itemView)
        binding.ivFollowStatus.setOnClickListener(this)
    }

    override fun bindView() {
        // A holder without data draws nothing, so the views keep whatever the previous bind left
        // in them.
        if (mData == null) return

        // The avatar is cropped to a circle with a 0.5dp border in color_ececec.
        GlideApp.with(binding.ivAvatar)
            .load(mData.image_url)
            .apply(
                AppGlideOptions.circleWithBorder(
                    getDimenPixelSize(R.dimen.dp_0_5, itemView.context),
                    ContextCompat.getColor(itemView.context, R.color.color_ececec)
                )
            )
            .into(binding.ivAvatar)
        binding.tvName.text = mData.nick_name

        // The decorative frame and the medal below are both looked up by the avatar image_url. A
        // null or empty result hides the view, so a recycled holder does not keep the previous
        // user's image.
        val avatarBorderUrl =
            PersonalConfigTaskManager.getInstance().getAvatarBorder(mData.image_url)
        if (avatarBorderUrl?.isNotEmpty() == true) {
            binding.ivAvatarBorder.visibility = View.VISIBLE
            GlideApp.with(binding.ivAvatarBorder).load(avatarBorderUrl).into(binding.ivAvatarBorder)
        } else {
            binding.ivAvatarBorder.visibility = View.GONE
        }

        // A value of 0 means there is no icon for this cert_type and quality_type pair, and ivCert
        // is hidden.
        val resource = UserBiz.get().getCertIcon(mData.cert_type, mData.quality_type)
        if (resource != 0) {
            binding.ivCert.visibility = View.VISIBLE
            binding.ivCert.setImageResource(resource)
        } else {
            binding.ivCert.visibility = View.GONE
        }

        // For example, cert_type 1 with official_cert_status 1 shows the official badge, while
        // cert_type 2 hides it whatever the status.
        binding.ivOfficialCert.visibility =
            if (mData.cert_type != 2 && mData.official_cert_status == 1) View.VISIBLE else View.GONE

        val paidUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(mData.image_url)
        if (paidUrl?.isNotEmpty() == true) {
            binding.ivMedal.visibility = View.VISIBLE
            GlideApp.with(binding.ivMedal).load(paidUrl).into(binding.ivMedal)
        } else {
            binding.ivMedal.visibility = View.GONE
        }

        // This must run after both badges above are set, because the container's visibility is
        // derived from theirs. The container stays visible if either badge is visible, and ivCert
        // plays no part in it.
        binding.clCert.visibility =
            if (binding.ivOfficialCert.visibility == View.VISIBLE || binding.ivMedal.visibility == View.VISIBLE) View.VISIBLE else View.GONE


        setFollowStatus()

        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // ClickTracker drops taps that come too soon after the previous one, so a double tap does
        // not send two requests.
        if (ClickTracker.isFastClick()) return
        if (mData != null) {
            if (v == binding.ivFollowStatus) {
                // Entries of type 3 go through the topic toggle, which handles both directions
                // itself. For other types, follow_status 0 means follow and any other value, such
                // as 1 or 2, means unfollow.
                if (mData.type != 3) {
                    if (mData.follow_status == 0)
                        followUser()
                    else
                        unfollowUser()
                } else {
                    followTopic()
                }
            } else if (v == binding.root) {
                // A tap anywhere else on the card opens the profile page.
                goUserPage()
            }
        }
    }

    fun setFollowStatus() {
        // Hidden for the logged-in user's own entry or when there is no user page
        if ((UserBiz.get().isLoginUser && mData.account_id == UserBiz.get()
                .accountID) || mData.author_url.isNullOrEmpty()
        ) {
            binding.ivFollowStatus.visibility = View.GONE
            return
        }
        binding.ivFollowStatus.visibility = View.VISIBLE
        // States 1 and 2 both mark the button selected and differ only in icon. State 0 and any
        // unknown value fall to the unselected add-follow icon.
        when (mData.follow_status) {
            1 -> {
                binding.ivFollowStatus.isSelected = true
                binding.ivFollowStatus.setImageResource(R.mipmap.module_biz_ic_followed_gray)
            }

            2 -> {
                binding.ivFollowStatus.isSelected = true
                binding.ivFollowStatus.setImageResource(R.mipmap.module_biz_ic_follow_each_other)
            }

            else -> {
                binding.ivFollowStatus.isSelected = false
                binding.ivFollowStatus.setImageResource(R.mipmap.module_biz_ic_add_follow_white)
            }
        }
    }


    fun followUser() {
        // The request runs with account_id. The analytics event below is reported right after exe
        // is called, without waiting for the result.
        UserFollowTask(object : APIExpandCallback<UserFollowResponse>() {
            override fun onSuccess(bean: UserFollowResponse?) {
                // Each callback returns early once itemView is no longer alive, so a late response
                // changes neither the model nor the views.
                if (!itemView.isViewAlive()) return
                bean?.let {
                    mData.follow_status = bean.follow_status
                    // 根据状态设置关注按钮样式
                    setFollowStatus()
                    // When ScoreUtils shows its score toast it returns true, and the plain
                    // follow-success toast is skipped so only one message appears.
                    if (ScoreUtils.showScoreToast(binding.root.context, bean.score_notify)) {
                        // 积分弹框显示
                    } else {
                        ZBToast.showShortTextToast(
                            binding.root.context,
                            binding.root.context.getString(R.string.module_biz_follow_success)
                        )
                    }
                    // 通知关注状态改变
                    LocalUserFollowStatusManager.getInstance()
                        .notifyFollowStatusChanged(mData.account_id, bean.follow_status)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!itemView.isViewAlive()) return
                // Error code 53000 is not shown as a message. Instead the card is reset to not
                // followed (0), and that state is broadcast like a successful change.
                if (errCode == 53000) {
                    mData.follow_status = 0
                    // 根据状态设置关注按钮样式
                    setFollowStatus()
                    LocalUserFollowStatusManager.getInstance()
                        .notifyFollowStatusChanged(mData.account_id, 0)
                } else {
                    ZBToast.showShortTextToast(binding.root.context, errMsg)
                }

            }
        }).exe(mData.account_id)
        val ext: String? = Analytics.AnalyticsExtBuilder().operationId(mRecommendId)
            .style(0).build()
        Analytics.createBuilderWithPageAndTrack("A0014", "", false)
            .eventName("点击关注").eventAction("用户推荐位")
            .eventObjectClassName(mData.nick_name)
            .eventObjectClassId(mData.account_id)
            .ext(ext).build().report()


    }


    fun unfollowUser() {
        // This mirrors followUser using UserUnFollowTask, except that there is no score toast and
        // every error is shown as its message.
        UserUnFollowTask(object : APIExpandCallback<UserFollowResponse>() {
            override fun onSuccess(bean: UserFollowResponse?) {
                if (!itemView.isViewAlive()) return
                bean?.let {
                    mData.follow_status = bean.follow_status
                    // 根据状态设置关注按钮样式
                    setFollowStatus()
                    ZBToast.showShortTextToast(
                        itemView.context,
                        itemView.context.getString(R.string.module_biz_unfollow_success)
                    )
                    LocalUserFollowStatusManager.getInstance()
                        .notifyFollowStatusChanged(mData.account_id, bean.follow_status)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!itemView.isViewAlive()) return

                ZBToast.showShortTextToast(itemView.context, errMsg)
            }
        }).exe(mData.account_id)

        val ext: String? = Analytics.AnalyticsExtBuilder().operationId(mRecommendId)
            .style(0).build()
        Analytics.createBuilderWithPageAndTrack("A0014", "", false)
            .eventName("点击取消关注").eventAction("用户推荐位")
            .eventObjectClassName(mData.nick_name)
            .eventObjectClassId(mData.account_id)
            .ext(ext).build().report()


    }

    fun goUserPage() {
        // The app navigates to author_url, then reports the profile-open event under its own page
        // id with the same recommendation ext as the follow events.
        Nav.with(itemView.context).to(mData.author_url)
        val ext: String? = Analytics.AnalyticsExtBuilder().operationId(mRecommendId)
            .style(0).build()
        Analytics.createBuilderWithPageAndTrack("700074", "", false)
            .eventName("点击进入个人主页")
            .eventAction("用户推荐位").eventObjectClassId(mData.account_id)
            .eventObjectClassName(mData.nick_name).ext(ext)
            .build().report()
    }


    fun followTopic() {
        // The second exe argument asks for a follow when follow_status is 0 and an unfollow
        // otherwise. The response has no body, so success simply flips the local state.
        FollowTopicTask(object : APIExpandCallback<Void?>() {
            override fun onSuccess(bean: Void?) {
                if (!itemView.isViewAlive()) return
                //关注状态：0=未关注,1=已关注 2=互相关注
                mData.follow_status = if (mData.follow_status == 0) 1 else 0
                setFollowStatus()
                ZBToast.showShortTextToast(
                    binding.root.context,
                    itemView.context.getString(if (mData.follow_status == 1) R.string.module_biz_follow_success else R.string.module_biz_unfollow_success)
                )
                LocalTopicFollowStatusManager.getInstance()
                    .notifyTopicFollowStatusChanged(
                        mData.account_id, mData.follow_status == 1
                    )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!itemView.isViewAlive()) return
                // Error code 56100 is treated as the topic already being followed: the state is
                // set to 1 and broadcast as true, with no toast.
                if (errCode == 56100) {
                    mData.follow_status = 1
                    setFollowStatus()
                    LocalTopicFollowStatusManager.getInstance()
                        .notifyTopicFollowStatusChanged(mData.account_id, true)
                } else {
                    ZBToast.showShortTextToast(
                        itemView.context, errMsg
                    )
                }
            }
        }).exe(mData.account_id, mData.follow_status == 0)

        val ext: String? = Analytics.AnalyticsExtBuilder().operationId(mRecommendId)
            .style(0).build()
        // The event name is chosen from follow_status as it reads at this line. If the callback
        // has not run yet, that is still the state before the tap.
        Analytics.createBuilderWithPageAndTrack("A0014", "", false)
            .eventName(if (mData.follow_status == 0) "点击关注" else "点击取消关注")
            .eventAction("用户推荐位")
            .eventObjectClassName(mData.nick_name)
            .eventObjectClassId(
                mData.account_id
            )
            .ext(ext).build().report()
    }
}
