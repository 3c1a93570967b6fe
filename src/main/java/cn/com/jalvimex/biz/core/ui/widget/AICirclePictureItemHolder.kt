/*
 * Binds one cell of an image picker grid to a ScanEntity. The image source is chosen in order: uri
 * first, then privateExternalFilePath, then image_url, each loaded through Glide with the app's
 * default rounded corners. Any of these shows the delete button and its container. When none is
 * set, the cell becomes an add-image placeholder with the delete views hidden.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizItemAiCircleSelectImageBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.ScanEntity

class AICirclePictureItemHolder(parent:ViewGroup) :
    BaseRecyclerViewHolder<ScanEntity>(ModuleBizItemAiCircleSelectImageBinding.inflate(LayoutInflater.from(parent.context),parent,false).root) {
    private var mBinding: ModuleBizItemAiCircleSelectImageBinding =
        ModuleBizItemAiCircleSelectImageBinding.bind(itemView)

    override fun bindView() {
        when {
            // In each image branch the delete views are set inside apply on the target that into()
            // returns, so they change right away rather than after the image finishes loading.
            mData.uri != null -> GlideApp.with(mBinding.root.context)
                .load(mData.uri).apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context)).into(mBinding.imgCover).apply {
                    mBinding.btnDelete.visibility = View.VISIBLE
                    mBinding.btnDeleteContainer.visibility = View.VISIBLE
                }
            !(mData.privateExternalFilePath.isNullOrEmpty()) -> {
                GlideApp.with(mBinding.root.context)
                    .load(mData.privateExternalFilePath).apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context)).into(mBinding.imgCover).apply {
                        mBinding.btnDelete.visibility = View.VISIBLE
                        mBinding.btnDeleteContainer.visibility = View.VISIBLE
                    }
            }
            !(mData.image_url.isNullOrEmpty()) -> GlideApp.with(mBinding.root.context)
                .load(mData.image_url).apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
                .into(mBinding.imgCover).apply {
                    mBinding.btnDelete.visibility = View.VISIBLE
                    mBinding.btnDeleteContainer.visibility = View.VISIBLE
                }

            else -> {
                // The placeholder branch must reset both delete views, because a recycled holder
                // may come from a cell that showed an image. The button becomes INVISIBLE while
                // its container becomes GONE.
                mBinding.imgCover.setImageResource(R.mipmap.module_biz_ic_add_image)
                mBinding.btnDelete.visibility = View.INVISIBLE
                mBinding.btnDeleteContainer.visibility = View.GONE
            }
        }
    }
}
