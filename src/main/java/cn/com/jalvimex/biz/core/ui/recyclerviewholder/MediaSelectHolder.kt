/*
 * Binds a ScanEntity to one cell of a media-picking grid. The cell width is fixed once in the
 * constructor, and bindView switches the cover, the delete overlay and the video badge on each
 * bind. The constructor takes three columns' share of the parent's width. bindView uses the first
 * set source in the order uri, privateExternalFilePath, image_url. With none of them set, the cell
 * shows the add-image drawable and hides every overlay.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutItemSelectImageBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.A
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.i

class MediaSelectHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ScanEntity>(
    ModuleBizLayoutItemSelectImageBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    /**
     * Binds to the itemView that the superclass already holds, so these are the same views the
     * adapter recycles.
     */
    private val mBinding: ModuleBizLayoutItemSelectImageBinding = ModuleBizLayoutItemSelectImageBinding.bind(itemView)

    init {
        // Three items per row, minus the outer and inner spacing
        val parentWidth = if (parent.width <= 0) UIUtils.u(ContextUtils.a(parent.context)) else parent.width
        // Subtracts two of each dimension and splits the rest three ways with integer division.
        // For example, if the dimensions resolve to 45 and 27 on a 1080-wide parent, (1080 - 90 -
        // 54) / 3 = 312, and any remainder is dropped.
        val width = (parentWidth - R.dimen.dp_15.i(parent.context) * 2 - R.dimen.dp_9.i(parent.context) * 2) / 3
        mBinding.root.A(width)
    }

    /**
     * The branch order sets the priority: a uri wins over a private file path, which wins over a
     * remote image_url.
     */
    override fun bindView() {
        if (data.uri != null) {
            GlideApp.l(mBinding.moduleBizIvCover).e(data.uri).l(AppGlideOptions.p()).y1(this@MediaSelectHolder.mBinding.moduleBizIvCover)
            mBinding.moduleBizIvDelete.visibility = View.VISIBLE
            mBinding.moduleBizViewDeleteContainer.visibility = View.VISIBLE
            // The video badge follows isVideo only when the cell holds media. The empty branch
            // always hides it.
            mBinding.moduleFashionIvVideo.visibility = if (data!!.isVideo) View.VISIBLE else View.GONE
        } else if (!TextUtils.isEmpty(data!!.privateExternalFilePath)) {
            GlideApp.l(mBinding.moduleBizIvCover).i(data!!.privateExternalFilePath).l(AppGlideOptions.p()).y1(this@MediaSelectHolder.mBinding.moduleBizIvCover)
            mBinding.moduleBizIvDelete.visibility = View.VISIBLE
            mBinding.moduleBizViewDeleteContainer.visibility = View.VISIBLE
            mBinding.moduleFashionIvVideo.visibility = if (data!!.isVideo) View.VISIBLE else View.GONE
        } else if (!TextUtils.isEmpty(data!!.image_url)) {
            GlideApp.l(mBinding.moduleBizIvCover).i(data!!.image_url).l(AppGlideOptions.p()).y1(this@MediaSelectHolder.mBinding.moduleBizIvCover)
            mBinding.moduleBizIvDelete.visibility = View.VISIBLE
            mBinding.moduleBizViewDeleteContainer.visibility = View.VISIBLE
            mBinding.moduleFashionIvVideo.visibility = if (data!!.isVideo) View.VISIBLE else View.GONE
        } else {
            // The empty state is the add slot. Every overlay is hidden explicitly because a
            // recycled cell may still show the state of the item it held before.
            GlideApp.l(mBinding.moduleBizIvCover).h(R.drawable.module_biz_ic_add_img).l(AppGlideOptions.n()).y1(this@MediaSelectHolder.mBinding.moduleBizIvCover)
            mBinding.moduleBizIvDelete.visibility = View.GONE
            mBinding.moduleBizViewDeleteContainer.visibility = View.GONE
            mBinding.moduleFashionIvVideo.visibility = View.GONE
        }
    }

}
