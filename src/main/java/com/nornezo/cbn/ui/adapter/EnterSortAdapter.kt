/*
 * Renders each ManualEntity as one item of the sort-enter layout, loading its hPic into the item's
 * ImageView with a placeholder logo and showing its title in the text view.
 */
package com.nornezo.cbn.ui.adapter

import android.widget.ImageView

import com.nornezo.cbn.common.glide.CommonImageLoader
import com.nornezo.cbn.network.base.entity.ManualEntity
import com.nornezo.cshd.R
import com.nornezo.library.adapter.base.BaseQuickAdapter
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder

class EnterSortAdapter @JvmOverloads constructor(data: MutableList<ManualEntity>? = null) : BaseQuickAdapter<ManualEntity, BaseViewHolder>(R.layout.wasu_lib_ui_item_sort_enter, data) {

    override fun convert(holder: BaseViewHolder, item: ManualEntity) {
        val view: ImageView = holder.getView(R.id.img_business_enter)
        CommonImageLoader.getInstance().displayImage(context, item.hPic, view, R.drawable.ic_placeholder_logo)
        holder.setText(R.id.tv_business_enter, item.title)

    }
}
