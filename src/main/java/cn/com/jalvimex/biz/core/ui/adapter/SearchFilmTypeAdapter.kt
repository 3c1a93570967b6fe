/*
 * Shows FilmTypeBean entries as FilmTypeHolder rows; the list defaults to null, so the adapter can
 * be created before any filter data exists.
 */
package cn.com.jalvimex.biz.core.ui.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.FilmTypeBean
import cn.com.jalvimex.biz.core.ui.holder.FilmTypeHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

/**
 *description: 记者说—筛选 适配器
 */
class SearchFilmTypeAdapter(list: MutableList<FilmTypeBean>? = null) : BaseRecyclerAdapter<FilmTypeBean>(list) {
    /**
     * Single view type: viewType is not consulted.
     */
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<FilmTypeBean> {
        return FilmTypeHolder(parent)
    }
}
