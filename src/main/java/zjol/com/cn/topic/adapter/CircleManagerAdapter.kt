/*
 * Recycler adapter over a nullable mutable list of user info beans, also exposed as the public
 * list property. Every row, whatever its view type, uses CircleManagerHolder.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.UserInfoBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.topic.holder.CircleManagerHolder

class CircleManagerAdapter(var list: MutableList<UserInfoBean>?) :
        BaseRecyclerAdapter<UserInfoBean>(list) {


    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<UserInfoBean> {
        return CircleManagerHolder(parent)
    }

}
