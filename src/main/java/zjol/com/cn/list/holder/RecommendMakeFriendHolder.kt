/*
 * Binds a double-column feed card with a picture, a tip line from title, and the suggested
 * person's nickname and avatar. One listener on the container, set in init, opens mData.url at tap
 * time.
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

import zjol.com.cn.list.databinding.ModuleListRecommendMakeFriendBinding

/**
 * 同城交友 card of the double-column community feed (ref_type RECOMMEND_MAKE_FRIEND): the card's
 * picture, its tip line and the person it suggests; a tap opens the card's link.
 */
class RecommendMakeFriendHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(
        ModuleListRecommendMakeFriendBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ), View.OnClickListener {

    private val binding: ModuleListRecommendMakeFriendBinding = ModuleListRecommendMakeFriendBinding.bind(itemView)

    init {
        // Set once because the listener reads mData when tapped, not when bound.
        binding.clContainer.setOnClickListener(this)
    }

    override fun bindView() {
        val data = mData ?: return
        binding.tvTip.text = data.title
        // An empty title hides the tip line, so no blank space is left above the nickname.
        binding.tvTip.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvNickname.text = data.nick_name
        GlideApp.with(binding.ivPicture).load(data.pic_url).into(binding.ivPicture)
        GlideApp.with(binding.ivAvatar).load(data.author_img).into(binding.ivAvatar)
    }

    override fun onClick(v: View) {
        // Fast repeat taps are ignored. Navigation happens only when url is non-empty.
        if (ClickTracker.isFastClick()) return
        val url = mData?.url
        if (!url.isNullOrEmpty()) {
            Nav.with(v.context).to(url)
        }
    }
}
