/*
 * Shows one AI channel header entry as a card with a picture and the entry's name, both set from
 * the bound bean in bindView.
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
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiChannelHeaderItemHolderBinding

class AIChannelHeaderItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelHeaderItemBean>(ModuleNewsLayoutAiChannelHeaderItemHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {
    val binding: ModuleNewsLayoutAiChannelHeaderItemHolderBinding = ModuleNewsLayoutAiChannelHeaderItemHolderBinding.bind(itemView)

    init {
        // The shadow tint is applied only on API 28 and above, where setOutlineSpotShadowColor is
        // available, and it is set once when the holder is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //设置阴影颜色
            binding.cvContainer.setOutlineSpotShadowColor(ContextCompat.getColor(parent.context,R.color.color_p3000000))
        }
    }
    override fun bindView() {
        // The picture uses the pic field with center-crop defaults, the same as the double-column
        // card.
        GlideApp.with(binding.ivPic).load(mData.pic).apply(AppGlideOptions.centerCropDefaults()).into(binding.ivPic)
        binding.tvName.text=mData.name
    }
}
