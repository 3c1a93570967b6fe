/*
 * Shows one AI channel header entry as a three-column card, using the bean's three_column_pic and
 * three_column_logo fields instead of pic and name.
 */
package zjol.com.cn.news.ai.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.news.R
import zjol.com.cn.news.ai.model.AIChannelHeaderItemBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiChannelHeaderThreeColumItemHolderBinding

class AIChannelHeaderItemThreeColumnHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelHeaderItemBean>(ModuleNewsLayoutAiChannelHeaderThreeColumItemHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    val binding: ModuleNewsLayoutAiChannelHeaderThreeColumItemHolderBinding = ModuleNewsLayoutAiChannelHeaderThreeColumItemHolderBinding.bind(itemView)

    init {
        // Shadow colouring needs API 28, so below that the card keeps its default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //设置阴影颜色
            binding.cv.setOutlineSpotShadowColor(ContextCompat.getColor(parent.context,R.color.color_p3000000))
        }
    }

    override fun bindView() {
        GlideApp.with(binding.ivPic).load(mData.three_column_pic).apply(AppGlideOptions.centerCropDefaults()).into(binding.ivPic)
        // The logo is loaded with plain centerCrop options, while the main picture above uses
        // centerCropDefaults.
        GlideApp.with(binding.ivLogo).load(mData.three_column_logo).apply(AppGlideOptions.centerCrop()).into(binding.ivLogo)
    }
}
