/*
 * Adapter for a RecyclerView list of circles the user picks from. Each row shows a name, an
 * optional description, a check mark and a logo. The check mark is on when the row id equals
 * selectItemId. setData also keeps the last item's sort_number in mSortNumber. Dark mode changes
 * the text colours and the check-mark drawable, and a row with id -1 shows a placeholder instead
 * of a loaded logo.
 */
package com.jalvimex.video.circles

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.glide.AppGlideOptions
import cn.com.jalvimex.biz.core.model.CirclesData
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.jalvimex.video.R
import com.selrovel.core.glide.GlideApp

/**
 * 所属圈子选择列表适配器
 */
class CirclesListAdapter(mList: MutableList<CirclesData>, private val isDarkMode: Boolean) :
    BaseRecyclerAdapter<CirclesData>(mList) {

    /**
     * Compared with each row's id in bindView, so a new value shows only on rows that are bound
     * again.
     */
    var selectItemId: Long = -1L
    /**
     * Stays null until a non-empty list is set; null or empty data keeps the previous value.
     */
    var mSortNumber: Long? = null

    override fun setData(data: MutableList<CirclesData>?, autoNotify: Boolean) {
        super.setData(data, autoNotify)
        // Example: if the last item has sort_number 50, mSortNumber becomes 50.
        data?.takeIf { it.isNotEmpty() }?.last()?.let { mSortNumber = it.sort_number }
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CirclesData> {
        return CirclesHolder(parent)
    }

    inner class CirclesHolder(parent: ViewGroup) :
        BaseRecyclerViewHolder<CirclesData>(parent, R.layout.svideo_layout_item_circles) {

        /**
         * 头像
         */
        private val ivCircleHeader: ImageView = itemView.findViewById(R.id.ivCircleHeader)

        /**
         * 圈子名称
         */
        private val tvCircleName: TextView = itemView.findViewById(R.id.tvCircleName)

        /**
         * 圈子简介
         */
        private val tvCircleIntroduce: TextView = itemView.findViewById(R.id.tvCircleIntroduce)

        /**
         * 选中图标
         */
        private val ivCheckBox: ImageView = itemView.findViewById(R.id.ivCheckBox)

        override fun bindView() {

            // Applied only when isDarkMode is true.
            if (isDarkMode) {
                tvCircleName.setTextColor(ContextCompat.getColor(tvCircleName.context, R.color.color_ffffff))
                tvCircleIntroduce.setTextColor(ContextCompat.getColor(tvCircleName.context, R.color.color_999999))
                ivCheckBox.setImageDrawable(
                    ContextCompat.getDrawable(
                        ivCheckBox.context,
                        R.drawable.module_ugc_editor_ic_circles_list_selector_for_dark
                    )
                )
            }

            mData?.run {
                // isSelected picks the selected state from the check-mark drawable.
                ivCheckBox.isSelected = (selectItemId == id)
                tvCircleIntroduce.isVisible =
                    !description.isNullOrEmpty().also { if (!it) tvCircleIntroduce.text = description }
                tvCircleName.text = name

                // Skips image binding unless the context is an Activity that is neither finishing
                // nor destroyed, so no Glide load starts for a dead screen.
                if (itemView.context is Activity &&
                    !(itemView.context as Activity).isFinishing &&
                    !(itemView.context as Activity).isDestroyed
                ) {
                    // 未选择圈子的条目（id 为 -1）显示默认图标
                    if (id == null || id != -1L) {
                        // A null id also loads logo_url.
                        GlideApp.with(ivCircleHeader).load(logo_url)
                            .apply(AppGlideOptions.smallOptions()).into(ivCircleHeader)
                    } else {
                        ivCircleHeader.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                if (isDarkMode) R.drawable.svideo_ic_not_select_circle_dark_mode else R.drawable.svideo_ic_not_select_circle
                            )
                        )
                    }
                }
            }
        }
    }
}
