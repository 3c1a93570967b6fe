/*
 * Binds a GroupInfo search hit to a row with the group avatar and name. Every character of the
 * search keyword is highlighted in the name, whether or not the full keyword appears.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder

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

class SearchGroupChatHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<GroupInfo>(
    ModuleBizLayoutSearchGroupChatItemBinding.inflate(
        LayoutInflater.from(
            mParent.context
        ), mParent, false
    ).root
) {
    private val mBinding = ModuleBizLayoutSearchGroupChatItemBinding.bind(itemView)

    override fun bindView() {
        // With null data nothing is rebound, so the recycled row keeps its previous avatar and
        // name.
        if (data == null) return
        GlideApp.l(mBinding.moduleBizIvGroupAvatar).i(data.faceUrl)
            .l(AppGlideOptions.o(R.mipmap.module_core_ic_group_avatar, R.mipmap.module_core_ic_group_avatar))
            .y1(mBinding.moduleBizIvGroupAvatar)

        val keyword = data.keyword
        // Without a keyword or a name there is nothing to match, so the name is shown as-is.
        if (keyword.isNullOrEmpty() || data.groupName.isNullOrEmpty()) {
            mBinding.moduleBizTvGroupName.text = data.groupName
        } else {
            // Each keyword character is wrapped with Pattern.quote before the characters are
            // joined with "|". Characters such as "." or "(" therefore match literally rather than
            // as regex syntax.
            val ss = SpannableStringBuilder(data.groupName)
            // Highlight every occurrence of any single keyword character, ignoring case
            val p = Pattern.compile(keyword.map { keyword -> Pattern.quote(keyword.toString()) }.joinToString(separator = "|"),
                    Pattern.CASE_INSENSITIVE).matcher(data.groupName)
            // Every match is one character long. For example, keyword "ab" against "Abba" gives
            // spans at 0-1, 1-2, 2-3 and 3-4, because matching ignores case.
            while (p.find()) {
                ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(mBinding.root.context, R.color.color_main)), p.start(), p.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
            mBinding.moduleBizTvGroupName.text = ss
        }
    }

}
