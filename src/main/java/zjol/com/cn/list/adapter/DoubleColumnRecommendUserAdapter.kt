/*
 * Supplies the recommended user rows in each page of DoubleColumnRecommendUserBannerAdapter; it
 * hands mRecommendId unchanged to every DoubleColumnRecommendUserItemHolder it creates, while the
 * base class keeps the list.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.holder.DoubleColumnRecommendUserItemHolder

/**
 * 推荐用户item适配器
 */
class DoubleColumnRecommendUserAdapter(dataList: List<UserInfoBean?>?, val mRecommendId: Long?) : BaseRecyclerAdapter<UserInfoBean>(dataList) {

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<UserInfoBean> {
        return DoubleColumnRecommendUserItemHolder(parent, mRecommendId)
    }
}
