/*
 * Binds an ArticleBean search result to a row with a rounded cover image from media.list_pic_h.
 * The title's highlight ranges from highlight_fields.list_title are colored with color_main.
 * Highlighting is applied only when both the title and the range list are non-empty; otherwise the
 * plain title is shown.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutSearchFilmItemBinding
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize

class SearchFilmHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(
        ModuleBizLayoutSearchFilmItemBinding.inflate(LayoutInflater.from(mParent.context),
            mParent,
            false)
            .root
    ) {

    private var mBinding: ModuleBizLayoutSearchFilmItemBinding =
        ModuleBizLayoutSearchFilmItemBinding.bind(itemView)

    override fun bindView() {
        if (mData == null)
            return
        GlideApp.with(mBinding.moduleBizIvCover)
            .load(mData.media?.list_pic_h)
            .apply(AppGlideOptions
                .roundedCornersDefaults(R.dimen.dp_6.getDimenPixelSize(this.itemView.context)))
            .into(mBinding.moduleBizIvCover)
        if (!mData.media?.title.isNullOrEmpty()
            && !mData.highlight_fields?.list_title.isNullOrEmpty()) {
            var mSpannableBuilder = SpannableStringBuilder(mData.media?.title)
            mData.highlight_fields?.list_title?.forEach {
                // setSpan throws when a range falls outside the text or start exceeds end, so only
                // ranges accepted by NewsUtils.isHighLightValid are colored; e.g. title Hello
                // World with start 0 and end 5 colors Hello.
                if (NewsUtils.isHighLightValid(it, mData.media?.title))
                    mSpannableBuilder.setSpan(ForegroundColorSpan(itemView.context.getColor(R.color.color_main)),
                        it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            mBinding.moduleBizTvTitle.text = mSpannableBuilder
        } else {
            mBinding.moduleBizTvTitle.text = mData.media?.title
        }
    }
}
