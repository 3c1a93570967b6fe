/*
 * Binds one circle recommendation row: a logo with rounded corners and a name whose search matches
 * are highlighted. bindView loads the logo and then calls bindHighlightName. bindHighlightName
 * reads mData without a null check, so it relies on bindView having already returned early when
 * mData is null.
 */
package zjol.com.cn.list.search.holder

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.HighLightBean
import cn.com.jalvimex.biz.core.utils.NewsUtils

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.UIUtils

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListSearchItemTideCircleRecommendBinding
import zjol.com.cn.list.widget.HighLightSpan

class SearchRecommendTideCircleItemHolder(val parent: ViewGroup) : BaseRecyclerViewHolder<CircleData>(ModuleListSearchItemTideCircleRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    var binding: ModuleListSearchItemTideCircleRecommendBinding =
            ModuleListSearchItemTideCircleRecommendBinding.bind(itemView)

    private fun bindHighlightName() {
        // An empty name, or a name with no highlight ranges, is shown as plain text.
        if (TextUtils.isEmpty(mData.name) || mData.highlight_fields?.name.isNullOrEmpty()) {
            binding.tvName.text = mData.name
            return
        }
        val highlightResultSpan = SpannableString(mData.name)
        mData.highlight_fields?.name?.forEach { highLightBean: HighLightBean ->
            if (NewsUtils.isHighLightValid(highLightBean, mData.name)) {
                highlightResultSpan.setSpan(HighLightSpan(R.color.color_40a7ff, itemView.context), highLightBean.start, highLightBean.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        binding.tvName.text = highlightResultSpan
    }


    override fun bindView() {
        if (mData == null) {
            return
        }

        // The corner radius is the dp_4 dimension converted to pixels for this context.
        GlideApp.with(binding.ivLogo).load(mData!!.logo_url)
                .apply(AppGlideOptions.roundedCornersDefaults(UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_4))).into(binding.ivLogo)
        bindHighlightName()

    }
}
