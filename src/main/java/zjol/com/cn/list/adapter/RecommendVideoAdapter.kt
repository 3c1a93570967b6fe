/*
 * Shows recommended videos in either a horizontal or a vertical holder, fixed for the whole
 * adapter by isHorizontalRect. Every holder also receives rootViewGroup. With looping on, the
 * count is Int.MAX_VALUE and bind positions wrap onto the real items.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.RecommendVideoHorizontalItemHolder
import zjol.com.cn.list.holder.RecommendVideoVerticalItemHolder

/**
 * 视频列表Adapter
 *
 * @param dataList   数据列表
 * @param isHorizontalRect 方向 TRUE 水平
 * @param canLoop    加载无限轮播控制
 * @param rootViewGroup ViewGroup 根布局
 */
class RecommendVideoAdapter(dataList: MutableList<ArticleBean>, private val isHorizontalRect: Boolean, private val canLoop: Boolean, var rootViewGroup: ViewGroup) : BaseRecyclerAdapter<ArticleBean>(dataList) {


    override fun getItemCount(): Int {
        return if (canLoop) {//是否开启无限轮播，在推荐位有特别控制
            Int.MAX_VALUE
        } else {
            super.getItemCount()
        }
    }


    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        // With 3 videos, position 4 binds video 4 % 3 = 1; an empty list uses index 0 so the
        // modulo never divides by zero.
        val cuPosition = if (dataSize > 0) position % dataSize else 0
        (holder as? BaseRecyclerViewHolder<Any>)?.setData(getData(cleanPosition(cuPosition)))
        return true
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        // viewType is not consulted, so every row in one adapter shares the orientation given at
        // construction.
        return if (isHorizontalRect) {
            //水平
            RecommendVideoHorizontalItemHolder(parent, rootViewGroup)
        } else {
            //垂直
            RecommendVideoVerticalItemHolder(parent, rootViewGroup)
        }
    }


}
