/*
 * Binds a mini program entry through its own layout binding. It loads pic_url into the logo view
 * with the fitCenterAvatar Glide options and puts the name into the text view. The binding is
 * created once from itemView and reused on every bind.
 */
package zjol.com.cn.fashion.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.MiniProgramBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.fashion.databinding.ModuleFashionCircleSquareRecommendThreeMiniProgramHolderBinding

class CircleSquareRecommendThreeMiniProgramHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<MiniProgramBean>(
        ModuleFashionCircleSquareRecommendThreeMiniProgramHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    var threeMiniProgramBinding: ModuleFashionCircleSquareRecommendThreeMiniProgramHolderBinding =
        ModuleFashionCircleSquareRecommendThreeMiniProgramHolderBinding.bind(itemView)

    override fun bindView() {
        GlideApp.with(threeMiniProgramBinding.moduleFashionIvMiniProgramLogo).load(mData.pic_url)
            .apply(AppGlideOptions.fitCenterAvatar()).into(threeMiniProgramBinding.moduleFashionIvMiniProgramLogo)
        // The name is assigned directly with no fallback, so a null name leaves the text view
        // empty.
        threeMiniProgramBinding.moduleFashionTvMiniProgramName.text = mData.name
    }
}
