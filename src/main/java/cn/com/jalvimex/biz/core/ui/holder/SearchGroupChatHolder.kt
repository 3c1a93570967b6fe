/*
 * Binds a GroupInfo search result to a row with the group avatar and the group name. Every
 * character of the name that occurs anywhere in the item's keyword is colored with color_main.
 * Avatar loading goes through centerCropNullable, which is given the default group avatar drawable
 * for both of its drawable arguments. Without a keyword or a name, the plain name is shown.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutSearchGroupChatItemBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import java.util.regex.Pattern

class SearchGroupChatHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<GroupInfo>(
        ModuleBizLayoutSearchGroupChatItemBinding.inflate(LayoutInflater.from(mParent.context),
            mParent,
            false)
            .root
    ) {
    private var mBinding: ModuleBizLayoutSearchGroupChatItemBinding =
        ModuleBizLayoutSearchGroupChatItemBinding.bind(itemView)

    override fun bindView() {
        if (mData == null)
            return
        GlideApp.with(mBinding.moduleBizIvGroupAvatar)
            .load(mData.faceUrl)
            .apply(
                AppGlideOptions.centerCropNullable(
                    R.mipmap.module_core_ic_group_avatar,
                    R.mipmap.module_core_ic_group_avatar
                )
            )
            .into(mBinding.moduleBizIvGroupAvatar)
        if (!mData.keyword.isNullOrEmpty() && !mData.groupName.isNullOrEmpty()) {
            var spannableBuilder = SpannableStringBuilder(mData.groupName)
            // Highlight every single character of the keyword, case-insensitively
            val keywordPattern = mData.keyword.map { Pattern.quote(it.toString()) }.joinToString("|")
            // Pattern.quote keeps regex characters such as . or + literal; e.g. keyword ab and
            // name Cab Lab build an alternation of a and b that matches indices 1, 2, 5 and 6,
            // each colored singly.
            val matcher = Pattern.compile(keywordPattern, Pattern.CASE_INSENSITIVE).matcher(mData.groupName)
            // CASE_INSENSITIVE on its own folds only ASCII letters, so other letters match only in
            // their exact case.
            while (matcher.find()) {
                spannableBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            mBinding.root.context,
                            R.color.color_main
                        )
                    ),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            mBinding.moduleBizTvGroupName.text = spannableBuilder
        } else {
            mBinding.moduleBizTvGroupName.text = mData.groupName
        }
    }
}
