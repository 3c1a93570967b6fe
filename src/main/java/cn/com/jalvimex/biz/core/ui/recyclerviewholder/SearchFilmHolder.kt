/*
 * Binds an ArticleBean search hit to a film card. The cover comes from media.list_pic_h. The title
 * text is media.title, with the ranges from highlight_fields.list_title coloured color_main.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutSearchFilmItemBinding
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.i

class SearchFilmHolder(mParent: ViewGroup): BaseRecyclerViewHolder<ArticleBean>(
    ModuleBizLayoutSearchFilmItemBinding.inflate(LayoutInflater.from(mParent.context), mParent, false)
        .root) {
    private val mBinding = ModuleBizLayoutSearchFilmItemBinding.bind(itemView)

    override fun bindView() {
        // Returning on null leaves the recycled views showing whatever they were last bound to.
        if (data == null) return

        GlideApp.l(mBinding.moduleBizIvCover)
            .i(data.media?.list_pic_h)
            .l(AppGlideOptions.v(R.dimen.dp_6.i(itemView.context)))
            .y1(mBinding.moduleBizIvCover)

        // Colouring needs both a title and a highlight list. If either is null or empty, the title
        // is shown as-is, which may be null text.
        if (data.media?.title.isNullOrEmpty() || data.highlight_fields?.list_title.isNullOrEmpty()) {
            mBinding.moduleBizTvTitle.text = data.media?.title
            return
        }

        val spannableStringBuilder = SpannableStringBuilder(data.media?.title)
        // A range is used only if start >= 0, end fits in the title, and the title at start begins
        // with content; the match is case-sensitive. For example, with title "Star Wars" (length
        // 9), {start 5, end 9, content "Wars"} is coloured, while content "wars" is skipped.
        data.highlight_fields?.list_title?.forEach { item ->
            if (item.start >= 0 && item.end <= spannableStringBuilder.length && (spannableStringBuilder.startsWith(
                    item.content, item.start
                ))
            ) {
                // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the range does
                // not pick up the colour.
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(
                        itemView.context.getColor(
                            R.color.color_main
                        )
                    ), item.start, item.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        mBinding.moduleBizTvTitle.text = spannableStringBuilder
    }
}
