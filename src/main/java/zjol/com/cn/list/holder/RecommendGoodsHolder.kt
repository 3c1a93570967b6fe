/*
 * Binds a double-column feed card: picture, title, nickname and avatar. The tap listener is
 * attached once in init and reads mData only when tapped, so it always uses the latest bound item.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.list.databinding.ModuleListRecommendGoodsBinding

/**
 * "猜你喜欢" card of the double-column community feed (ref_type RECOMMEND_GOODS): the card's
 * picture, title and the account that recommends it; a tap opens the card's link.
 */
class RecommendGoodsHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(
        ModuleListRecommendGoodsBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ), View.OnClickListener {

    private val binding: ModuleListRecommendGoodsBinding = ModuleListRecommendGoodsBinding.bind(itemView)

    init {
        // Registered once here rather than in bindView, because onClick reads mData at tap time.
        binding.clContainer.setOnClickListener(this)
    }

    override fun bindView() {
        val data = mData ?: return
        binding.tvTitle.text = data.title
        // An empty title removes the row instead of leaving a blank line in the card.
        binding.tvTitle.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvNickname.text = data.nick_name
        GlideApp.with(binding.ivPicture).load(data.pic_url).into(binding.ivPicture)
        GlideApp.with(binding.ivAvatar).load(data.author_img).into(binding.ivAvatar)
    }

    override fun onClick(v: View) {
        // Repeat taps are dropped, and a null or empty url does nothing.
        if (ClickTracker.isFastClick()) return
        val url = mData?.url
        if (!url.isNullOrEmpty()) {
            Nav.with(v.context).to(url)
        }
    }
}
