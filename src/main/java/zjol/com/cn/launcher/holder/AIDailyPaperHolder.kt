/*
 * Shows one ArticleBean as a card row. The constructor inflates the item layout without attaching
 * it to parent. The binding field then binds to that same itemView. bindView copies the article's
 * list_title into the title text.
 */
package zjol.com.cn.launcher.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.launcher.databinding.ModuleLauncherLayoutAiDailyPaperHolderBinding

class AIDailyPaperHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(
        ModuleLauncherLayoutAiDailyPaperHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {

    /**
     * The binding is re-bound from itemView because the binding created by inflate only exists
     * inside the superclass constructor call and cannot be stored.
     */
    @JvmField
    val binding: ModuleLauncherLayoutAiDailyPaperHolderBinding =
        ModuleLauncherLayoutAiDailyPaperHolderBinding.bind(itemView)

    init {
        // outlineSpotShadowColor only exists from API 28, so older devices keep the default
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cv.outlineSpotShadowColor =
                ContextCompat.getColor(itemView.context, R.color.color_bbddff)
        }
    }

    override fun bindView() {
        binding.tvTitle.text = mData.list_title
    }
}
