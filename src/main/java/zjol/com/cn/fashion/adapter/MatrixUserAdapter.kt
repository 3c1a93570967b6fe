/*
 * Lists UserInfoBean entries on the fashion page, one MatrixUserHolder per item, with data
 * handling and counts left to BaseRecyclerAdapter.
 */
package zjol.com.cn.fashion.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.UserInfoBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.fashion.holder.MatrixUserHolder

/**
 * 时尚页的【矩阵号】列表适配器
 */
class MatrixUserAdapter(list: List<UserInfoBean>?) : BaseRecyclerAdapter<UserInfoBean>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<UserInfoBean> {
        return MatrixUserHolder(parent)
    }
}
