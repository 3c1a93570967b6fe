/*
 * Binds a ScanEntity to a report-image slot that shows either a picked image with a delete control
 * or an empty add-picture prompt. bindView tries the entity's uri, then privateExternalFilePath,
 * then image_url, and loads the first one present center-cropped. When none is set, it shows a
 * fixed background drawable plus the add-picture icon and label. Each branch writes all four
 * overlay visibilities, so a recycled holder carries nothing over from its last item.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutItemReportImageBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.ScanEntity

class ReportImageHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ScanEntity>(
        ModuleBizLayoutItemReportImageBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ) {

    private var mBinding: ModuleBizLayoutItemReportImageBinding =
        ModuleBizLayoutItemReportImageBinding.bind(itemView)

    override fun bindView() {
        // A non-null uri wins even when the path or URL fields are also filled.
        if (mData.uri != null) {
            GlideApp.with(mBinding.moduleBizIvCover)
                .load(mData.uri)
                .apply(AppGlideOptions.centerCropDefaults())
                .into(mBinding.moduleBizIvCover)
            mBinding.moduleBizIvDelete.visibility = View.VISIBLE
            mBinding.moduleBizViewDeleteContainer.visibility = View.VISIBLE
            mBinding.moduleBizIvAddPicture.visibility = View.GONE
            mBinding.moduleBizTvAddPicture.visibility=View.GONE
        } else {
            // isNullOrEmpty skips both null and empty strings, so an empty path falls through to
            // the URL check.
            if (!data.privateExternalFilePath.isNullOrEmpty()) {
                GlideApp.with(mBinding.moduleBizIvCover)
                    .load(data.privateExternalFilePath)
                    .apply(AppGlideOptions.centerCropDefaults())
                    .into(mBinding.moduleBizIvCover)
                mBinding.moduleBizIvDelete.visibility = View.VISIBLE
                mBinding.moduleBizViewDeleteContainer.visibility = View.VISIBLE
                mBinding.moduleBizIvAddPicture.visibility = View.GONE
                mBinding.moduleBizTvAddPicture.visibility=View.GONE
            } else if (!data.image_url.isNullOrEmpty()) {
                GlideApp.with(mBinding.moduleBizIvCover)
                    .load(data.image_url)
                    .apply(AppGlideOptions.centerCropDefaults())
                    .into(mBinding.moduleBizIvCover)
                mBinding.moduleBizIvDelete.visibility = View.VISIBLE
                mBinding.moduleBizViewDeleteContainer.visibility = View.VISIBLE
                mBinding.moduleBizIvAddPicture.visibility = View.GONE
                mBinding.moduleBizTvAddPicture.visibility=View.GONE
            } else {
                // Clearing first cancels any Glide load still pending from this holder's previous
                // item; such a load could otherwise finish later and replace the placeholder set
                // on the next line.
                GlideApp.with(mBinding.moduleBizIvCover).clear(mBinding.moduleBizIvCover)
                mBinding.moduleBizIvCover.setImageResource(R.drawable.module_biz_bg_ad_report_image)

                mBinding.moduleBizIvDelete.visibility = View.GONE
                mBinding.moduleBizViewDeleteContainer.visibility = View.GONE
                // The add-picture icon and label appear only in this empty state, the inverse of
                // the delete controls.
                mBinding.moduleBizIvAddPicture.visibility = View.VISIBLE
                mBinding.moduleBizTvAddPicture.visibility=View.VISIBLE
            }
        }
    }
}
