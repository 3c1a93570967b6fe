/*
 * Shows one AI creation entry as a list row: the constructor inflates the row layout against the
 * parent without attaching it, and bindView loads the bean's pic into the image view with the
 * center-crop defaults.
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
import zjol.com.cn.news.ai.model.AIChannelItemDetailBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiCreationItemHolderBinding

class AICreationItemHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AIChannelItemDetailBean>(
    ModuleNewsLayoutAiCreationItemHolderBinding.inflate(
        LayoutInflater.from(
            parent.context
        ), parent, false
    ).root
) {

    private val binding = ModuleNewsLayoutAiCreationItemHolderBinding.bind(itemView)

    init {
        // The shadow colour setter exists only from API 28, so older devices keep the default card
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cv.outlineSpotShadowColor =
                ContextCompat.getColor(parent.context, R.color.color_p5000000)
        }
    }

    override fun bindView() {
        GlideApp.with(binding.ivPic)
            .load(mData.pic)
            .apply(AppGlideOptions.centerCropDefaults())
            .into(binding.ivPic)
    }

    /**
     * Gives callers direct access to the row's views.
     */
    fun getBinding() = binding

}
