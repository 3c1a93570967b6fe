/*
 * Shows a quick question as an image whose box follows the picture's reported aspect ratio. Theme
 * styling is set once in init. bindView then rewrites the image's ratio constraint for each bound
 * item and posts the image load to the companion helper, which reads the holder's data at run
 * time.
 */
package cn.com.dorvabex.gpt.holder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.databinding.ModuleGptLayoutQuickQuestionImageHolderBinding
import cn.com.jalvimex.biz.core.model.GPTThemeBean
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.QuickQuestionBean
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive

class QuickQuestionImageHolder(parent: ViewGroup, val themeBean: GPTThemeBean?) :
    BaseRecyclerViewHolder<QuickQuestionBean>(
        ModuleGptLayoutQuickQuestionImageHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {
    lateinit var binding: ModuleGptLayoutQuickQuestionImageHolderBinding

    init {
        binding = ModuleGptLayoutQuickQuestionImageHolderBinding.bind(itemView)

        // Only a non-null theme whose font_color equals 0 gets the translucent rounded background;
        // a null theme or null color keeps the layout's own background.
        if (themeBean?.font_color == 0) {
            binding.moduleGptClQuestion.apply {
                val gradientDrawable = GradientDrawable().apply {
                    setStroke(
                        getDimenPixelSize(R.dimen.dp_1, parent.context),
                        ContextCompat.getColor(parent.context, R.color.color_p50ffffff)
                    )
                    setColor(ContextCompat.getColor(parent.context, R.color.color_p50ffffff))
                    cornerRadius = getDimenPixelSize(R.dimen.dp_6, parent.context).toFloat()
                }

                background = gradientDrawable
            }
        }
    }

    override fun bindView() {
        val suggestOrigin = NewsUtils.getPictureSize(mData.pic_url)
        // Fallback ratio used when no usable size is reported; the W prefix names width as the
        // side computed from the ratio.
        var raito = "W,300:84"
        // Both sizes must be positive: a reported 600 by 200 gives "W,600:200", while 0 or a
        // negative value in either keeps the fallback.
        if (suggestOrigin[0] > 0 && suggestOrigin[1] > 0) {
            raito = "W," + suggestOrigin[0] + ":" + suggestOrigin[1]
        }

        // Clone, edit, apply: the set copies the current constraints so that only the image's
        // ratio changes.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.moduleGptClQuestion)
        constraintSet.setDimensionRatio(binding.moduleGptIvQuestion.id, raito)
        constraintSet.applyTo(binding.moduleGptClQuestion)

        // Posting lets the new ratio be laid out before loading; because the helper reads mData
        // when it runs, a holder rebound in between loads its newer picture.
        binding.moduleGptIvQuestion.post { loadQuestionImage(this) }
    }

    companion object {
        fun loadQuestionImage(holder: QuickQuestionImageHolder) {
            if (holder.binding.moduleGptIvQuestion.isViewAlive()) {
                GlideApp.with(holder.binding.moduleGptIvQuestion)
                    .load(holder.mData.pic_url)
                    .apply(AppGlideOptions.roundedDpCornersDefaults(holder.itemView.context))
                    .into(holder.binding.moduleGptIvQuestion)
            }
        }
    }
}
