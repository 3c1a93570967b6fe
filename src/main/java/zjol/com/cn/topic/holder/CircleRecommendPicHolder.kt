/*
 * Shows one recommended circle picture in a three-per-row grid. The cell size is fixed once when
 * the holder is created. Each bind only loads the image URL into the view with rounded corners.
 */
package zjol.com.cn.topic.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.CircleRecommendPicBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setSize

import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicCirclesRecommendPicItemBinding

class CircleRecommendPicHolder(val parent: ViewGroup) : BaseRecyclerViewHolder<CircleRecommendPicBean>(ModuleTopicCirclesRecommendPicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    var binding: ModuleTopicCirclesRecommendPicItemBinding = ModuleTopicCirclesRecommendPicItemBinding.bind(itemView)

    init {
        // Width is the screen width minus two dp_15 and two dp_8 spacings, divided by 3 with
        // integer truncation. For example, if those resolve to 45 and 24 px on a 1080 px screen,
        // (1080-90-48)/3 = 314.
        val perWidth = ((UIUtils.getScreenWidth(ContextUtils.getActivity(parent.context)) - getDimenPixelSize(
            R.dimen.dp_15,
            parent.context) * 2) - getDimenPixelSize(
            R.dimen.dp_8,
            parent.context) * 2) / 3
        // The height is half the width, so in that example it is 157. Because this runs in init,
        // recycled holders keep the size without recomputing it.
        binding.root.setSize(perWidth, perWidth / 2)
    }

    override fun bindView() {
        GlideApp.with(binding.moduleTopicIvRecommend)
            .load(mData.image_url)
            .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
            .into(binding.moduleTopicIvRecommend)
    }
}
