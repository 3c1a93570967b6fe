/*
 * Row for one article inside a push message's embedded list. It shows a type icon chosen from
 * doc_type next to the article's list_title.
 */
package cn.com.jalvimex.me.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.databinding.ModuleMeLayoutHotPushNewsItemBinding
import com.obribex.adapter.BaseRecyclerViewHolder

class HotPushNewsHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ArticleBean>(
    ModuleMeLayoutHotPushNewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {

    var binding: ModuleMeLayoutHotPushNewsItemBinding

    init{
        binding = ModuleMeLayoutHotPushNewsItemBinding.bind(itemView)
    }

    override fun bindView() {
        // doc_type 9 and 10 share the video icon. Any value not listed here, such as 1, gets the
        // normal news icon.
        when (mData.doc_type) {
            9,10 -> R.mipmap.module_biz_ic_video_article
            8-> R.mipmap.module_biz_ic_live_article
            4 -> R.mipmap.module_biz_ic_atlas_article
            5 -> R.mipmap.module_biz_ic_subject_article
            3 -> R.mipmap.module_biz_ic_link_article
            13 -> R.mipmap.module_biz_ic_long_news_article
            12 -> R.mipmap.module_biz_ic_short_news_article
            else -> R.mipmap.module_biz_ic_normal_news_article
        }.let {
            binding.moduleMeIvType.setImageResource(it)
        }
        binding.moduleMeTvTitle.text = mData.list_title
    }
}
