/*
 * Binds one recommended-user row: a circular avatar, a certification icon, an
 * official-certification badge, and the nickname with the keyword's characters coloured. The icon
 * and the badge are set to VISIBLE or GONE on every bind, so a recycled row does not keep the
 * previous user's state.
 */
package zjol.com.cn.list.search.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

import java.util.regex.Pattern

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListSearchItemUserRecommendBinding

class SearchRecommendUserItemHolder(val parent: ViewGroup) : BaseRecyclerViewHolder<UserInfoBean>(ModuleListSearchItemUserRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    var binding: ModuleListSearchItemUserRecommendBinding =
            ModuleListSearchItemUserRecommendBinding.bind(itemView)

    override fun bindView() {
        if (mData == null) {
            return
        }
        GlideApp.with(binding.iv).load(mData.image_url).apply(AppGlideOptions.circleWithBorderDefault(itemView.context)).into(binding.iv)
        // getCertIcon returns a resource id, and a zero id means there is no icon, so the icon
        // view is hidden.
        val icon = UserBiz.get().getCertIcon(mData.cert_type, mData.quality_type)
        if (icon != 0) {
            binding.ivCert.visibility = View.VISIBLE
            binding.ivCert.setImageResource(icon)
        } else {
            binding.ivCert.visibility = View.GONE
        }
        // The official badge is shown only when official_cert_status is 1 and cert_type is
        // anything other than 2.
        if (mData.cert_type != 2 && mData.official_cert_status == 1) {
            binding.moduleListOfficialCert.visibility = View.VISIBLE
        } else {
            binding.moduleListOfficialCert.visibility = View.GONE
        }
        val keyword = mData.keyword
        // Without a keyword or without a nickname, the nickname is shown as is, so the else-if
        // branch below is reached only when both are present.
        if (keyword.isNullOrEmpty() || mData.nick_name.isNullOrEmpty()) {
            binding.tvTitle.text = mData.nick_name

        } else if (!mData.nick_name.isNullOrEmpty()) {
            val highlightResultSpan = SpannableStringBuilder(mData.nick_name)
            // Matches any single character of the keyword, ignoring case
            val pattern = keyword.mapIndexed { index, char ->
                Pattern.quote(char.toString())
            }.joinToString("|").toPattern(Pattern.CASE_INSENSITIVE)
            // Each keyword character is quoted and the pieces are joined with "|". For keyword
            // "Ab" this matches a or b in any case, so in the nickname "bob" characters 0 and 2
            // are coloured even though "Ab" never appears as a whole.
            val matcher = pattern.matcher(mData.nick_name!!)
            while (matcher.find()) {
                // Each match gets its own new span coloured with color_40a7ff, because a span
                // object cannot be attached at two ranges.
                highlightResultSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.color_40a7ff)), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvTitle.text = highlightResultSpan
        }
    }
}
