/*
 * Chooses one holder layout for every row of the recommended mini-program list, based on how many
 * items were passed in.
 */
package zjol.com.cn.fashion.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.MiniProgramBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.fashion.holder.CircleSquareRecommendOneMiniProgramHolder
import zjol.com.cn.fashion.holder.CircleSquareRecommendThreeMiniProgramHolder

/**
 * 圈子广场的"推荐小程序"的列表适配器
 */
class CircleSquareRecommendMiniProgramAdapter(val list: List<MiniProgramBean>?) : BaseRecyclerAdapter<MiniProgramBean>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup,
                                       viewType: Int): BaseRecyclerViewHolder<MiniProgramBean> {
        // This reads the constructor list, not the adapter's current data. Exactly three items
        // select the three-item holder, while any other size, or a null list, selects the
        // single-item holder.
        return if (list?.size == 3) {
            CircleSquareRecommendThreeMiniProgramHolder(parent)
        } else {
            CircleSquareRecommendOneMiniProgramHolder(parent)
        }
    }
}
