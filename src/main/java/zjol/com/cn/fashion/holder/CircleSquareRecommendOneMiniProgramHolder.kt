/*
 * Binds one mini program entry: its pic_url image goes into the logo view with the fitCenterAvatar
 * Glide options, and its name goes into the text view. The binding is created once from itemView
 * and reused on every bind.
 */
package zjol.com.cn.fashion.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.MiniProgramBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.fashion.databinding.ModuleFashionCircleSquareRecommendOneMiniProgramHolderBinding

class CircleSquareRecommendOneMiniProgramHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<MiniProgramBean>(
        ModuleFashionCircleSquareRecommendOneMiniProgramHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    var oneMiniProgramBinding: ModuleFashionCircleSquareRecommendOneMiniProgramHolderBinding =
        ModuleFashionCircleSquareRecommendOneMiniProgramHolderBinding.bind(itemView)

    override fun bindView() {
        GlideApp.with(oneMiniProgramBinding.moduleFashionIvMiniProgramLogo)
            .load(mData.pic_url)
            .apply(AppGlideOptions.fitCenterAvatar())
            .into(oneMiniProgramBinding.moduleFashionIvMiniProgramLogo)
        // The name is assigned directly with no fallback, so a null name leaves the text view
        // empty.
        oneMiniProgramBinding.moduleFashionTvMiniProgramName.text = mData.name
    }
}
