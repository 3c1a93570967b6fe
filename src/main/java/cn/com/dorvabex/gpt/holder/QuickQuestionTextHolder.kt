/*
 * Shows a quick question as plain text in a list row; optional theme styling is set once at
 * creation, and each bind writes only the question text.
 */
package cn.com.dorvabex.gpt.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.databinding.ModuleGptLayoutQuickQuestionTextHolderBinding
import cn.com.jalvimex.biz.core.model.GPTThemeBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.model.QuickQuestionBean
import com.selrovel.core.utils.getDimenPixelSize

/**
 * themeBean is a plain constructor parameter, read only during init, so the holder does not keep
 * it.
 */
class QuickQuestionTextHolder(parent: ViewGroup, themeBean: GPTThemeBean?) :
    BaseRecyclerViewHolder<QuickQuestionBean>(
        ModuleGptLayoutQuickQuestionTextHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {
    lateinit var binding: ModuleGptLayoutQuickQuestionTextHolderBinding

    init {
        binding = ModuleGptLayoutQuickQuestionTextHolderBinding.bind(itemView)

        // A theme with font_color equal to 0 turns the text white on a translucent rounded fill
        // with no stroke; a null theme or null color keeps the layout defaults.
        if (themeBean?.font_color == 0) {
            binding.moduleGptTvQuickQuestion.apply {
                setTextColor(Color.WHITE)

                val gradientDrawable = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(parent.context, R.color.color_p50ffffff))
                    cornerRadius = getDimenPixelSize(R.dimen.dp_6, parent.context).toFloat()
                }

                background = gradientDrawable
            }
        }
    }

    override fun bindView() {
        binding.moduleGptTvQuickQuestion.text = mData.question
    }
}
