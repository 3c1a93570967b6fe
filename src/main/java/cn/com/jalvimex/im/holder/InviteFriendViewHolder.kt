/*
 * Binds one friend row in the invite-to-group list. Friends already in the group or already
 * invited are drawn dimmed: masked avatar, half-transparent checked box and a status label. Other
 * friends get a normal avatar and a checkbox that follows isSelected. The nickname is then tinted,
 * with every occurrence of any keyword character highlighted regardless of case.
 */
package cn.com.jalvimex.im.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImItemInviteFriendBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import java.util.regex.Pattern

/**
 * 邀请入群的好友列表视图处理
 */
class InviteFriendViewHolder(parent: ViewGroup) : BaseRecyclerViewHolder<UserInfoBean>(
    ModuleImItemInviteFriendBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    val binding = ModuleImItemInviteFriendBinding.bind(itemView)
    override fun bindView() {
        mData ?: return
        // Both colors are chosen in the branch below and applied to the nickname after it.
        val nicknameColor: Int
        val highLightColor: Int
        if (mData.isGroup_member || mData.isShared) {
            // 已经入群或已邀请的好友不能再选择，需要置灰
            GlideApp.with(binding.moduleImIvFriendAvatar)
                .load(mData.image_url)
                .apply(
                    AppGlideOptions.circleWithMask(
                        ContextCompat.getColor(
                            binding.moduleImIvFriendAvatar.context,
                            R.color.color_p50ffffff
                        )
                    )
                )
                .into(binding.moduleImIvFriendAvatar)
            binding.moduleImIvInviteSelector.setImageResource(R.drawable.check_box_selected)
            binding.moduleImIvInviteSelector.alpha = 0.5f
            nicknameColor = ContextCompat.getColor(itemView.context, R.color.color_p50333333)
            highLightColor = ContextCompat.getColor(itemView.context, R.color.color_p50main)
            binding.moduleImTvFriendStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_p50main))
            // Membership wins over invitation: a friend flagged both ways shows the joined label.
            if (mData.isGroup_member) {
                binding.moduleImTvFriendStatus.text = "已入群"
            } else {
                binding.moduleImTvFriendStatus.text = "已邀请"
            }
        } else {
            GlideApp.with(binding.moduleImIvFriendAvatar)
                .load(mData.image_url)
                .apply(AppGlideOptions.defaultAvatar())
                .into(binding.moduleImIvFriendAvatar)
            nicknameColor = ContextCompat.getColor(itemView.context, R.color.color_333333)
            highLightColor = ContextCompat.getColor(itemView.context, R.color.color_main)
            // Alpha is restored here because a recycled row may still carry the dimmed value.
            binding.moduleImIvInviteSelector.alpha = 1f
            if (mData.isSelected) {
                binding.moduleImIvInviteSelector.setImageResource(R.drawable.check_box_selected)
            } else {
                binding.moduleImIvInviteSelector.setImageResource(R.drawable.check_box_unselected)
            }
            // Clearing the label keeps a recycled row from showing the previous friend's status.
            binding.moduleImTvFriendStatus.text = null
        }
        binding.moduleImTvFriendNickname.setTextColor(nicknameColor)
        // 昵称中高亮关键字
        if (mData.keyword.isNullOrEmpty() || mData.nick_name.isNullOrEmpty()) {
            // Setting plain text here also drops highlight spans left from an earlier bind.
            binding.moduleImTvFriendNickname.text = mData.nick_name
        } else {
            val spannableString = SpannableStringBuilder(mData.nick_name)
            // Each keyword character is quoted on its own and joined with "|". Characters are
            // matched one by one, not as a whole word, and regex symbols such as "." stay literal.
            // Example: keyword "ab" in nickname "Abba" highlights all four letters.
            val pattern = Pattern.compile(mData.keyword!!.map { Pattern.quote(it.toString()) }
                .joinToString("|"), Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(mData.nick_name)
            // Spans go on the builder's copy of the same nickname, so the match offsets line up
            // with it.
            while (matcher.find()) {
                spannableString.setSpan(
                    ForegroundColorSpan(highLightColor),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.moduleImTvFriendNickname.text = spannableString
        }
    }
}
