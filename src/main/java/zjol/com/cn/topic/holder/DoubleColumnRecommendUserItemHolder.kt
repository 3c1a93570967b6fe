/*
 * Binds a UserInfoBean to a two-column recommendation card: avatar, optional avatar border,
 * certification icons, medal, and a follow button whose image follows follow_status. Tapping the
 * card opens author_url. Tapping the follow button follows a user, unfollows a user, or follows or
 * unfollows a topic when type is 3. Each network callback writes the new status into the shared
 * mData, redraws the button through setFollowStatus, shows a toast and broadcasts the change
 * through the local follow-status managers. Each navigation and follow action also sends an
 * analytics event that carries recommendId.
 */
package zjol.com.cn.topic.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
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
import com.selrovel.core.utils.UIExtKt
import com.selrovel.core.utils.ZBToast

import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicDoubleColumnRecommendUserItemHolderBinding

/**
 * 双列推荐用户
 */
class DoubleColumnRecommendUserItemHolder(mParent: ViewGroup,private val recommendId:Long) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleTopicDoubleColumnRecommendUserItemHolderBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ), View.OnClickListener {
    /**
     * Bound to the itemView inflated in the superclass constructor, so these views are the ones
     * the list displays.
     */
    private var binding = ModuleTopicDoubleColumnRecommendUserItemHolderBinding.bind(itemView)
    init {
        // The follow button listener is set once per holder, while the root listener is set again
        // on every bind.
        binding.ivFollowStatus.setOnClickListener(this)
    }

    override fun bindView() {
        // Every step below dereferences mData, so binding stops here when it is null.
        if (mData == null) return
        GlideApp.l(binding.ivAvatar).i(mData.image_url).l(
            AppGlideOptions.e(
                UIExtKt.i(R.dimen.dp_0_5, itemView.context),
                ContextCompat.getColor(itemView.context, R.color.color_ececec)
            )
        ).y1(binding.ivAvatar)
        binding.tvName.text = mData.nick_name

        //头像边框
        val avatarBorder = PersonalConfigTaskManager.getInstance().getAvatarBorder(mData.image_url)
        // Both branches set visibility because a recycled holder may still show the previous
        // item's border; GONE also frees the border's layout space.
        if (!TextUtils.isEmpty(avatarBorder)) {
            binding.ivAvatarBorder.visibility = View.VISIBLE
            GlideApp.with(binding.ivAvatarBorder).load(avatarBorder).into(binding.ivAvatarBorder)
        } else {
            binding.ivAvatarBorder.visibility = View.GONE
        }

        //认证
        val certIcon = UserBiz.get().getCertIcon(mData.cert_type, mData.quality_type)
        // A returned resource id of 0 is treated as "no certification icon".
        if (certIcon != 0) {
            binding.ivCert.visibility = View.VISIBLE
            binding.ivCert.setImageResource(certIcon)
        } else {
            binding.ivCert.visibility = View.GONE
        }
        //官方认证
        binding.ivOfficialCert.visibility =
            if (mData.cert_type != 2 && mData.official_cert_status == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        //勋章
        val firstMediaUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(mData.image_url)
        if (!TextUtils.isEmpty(firstMediaUrl)) {
            binding.ivMedal.visibility = View.VISIBLE
            GlideApp.with(binding.ivMedal).load(firstMediaUrl).into(binding.ivMedal)
        } else {
            binding.ivMedal.visibility = View.GONE
        }
        // This must run after the two visibilities above are set, because it reads them. The
        // container shows if either child is visible. ivCert is not considered here.
        binding.clCert.visibility = if (binding.ivOfficialCert.visibility == View.VISIBLE || binding.ivMedal.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        //关注按钮
        setFollowStatus()
        // Root clicks are routed to onClick, which sends them to goUserPage.
        binding.root.setOnClickListener(this)


    }

    override fun onClick(v: View?) {
        // Clicks are ignored when ClickTracker.c() returns true or before any data is bound.
        if (ClickTracker.c() || mData == null) return

        if (v == binding.ivFollowStatus) {
            // Type 3 always goes to followTopic, which toggles on its own. For other types, status
            // 0 follows, and any other value (1 or 2) unfollows.
            if (mData.type != 3) {
                if (mData.follow_status == 0) {
                    followUser()
                } else {
                    unfollowUser()
                }
            } else {
                followTopic()
            }
        } else if (v == binding.root) {
            goUserPage()
        }
    }

    private fun goUserPage() {
        // Navigation uses author_url as given. setFollowStatus hides the follow button when
        // author_url is empty.
        Nav.with(itemView.context).to(mData.author_url)
        // The same builder chain with recommendId is repeated for every event in this holder.
        val builder=Analytics.AnalyticsExtBuilder().B(recommendId).O(0).f()
        Analytics.c("700074", "", false)
            .o("点击进入个人主页")//操作类型
            .g("用户推荐位")
            .e(mData.account_id)//账号ID
            .f(mData.getNick_name())//昵称
            .m(builder)
            .h()
            .d()
    }

    private fun setFollowStatus() {
        binding.apply {
            // && binds tighter than ||, so the button hides for the logged-in user's own account
            // or for any item with an empty author_url. For example, another user with an empty
            // author_url is hidden.
            if (UserBiz.get().isLoginUser && mData.account_id == UserBiz.get().accountID || TextUtils.isEmpty(
                    mData.author_url
                )
            ) {
                ivFollowStatus.visibility = View.GONE
            } else {
                ivFollowStatus.visibility = View.VISIBLE
                // Status 1 and status 2 both mark the button selected and differ only in image.
                // Every other value, including 0, shows the add-follow image, unselected.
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
        }
    }

    /**
     * Redraws the given holder's follow button through setFollowStatus. Every caller passes this
     * same holder.
     */
    private fun refreshFollowStatus(holder: DoubleColumnRecommendUserItemHolder) {
        getBinding(holder).let {
            holder.setFollowStatus()
        }


    }
    private fun getBinding(holder: DoubleColumnRecommendUserItemHolder): ModuleTopicDoubleColumnRecommendUserItemHolderBinding {
        return holder.binding
    }

    /**
     * exe receives account_id and whether the current status is 0, so the request direction is
     * decided by the status before the call.
     */
    private fun followTopic() {
        FollowTopicTask(object :
            APIExpandCallBack<Void>() {
            override fun onError(errCode: Int, errMsg: String) {
                // Error 56100 is handled as a success into the followed state: status becomes 1
                // and other pages are notified true, with no toast. Any other error only shows
                // errMsg.
                if (errCode == 56100) {
                    mData.follow_status = 1
                    refreshFollowStatus(this@DoubleColumnRecommendUserItemHolder)
                    /**
                     * 通知其他页面刷新状态
                     */
                    LocalTopicFollowStatusManager.getInstance().notifyTopicFollowStatusChanged(mData.account_id, true)
                } else {
                    ZBToast.showShortTextToast(itemView.context, errMsg)
                }

            }

            override fun onSuccess(data: Void?) {
                // Toggles locally instead of reading a server value: 0 becomes 1, and any other
                // value becomes 0. The toast text and the broadcast flag then follow the new
                // value.
                mData.follow_status =
                    if (mData.follow_status == 0) 1 else 0
                refreshFollowStatus(this@DoubleColumnRecommendUserItemHolder)
                ZBToast.showShortTextToast(
                    getBinding(this@DoubleColumnRecommendUserItemHolder).root.context,
                    itemView.context.getString(
                        if (mData.follow_status == 1) R.string.module_biz_follow_success else R.string.module_biz_unfollow_success
                    )
                )
                /**
                 * 通知其他页面刷新状态
                 */
                LocalTopicFollowStatusManager.getInstance().notifyTopicFollowStatusChanged(mData.account_id, mData.follow_status == 1)
            }
        }).exe(mData.account_id, mData.follow_status == 0)
        // The label is picked from follow_status as it reads at this point in followTopic.
        val builder=Analytics.AnalyticsExtBuilder().B(recommendId).O(0).f()
        Analytics.c("A0014", "", false)
            .o(if (mData.follow_status==0) "点击关注" else "点击取消关注")//操作类型
            .g("用户推荐位")
            .f(mData.nick_name)//昵称
            .e(mData.account_id)
            .m(builder)
            .h()
            .d()
    }


    private fun followUser() {
        UserFollowTask(object :
            APIExpandCallBack<UserFollowResponse>() {
            override fun onError(errCode: Int, errMsg: String) {
                // Each callback returns early when UIExtKt.l(itemView) is false, leaving mData and
                // the views unchanged.
                if (!UIExtKt.l(itemView)) return
                // Error 53000 resets the local status to 0 and broadcasts 0 so other pages match.
                // Other errors only show errMsg.
                if (errCode == 53000) {
                    mData.follow_status = 0
                    refreshFollowStatus(this@DoubleColumnRecommendUserItemHolder)
                    /**
                     * 通知其他页面刷新状态
                     */
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(mData.account_id, 0)
                } else {
                    ZBToast.showShortTextToast(
                        getBinding(this@DoubleColumnRecommendUserItemHolder).root.context,
                        errMsg
                    )
                }
            }

            override fun onSuccess(data: UserFollowResponse?) {
                if (!UIExtKt.l(itemView)) return
                // With a null response nothing changes and no toast is shown.
                if (data != null) {
                    // The new status comes from the server, so it may be 1 or 2 (mutual), and
                    // setFollowStatus picks the matching image.
                    mData.follow_status = data.follow_status
                    refreshFollowStatus(this@DoubleColumnRecommendUserItemHolder)
                    // The generic success toast shows only when showScoreToast returns false, so
                    // the two toasts never both appear.
                    if (!ScoreUtils.showScoreToast(
                            getBinding(this@DoubleColumnRecommendUserItemHolder).root.context,
                            data.score_notify
                        )
                    ) {
                        ZBToast.showShortTextToast(
                            getBinding(this@DoubleColumnRecommendUserItemHolder).root.context,
                            getBinding(this@DoubleColumnRecommendUserItemHolder).root.context.getString(
                                R.string.module_biz_follow_success
                            )
                        )
                    }
                    /**
                     * 通知其他页面刷新状态
                     */
                    LocalUserFollowStatusManager.getInstance()
                        .notifyFollowStatusChanged(mData.account_id, data.follow_status)
                }
            }
        }).exe(mData.account_id)

        // The label is always the follow label, because onClick reaches followUser only when
        // follow_status is 0.
        val builder=Analytics.AnalyticsExtBuilder().B(recommendId).O(0).f()
        Analytics.c("A0014", "", false)
            .o("点击关注")//操作类型
            .g("用户推荐位")
            .f(mData.nick_name)//昵称
            .e(mData.account_id)//账号ID
            .m(builder)
            .h()
            .d()


    }

    /**
     * 取消关注用户
     */
    private fun unfollowUser() {
        // On error only errMsg is shown. The status and the button stay as they were.
        UserUnFollowTask(object :  APIExpandCallBack<UserFollowResponse>() {
            override fun onError(errCode: Int, errMsg: String) {
                if (!UIExtKt.l(itemView)) return
                ZBToast.showShortTextToast(itemView.context, errMsg)
            }

            override fun onSuccess(data: UserFollowResponse?) {
                if (!UIExtKt.l(itemView)) return
                if (data != null) {
                    // The status comes from the response rather than being set to 0 locally, and
                    // other pages receive that same value.
                    mData.follow_status = data.follow_status
                    refreshFollowStatus(this@DoubleColumnRecommendUserItemHolder)
                    ZBToast.showShortTextToast(itemView.context, itemView.context.getString(R.string.module_biz_unfollow_success))
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(mData.account_id, data.follow_status)
                }
            }
        }).exe(mData.account_id)

        // The label is always the unfollow label, matching the branch in onClick that leads here.
        val builder=Analytics.AnalyticsExtBuilder().B(recommendId).O(0).f()
        Analytics.c("A0014", "", false)
            .o("点击取消关注")//操作类型
            .g("用户推荐位")
            .f(mData.nick_name)//昵称
            .e(mData.account_id)//账号ID
            .m(builder)
            .h()
            .d()
    }
}
