/*
 * Shows a recommendation item as an image with a title and an optional reason over it, plus a
 * background strip that fades from transparent at the top to the item's bg_color at the bottom.
 * The layout is inflated for the superclass constructor and then bound again from itemView to get
 * typed view access, and bindView fills every view from mData each time it runs.
 */
package zjol.com.cn.list.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CommonRecommendBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListRecommendCommonTextOnImageItemBinding

class RecommendCommonTextOnImageItemHolder(var parent: ViewGroup) :
    BaseRecyclerViewHolder<CommonRecommendBean>(
        ModuleListRecommendCommonTextOnImageItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ) {
    /**
     * Binds to the view already inflated for the superclass, so no second layout is inflated.
     */
    private val binding = ModuleListRecommendCommonTextOnImageItemBinding.bind(itemView)
    override fun bindView() {
        if (mData == null ) {
            return
        }
        GlideApp.with(itemView.context)
            .load(mData!!.pic_url)
            .apply(AppGlideOptions.centerCropPlaceholders())
            .into(binding.moduleListCommonPic)

        binding.moduleListCommonTitle.text = mData!!.title
        binding.moduleListCommonReason.text = mData!!.reason
        // A null or empty reason removes the reason view from layout instead of leaving an empty
        // gap.
        binding.moduleListCommonReason.visibility = if (!mData!!.reason.isNullOrEmpty()) View.VISIBLE else View.GONE

        // A null or unparseable bg_color makes parseColor throw. The exception is logged, and
        // the view's background is cleared so no earlier item's background remains.
        try {
            (GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.TRANSPARENT,Color.parseColor(mData!!.bg_color))).apply {
                // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the bottom-right corner is rounded, by dp_10 in pixels.
                cornerRadii = floatArrayOf(0f,0f,0f,0f,UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_10).toFloat(),UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_10).toFloat(),0f,0f)
            }).let { binding.moduleListCommonBg.background = it }
        }catch (e : Exception){
            e.printStackTrace()
            binding.moduleListCommonBg.background = null
        }

    }
}
