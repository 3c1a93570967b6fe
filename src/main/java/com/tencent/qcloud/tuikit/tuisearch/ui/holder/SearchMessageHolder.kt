/*
 * Binds one search-result message row: avatar, title, time, and the message text with every
 * case-insensitive keyword occurrence colored. When the first match sits far into the text, the
 * text is trimmed so that match stays near the start.
 */
package com.tencent.qcloud.tuikit.tuisearch.ui.holder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.R
import com.obribex.adapter.BaseRecyclerViewHolder
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import com.tencent.qcloud.tuikit.tuisearch.databinding.ModuleTuisearchItemMessageBinding
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.DateUtils
import java.util.regex.Pattern

/**
 * @Description 搜索中心消息holder
 */
class SearchMessageHolder(parent: ViewGroup) : BaseRecyclerViewHolder<SearchDataBean>(ModuleTuisearchItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    private var mBinding: ModuleTuisearchItemMessageBinding = ModuleTuisearchItemMessageBinding.bind(itemView)

    override fun bindView() {
        // 加载头像
        GlideApp.with(mBinding.ivAvatar).load(mData.iconPath).apply(AppGlideOptions.defaultAvatar()).into(mBinding.ivAvatar)
        // 标题
        mBinding.tvNickname.text = mData.title
        // 时间
        mBinding.tvTime.text = DateUtils.formatDateByYear(mData.messageTime * 1000, DateUtils.dateTimePattern, DateUtils.shortDateTimePattern)
        // 关键字设置
        var message: CharSequence? = null
        if (!mData.keyword.isNullOrEmpty() && !mData.subTitle.isNullOrEmpty()) {
            // Collapses line breaks into single spaces before matching, so span offsets index the
            // same string that is displayed.
            val content = mData.subTitle.replace("[\\r\\n]+".toRegex(), " ")
            val builder: SpannableStringBuilder = SpannableStringBuilder(content)
            message = builder
            // Pattern.quote makes the keyword literal, so characters such as '.' or '*' match only
            // themselves.
            var matcher = Pattern.compile(Pattern.quote(mData.keyword), Pattern.CASE_INSENSITIVE).matcher(content)
            // firstMatchStart holds the start of the first match, or -1 when nothing matches.
            var firstMatchStart = -1
            while (matcher.find()) {
                val start = matcher.start()
                val end: Int = matcher.end()
                if (firstMatchStart < 0) firstMatchStart = start
                builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(mBinding.root.context, R.color.color_131415)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // If the first match starts after index 10, keeps 10 characters before it behind an
            // ellipsis; a match at 25 keeps the text from index 15 on. The colored spans survive
            // because a SpannableStringBuilder's subSequence copies them.
            if (firstMatchStart > 10) {
                message = SpannableStringBuilder("...").append(builder.subSequence(firstMatchStart - 10, builder.length))
            } else if (firstMatchStart < 0) {
                message = mData.subTitle
            }
        }
        mBinding.tvMessage.text = message ?: mData.subTitle
    }
}
