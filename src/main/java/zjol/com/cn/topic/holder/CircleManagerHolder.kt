/*
 * Binds one circle manager row, handing the whole user record to the embedded user info widget,
 * which does all the rendering.
 */
package zjol.com.cn.topic.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.UserInfoBean

import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.topic.databinding.ModuleTopicItemCirclesManagerBinding

class CircleManagerHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleTopicItemCirclesManagerBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false).root) {

    var binding: ModuleTopicItemCirclesManagerBinding = ModuleTopicItemCirclesManagerBinding.bind(itemView)

    override fun bindView() {
        binding.moduleTopicUserInfoWidget.setData(mData)
    }
}
