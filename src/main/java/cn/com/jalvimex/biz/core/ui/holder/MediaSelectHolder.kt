/*
 * Binds a ScanEntity to a grid tile of selected media. The constructor inflates the item layout
 * once and fixes the row height from the parent width. bindView picks the first available image
 * source and toggles the delete and video overlays. The source order is the entity's uri, then
 * privateExternalFilePath, then image_url; when none is set, the tile shows an add-image drawable
 * with every overlay hidden. Height is fixed at construction, while all image and visibility state
 * is reset on every bind.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutItemSelectImageBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight

class MediaSelectHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ScanEntity>(
        ModuleBizLayoutItemSelectImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .root
    ) {

    private var mBinding: ModuleBizLayoutItemSelectImageBinding =
        ModuleBizLayoutItemSelectImageBinding.bind(itemView)

    init {
        // A parent that has not been laid out yet reports width 0, so the screen width of the
        // hosting activity is used instead.
        var width = parent.width
        if (width <= 0)
            width = UIUtils.getScreenWidth(ContextUtils.getActivity(parent.context))
        // Height is one third of the width left after two dp_15 and two dp_9 spacings, using
        // integer division; e.g. width 1080 with dp_15 = 45px and dp_9 = 27px gives (1080 - 90 -
        // 54) / 3 = 312 pixels.
        mBinding.root.setHeight(
            (width - R.dimen.dp_15.getDimenPixelSize(parent.context) * 2 -
                    R.dimen.dp_9.getDimenPixelSize(parent.context) * 2) / 3
        )
    }

    override fun bindView() {
        // Every branch sets all three overlay visibilities because holders are recycled and would
        // otherwise keep the previous item's state.
        if (mData.uri != null) {
            GlideApp.with(mBinding.moduleBizIvCover)
                .load(mData.uri)
                .apply(AppGlideOptions.centerCropDefaults())
                .into(mBinding.moduleBizIvCover)
            mBinding.moduleBizIvDelete.visibility = View.VISIBLE
            mBinding.moduleBizViewDeleteContainer.visibility = View.VISIBLE
            mBinding.moduleBizIvVideo.visibility = if (mData.isVideo) View.VISIBLE else View.GONE
        } else {
            // isNullOrEmpty treats an empty path like a missing one, so an empty string falls
            // through to the image_url check.
            if (!data.privateExternalFilePath.isNullOrEmpty()) {
                GlideApp.with(mBinding.moduleBizIvCover)
                    .load(data.privateExternalFilePath)
                    .apply(AppGlideOptions.centerCropDefaults())
                    .into(mBinding.moduleBizIvCover)
                mBinding.moduleBizIvDelete.visibility = View.VISIBLE
                mBinding.moduleBizViewDeleteContainer.visibility = View.VISIBLE
                mBinding.moduleBizIvVideo.visibility = if (mData.isVideo) View.VISIBLE else View.GONE
            } else if (!data.image_url.isNullOrEmpty()) {
                GlideApp.with(mBinding.moduleBizIvCover)
                    .load(data.image_url)
                    .apply(AppGlideOptions.centerCropDefaults())
                    .into(mBinding.moduleBizIvCover)
                mBinding.moduleBizIvDelete.visibility = View.VISIBLE
                mBinding.moduleBizViewDeleteContainer.visibility = View.VISIBLE
                mBinding.moduleBizIvVideo.visibility = if (mData.isVideo) View.VISIBLE else View.GONE
            } else {
                // The add-image placeholder uses centerCrop() rather than centerCropDefaults(),
                // and the video badge is hidden regardless of isVideo.
                GlideApp.with(mBinding.moduleBizIvCover)
                    .load(R.drawable.module_biz_ic_add_img)
                    .apply(AppGlideOptions.centerCrop())
                    .into(mBinding.moduleBizIvCover)
                mBinding.moduleBizIvDelete.visibility = View.GONE
                mBinding.moduleBizViewDeleteContainer.visibility = View.GONE
                mBinding.moduleBizIvVideo.visibility = View.GONE
            }
        }
    }
}
