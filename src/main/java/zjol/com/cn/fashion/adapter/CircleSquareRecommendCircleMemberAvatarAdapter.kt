/*
 * Shows the member avatars of a recommended circle, creating a
 * CircleSquareRecommendCircleMemberAvatarItemHolder for each UserInfoBean and inheriting binding
 * and counting from BaseRecyclerAdapter.
 */
package zjol.com.cn.fashion.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.UserInfoBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.fashion.holder.CircleSquareRecommendCircleMemberAvatarItemHolder

/**
 * 圈子广场推荐圈子成员头像列表适配器
 */
class CircleSquareRecommendCircleMemberAvatarAdapter(list: List<UserInfoBean>?) :
    BaseRecyclerAdapter<UserInfoBean>(list) {

    override fun onAbsCreateViewHolder(parent: ViewGroup,
                                       viewType: Int): BaseRecyclerViewHolder<UserInfoBean> {
        return CircleSquareRecommendCircleMemberAvatarItemHolder(parent)
    }
}
