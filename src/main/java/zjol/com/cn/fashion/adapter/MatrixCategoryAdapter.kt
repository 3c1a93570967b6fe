/*
 * Lists matrix categories, creating a MatrixCategoryHolder for each MatrixCategoryBean and
 * inheriting binding and item count from BaseRecyclerAdapter.
 */
package zjol.com.cn.fashion.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.fashion.bean.MatrixCategoryBean
import zjol.com.cn.fashion.holder.MatrixCategoryHolder

/**
 * 矩阵分类列表适配器
 */
class MatrixCategoryAdapter(list: List<MatrixCategoryBean>?) : BaseRecyclerAdapter<MatrixCategoryBean>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return MatrixCategoryHolder(parent)
    }
}
