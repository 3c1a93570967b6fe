/*
 * Lists CircleCategoryBean items, one CircleCategoryHolder per row. Reassigning the public list
 * property does not replace the list that was passed to the superclass.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CircleCategoryBean
import cn.com.jalvimex.biz.core.ui.holder.CircleCategoryHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class CircleCategoryAdapter(var list: MutableList<CircleCategoryBean>?) : BaseRecyclerAdapter<CircleCategoryBean>(list) {


    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<CircleCategoryBean> {
        return CircleCategoryHolder(parent)
    }
}
