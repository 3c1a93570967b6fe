/*
 * Shows one AI channel header entry as a picture-only card, loading the bean's pic with
 * center-crop defaults on each bind.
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
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiChannelHeaderDoubleColumItemHolderBinding

class AIChannelHeaderItemDoubleColumnHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelHeaderItemBean>(ModuleNewsLayoutAiChannelHeaderDoubleColumItemHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    val binding: ModuleNewsLayoutAiChannelHeaderDoubleColumItemHolderBinding = ModuleNewsLayoutAiChannelHeaderDoubleColumItemHolderBinding.bind(itemView)

    init {
        // setOutlineSpotShadowColor exists only from API 28, so older devices keep the default
        // shadow colour; this runs once per holder, not per bind.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //设置阴影颜色
            binding.cv.setOutlineSpotShadowColor(ContextCompat.getColor(parent.context,R.color.color_p3000000))
        }
    }

    override fun bindView() {
        // Only the picture is bound; the card does not display the name or link.
        GlideApp.with(binding.ivPic).load(mData.pic).apply(AppGlideOptions.centerCropDefaults()).into(binding.ivPic)
    }
}
