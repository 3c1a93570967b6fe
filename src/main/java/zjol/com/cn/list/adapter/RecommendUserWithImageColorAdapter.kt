/*
 * Builds each user row as a RecommendUserWithImageColorItemHolder, passing the nullable recommend
 * id to every holder; count and binding follow BaseRecyclerAdapter.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.RecommendUserWithImageColorItemHolder

internal class RecommendUserWithImageColorAdapter(val recommendId: Long?, list: List<UserInfoBean>?) : BaseRecyclerAdapter<UserInfoBean>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return RecommendUserWithImageColorItemHolder(parent, recommendId)
    }

}
