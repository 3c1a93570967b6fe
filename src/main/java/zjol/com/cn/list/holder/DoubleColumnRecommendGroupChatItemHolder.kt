/*
 * Binds one recommended group chat cell and, on tap, leads the user into a join-group dialog. A
 * signed-in user gets the dialog at once. Otherwise the tap starts a login flow, then an IM login
 * if the IM SDK is not yet logged in, and only a successful chain shows the dialog. Every tap that
 * passes the fast-click check also reports an analytics event carrying the group's im_id, whatever
 * the login result. The dialog is added as a fragment on the host FragmentActivity.
 */
package zjol.com.cn.list.holder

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

import zjol.com.cn.list.databinding.ModuleListItemDoubleColumnRecommendGroupChatItemBinding

class DoubleColumnRecommendGroupChatItemHolder(
    private val mParent: ViewGroup
) :
    BaseRecyclerViewHolder<CircleGroupBean>(
        ModuleListItemDoubleColumnRecommendGroupChatItemBinding.inflate(
            LayoutInflater.from(
                mParent.context
            ), mParent, false
        ).root
    ), View.OnClickListener {
    private var binding: ModuleListItemDoubleColumnRecommendGroupChatItemBinding =
        ModuleListItemDoubleColumnRecommendGroupChatItemBinding.bind(itemView)

    override fun bindView() {
        if (mData == null) return

        GlideApp.with(binding.ivGroupChatAvatar)
            .load(mData.logo_url)
            .apply(
                AppGlideOptions.centerCropNullable(
                    R.mipmap.module_core_ic_group_avatar,
                    R.mipmap.module_core_ic_group_avatar
                )
            )
            .into(binding.ivGroupChatAvatar)
        binding.tvGroupChatName.text = mData.group_name
        // The member count shows in full-width parentheses, so 12 becomes （12）; zero or less hides
        // the view.
        if (mData.member_count > 0) {
            binding.tvGroupChatMemberCount.visibility = View.VISIBLE
            binding.tvGroupChatMemberCount.text = "（${mData.member_count}）"
        } else {
            binding.tvGroupChatMemberCount.visibility = View.GONE
        }
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            binding.root -> {
                if (UserBiz.get().isLoginUser) {
                    showJoinGroupDialog(data)
                } else {
                    // Login state is checked again when the callback runs; if the user is still
                    // not logged in, nothing further happens.
                    LoginHelper.get().loginForResult(itemView.context) {
                        if (UserBiz.get().isLoginUser) {
                            if (TUIUtils.isUserLogin()) {
                                showJoinGroupDialog(data)
                            } else {
                                TUIUtils.loginIM(itemView.context, object : V2TIMCallback {
                                    override fun onSuccess() {
                                        showJoinGroupDialog(data)
                                    }

                                    // An IM login failure shows the SDK error, converted to
                                    // readable text, as a short toast instead of the dialog.
                                    override fun onError(code: Int, desc: String?) {
                                        ZBToast.showShortTextToast(
                                            itemView.context,
                                            ErrorMessageConverter.convertIMError(code, desc)
                                        )
                                    }
                                })
                            }
                        }
                    }
                }

                // Sits after the login branch, so the event is reported on every accepted tap,
                // even when the dialog never appears.
                Analytics.createBuilderWithPageAndTrack("780001", "")
                    .eventName("点击群聊推荐")
                    .ext(Analytics.AnalyticsExtBuilder().groupId(data.im_id).build())
                    .build().report()
            }
        }
    }

    private fun showJoinGroupDialog(data: CircleGroupBean?) {
        // Without a non-empty im_id there is no group to join, so no dialog is opened.
        if (data?.im_id.isNullOrEmpty()) {
            return
        }

        val ctx = mParent.context
        // Only a FragmentActivity context can host the dialog; with any other context the tap does
        // nothing here.
        val hostActivity = if (ctx is FragmentActivity) ctx else null
        hostActivity?.supportFragmentManager?.beginTransaction()?.let {
            // The fragment is tagged with its simple class name. commitAllowingStateLoss lets the
            // add go through even after the activity has saved its state, but then the dialog may
            // not be restored.
            it.add(
                JoinGroupDialogFragment.newInstance(data!!.im_id!!),
                JoinGroupDialogFragment::class.java.simpleName
            )?.commitAllowingStateLoss()
        }
    }
}
