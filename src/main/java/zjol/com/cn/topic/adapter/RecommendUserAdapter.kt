/*
 * Feeds a recycler list of UserInfoBean and builds every row, whatever its view type, as a
 * DoubleColumnRecommendUserItemHolder that gets the same recommend id.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.topic.holder.DoubleColumnRecommendUserItemHolder

class RecommendUserAdapter(dataList: List<UserInfoBean>?, private val mRecommendId: Long) :
    BaseRecyclerAdapter<UserInfoBean>(dataList) {

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<UserInfoBean> {
        return DoubleColumnRecommendUserItemHolder(parent, mRecommendId)
    }
}
