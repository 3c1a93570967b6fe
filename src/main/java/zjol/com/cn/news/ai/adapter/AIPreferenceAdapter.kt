/*
 * Binds every preference row with AIPreferenceHolder. viewType is ignored, so each row uses that
 * one holder class and layout.
 */
package zjol.com.cn.news.ai.adapter

import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.ai.holder.AIPreferenceHolder
import zjol.com.cn.news.ai.model.AIPreferenceBean

class AIPreferenceAdapter(data: List<AIPreferenceBean>?) : BaseRecyclerAdapter<AIPreferenceBean>(data) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<AIPreferenceBean> {
        return AIPreferenceHolder(parent)
    }
}
