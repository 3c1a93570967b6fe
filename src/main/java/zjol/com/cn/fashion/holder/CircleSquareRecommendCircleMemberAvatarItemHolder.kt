/*
 * Binds one member avatar in the avatar row of the recommended-circle card. The holder inflates
 * its layout through view binding and, on each bind, loads the user's author_img into ivAvatar
 * with the shared center-crop Glide options.
 */
package zjol.com.cn.fashion.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.fashion.databinding.ModuleFashionCircleSquareRecommendCircleMenberAvatarItemHolderBinding

class CircleSquareRecommendCircleMemberAvatarItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleFashionCircleSquareRecommendCircleMenberAvatarItemHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    var memberAvatarItemBinding: ModuleFashionCircleSquareRecommendCircleMenberAvatarItemHolderBinding =
        ModuleFashionCircleSquareRecommendCircleMenberAvatarItemHolderBinding.bind(itemView)

    override fun bindView() {
        // Loading into the same ImageView on every bind lets Glide replace the earlier request for
        // that view when the holder is recycled, so an old avatar does not appear on a new row.
        GlideApp.with(memberAvatarItemBinding.ivAvatar).load(mData.author_img)
            .apply(AppGlideOptions.centerCropDefaults()).into(memberAvatarItemBinding.ivAvatar)
    }
}
