/*
 * Binds one article into a carousel card: cover image, title, tag, time, read count and a tint on
 * two footer images. Each optional field shows its view when present and sets it to GONE when
 * empty, so a recycled card never keeps the previous article's values. The tag background and read
 * count text come from NewsUtils and FormatUtils.
 */
package zjol.com.cn.list.holder.asiangames

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.SettingBiz

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp

import zjol.com.cn.list.databinding.ModuleListRecommendAsianGamesBannerItemBinding

class AsianGamesRecommendBannerItemHolder(val mParent: ViewGroup, var rootViewGroup: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(
        ModuleListRecommendAsianGamesBannerItemBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
    ) {

    private var binding: ModuleListRecommendAsianGamesBannerItemBinding =
        ModuleListRecommendAsianGamesBannerItemBinding.bind(itemView)

    /**
     * Taken from rootViewGroup rather than mParent; used to build the tag background.
     */
    private var context: Context? = null


    init {
        context = rootViewGroup.context
    }

    override fun bindView() {
        GlideApp.with(binding!!.moduleListIvBanner).load(mData.firstListPicUrl).apply(AppGlideOptions.centerCropPlaceholders())
            .into(binding!!.moduleListIvBanner)
        //title
        if (!mData.list_title.isNullOrEmpty()) {
            binding!!.moduleListTvTitle.visibility = View.VISIBLE
            binding!!.moduleListTvTitle.text = mData.list_title
        } else {
            binding!!.moduleListTvTitle.visibility = View.GONE
        }

        //tag
        if (mData.list_tag.isNullOrEmpty()) {
            binding!!.moduleListTvTag.visibility = View.GONE
        } else {
            binding!!.moduleListTvTag.visibility = View.VISIBLE
            binding!!.moduleListTvTag.text = mData.list_tag
            // The tag background is chosen from the tag text itself.
            binding!!.moduleListTvTag.setBackground(NewsUtils.getTagBackground(context!!, mData.list_tag!!))
        }

//        time
        if (!mData.timeline.isNullOrEmpty()) {
            binding!!.moduleListTvTime.visibility = View.VISIBLE
            binding!!.moduleListTvTime.text = mData.timeline
        } else {
            binding!!.moduleListTvTime.visibility = View.GONE
        }
        //阅读数
        if ((mData.read_total ?: 0L) > 0L && SettingBiz.get()
                .isListReadCountEnable
        ) {
            binding!!.moduleListTvReadCount.visibility = View.VISIBLE
            binding!!.moduleListTvReadCount.text = (FormatUtils.getViewUnits(false, mData.doc_type)
                    + FormatUtils.getCountGeneral(false, mData.read_total))
        } else {
            binding!!.moduleListTvReadCount.visibility = View.GONE
        }
        try {
            if (!mData.bottom_color.isNullOrEmpty()) {
                try {
                    // Color.parseColor throws IllegalArgumentException on an unrecognized string;
                    // the catch then leaves the footer tint as it was.
                    val colorDraw = Color.parseColor(mData.bottom_color)
                    binding!!.moduleListIvFooterRight.setColorFilter(colorDraw)
                    binding!!.moduleListIvFooterLeft.setColorFilter(colorDraw)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Clearing the filter removes a tint left by an earlier article bound to this
                // recycled holder.
                binding!!.moduleListIvFooterRight.clearColorFilter()
                binding!!.moduleListIvFooterLeft.clearColorFilter()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
