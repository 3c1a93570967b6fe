/*
 * Adapter for user tags with three row kinds: each bean's type becomes the item view type, and
 * onAbsCreateViewHolder maps that type to a holder class.
 */
package cn.com.jalvimex.userhome.adapter

import android.view.ViewGroup
import cn.com.jalvimex.userhome.bean.UserTagBean
import cn.com.jalvimex.userhome.holder.MedalTagHolder
import cn.com.jalvimex.userhome.holder.OfficialCertTagHolder
import cn.com.jalvimex.userhome.holder.UserTagHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class UserTagAdapter(data: MutableList<UserTagBean>?) :
    BaseRecyclerAdapter<UserTagBean>(data) {

    override fun getAbsItemViewType(position: Int): Int {
        // Indexes datas directly, so the position must lie within the list.
        return datas[position].type
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<UserTagBean> {
        // Type 2 gives the medal holder and 3 the official certification holder. Any other value
        // gives the plain UserTagHolder.
        return when (viewType) {
            2 ->{ MedalTagHolder(parent) }
            3 ->{ OfficialCertTagHolder(parent) }
            else ->{ UserTagHolder(parent) }
        }
    }
}
