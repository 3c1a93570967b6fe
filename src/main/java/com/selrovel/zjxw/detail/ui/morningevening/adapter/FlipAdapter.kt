/*
 * Supplies one view per page of a morning/evening news list, choosing one of four holder layouts
 * from each page's page_type. getItemViewType maps page_type to an index from 0 to 3, and getView
 * reuses the holder kept in a recycled view's tag or creates a new one, then binds the page to it.
 */
package com.selrovel.zjxw.detail.ui.morningevening.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import cn.com.jalvimex.biz.core.model.MorningEveningNewsPageList
import cn.com.jalvimex.biz.core.model.type.MorningEveningNewsPageType
import com.selrovel.zjxw.detail.ui.morningevening.holder.FourNewsHolder
import com.selrovel.zjxw.detail.ui.morningevening.holder.OneNewsHolder
import com.selrovel.zjxw.detail.ui.morningevening.holder.ThreeVerticalNewsHolder
import com.selrovel.zjxw.detail.ui.morningevening.holder.TwoNewsHolder

class FlipAdapter(var mPageList: List<MorningEveningNewsPageList?>?) : BaseAdapter() {
    val oneViewType = 0
    val twoViewType = 1
    val threeVerticalViewType = 2
    val fourViewType = 3

    /**
     * A null list gives zero items, so nothing is drawn.
     */
    override fun getCount(): Int {
        return mPageList?.size ?: 0
    }

    /**
     * Returns the position itself, not the page at that position.
     */
    override fun getItem(position: Int): Any {
        return position.toInt()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A page whose page_type matches none of TWO, THREE_VERTICAL or FOUR, or a null page, falls
     * back to oneViewType.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            mPageList?.get(position)?.page_type == MorningEveningNewsPageType.TWO.type -> {
                twoViewType
            }
            mPageList?.get(position)?.page_type == MorningEveningNewsPageType.THREE_VERTICAL.type -> {
                threeVerticalViewType
            }
            mPageList?.get(position)?.page_type == MorningEveningNewsPageType.FOUR.type -> {
                fourViewType
            }
            else -> {
                oneViewType
            }
        }
    }


    /**
     * The framework only passes a convertView built for the same view type, so casting its tag to
     * the matching holder class relies on every holder storing itself there.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder = when (getItemViewType(position)) {
            twoViewType -> {
                if (convertView == null) TwoNewsHolder(parent) else convertView.tag as TwoNewsHolder
            }
            threeVerticalViewType -> {
                if (convertView == null) ThreeVerticalNewsHolder(parent) else convertView.tag as ThreeVerticalNewsHolder
            }
            fourViewType -> {
                if (convertView == null) FourNewsHolder(parent) else convertView.tag as FourNewsHolder
            }
            else -> {
                if (convertView == null) OneNewsHolder(parent) else convertView.tag as OneNewsHolder
            }
        }
        // A null page at this position throws here, even though the list type allows null entries.
        holder.bindData(mPageList?.get(position)!!)
        return holder.getView()
    }

    /**
     * Must equal the number of type constants, because the returned types 0 to 3 are used as
     * indices below this count.
     */
    override fun getViewTypeCount(): Int {
        return 4
    }

    /**
     * Ids are plain positions, so they are stable only while the list is not reordered.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

}
