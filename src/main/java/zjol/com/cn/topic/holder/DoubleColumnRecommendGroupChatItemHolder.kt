/*
 * Binds one recommended group-chat row and, on tap, opens a join-group dialog for its im_id. A
 * logged-in user gets the dialog at once. Otherwise loginForResult runs first; once the user is
 * logged in, the IM session is checked and, if needed, logged in through TUIUtils before the
 * dialog opens. Every root tap outside the double-click window also sends an analytics event
 * carrying the group's im_id.
 */
package zjol.com.cn.topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import cn.com.jalvimex.biz.core.model.CircleGroupBean
import cn.com.jalvimex.biz.core.ui.dialog.JoinGroupDialogFragment
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.qcloud.R
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast

import zjol.com.cn.topic.databinding.ModuleTopicDoubleColumnRecommendGroupChatItemHolderBinding

/**
 * 双列布局-推荐群聊ViewHolder
 */
class DoubleColumnRecommendGroupChatItemHolder(
    mParent: ViewGroup
) : BaseRecyclerViewHolder<CircleGroupBean>(
    ModuleTopicDoubleColumnRecommendGroupChatItemHolderBinding.inflate(
        LayoutInflater.from(mParent.context),
        mParent,
        false
    ).root
), View.OnClickListener {

    /**
     * 宿主 ViewGroup 引用
     */
    private val parent = mParent
    private var binding =
        ModuleTopicDoubleColumnRecommendGroupChatItemHolderBinding.bind(itemView)

    override fun bindView() {
        if (mData == null) return

        // Glide shows the default group avatar both while loading and when logo_url fails.
        GlideApp.with(binding.ivGroupChatAvatar)
            .load(mData.logo_url).apply(AppGlideOptions.placeholderErrorOf(R.mipmap.module_core_ic_group_avatar, R.mipmap.module_core_ic_group_avatar)).into(binding.ivGroupChatAvatar)
        binding.tvGroupChatName.text = mData.group_name

        if (mData.member_count > 0) {
            binding.tvGroupChatMemberCount.visibility = View.VISIBLE
            // The count is wrapped in full-width parentheses and shown only when it is above zero.
            binding.tvGroupChatMemberCount.text = "（" + mData.member_count + "）"
        } else {
            binding.tvGroupChatMemberCount.visibility = View.GONE
        }

        binding.root.setOnClickListener(this)
    }

    /**
     * 弹出加入群聊弹窗
     */
    private fun showJoinDialog(bean: CircleGroupBean?) {
        // An item without an im_id, or a context that is not a FragmentActivity, opens nothing.
        // The dialog is added under its class's simple name and committed allowing state loss, so
        // the commit goes ahead even after the activity has saved its state.
        if (!bean?.im_id.isNullOrEmpty()) {
            val activity = parent.context as? FragmentActivity
            if (activity != null) {
                val fragment = activity.supportFragmentManager?.beginTransaction()?.add(
                    JoinGroupDialogFragment.newInstance(bean!!.im_id!!),
                    JoinGroupDialogFragment::class.java.simpleName
                )
                fragment?.commitAllowingStateLoss()
            }
        }
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isDoubleClick()) {
            return
        }

        if (v == binding.root) {
            // The analytics call after this if/else runs as soon as the branch returns, so the
            // event is sent on every root tap whether or not the dialog later opens.
            if (UserBiz.get().isLoginUser) {
                showJoinDialog(data)
            } else {
                // data is read when this callback runs, so the dialog uses whatever item the
                // holder holds at that time. If the user is still not logged in, nothing happens.
                LoginHelper.get().loginForResult(itemView.context) {
                    if (UserBiz.get().isLoginUser) {
                        if (TUIUtils.isUserLogin()) {
                            showJoinDialog(data)
                        } else {
                            TUIUtils.loginIM(itemView.context, object : V2TIMCallback {
                                // An IM login failure shows the converted error as a toast and
                                // opens no dialog.
                                override fun onError(code: Int, desc: String?) {
                                    ZBToast.show(
                                        itemView.context,
                                        ErrorMessageConverter.convertIMError(code, desc)
                                    )
                                }

                                override fun onSuccess() {
                                    showJoinDialog(data)
                                }
                            })
                        }
                    }
                }
            }

            // 埋点
            Analytics.create(
                "780001",
                ""
            ).setActionName("点击群聊推荐")
                .setExtra(
                    Analytics.AnalyticsExtBuilder()
                        .setObjectId(getData().im_id)
                        .build()
                )
                .build().send()
        }
    }
}
