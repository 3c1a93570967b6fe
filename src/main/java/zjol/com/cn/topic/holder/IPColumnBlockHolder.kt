/*
 * Shows one IP column block in a list row: a cover image loaded with Glide and a nested list of
 * the block's articles that never scrolls on its own. The holder sets itself as the inner
 * adapter's click listener. A tap then passes the bound block and the tapped article to the
 * callback given at construction. bindView and onItemClick both read mData and do nothing while it
 * is null.
 */
package zjol.com.cn.topic.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.dimenToPx
import zjol.com.cn.topic.R
import zjol.com.cn.topic.adapter.IPColumnArticleAdapter
import zjol.com.cn.topic.bean.IPColumnBlockBean
import zjol.com.cn.topic.databinding.ModuleTopicItemIpColumnBlockBinding

class IPColumnBlockHolder(
    parent: ViewGroup,
    private val onArticleClick: (IPColumnBlockBean, ArticleBean) -> Unit
) : BaseRecyclerViewHolder<IPColumnBlockBean>(parent, R.layout.module_topic_item_ip_column_block), OnItemClickListener {

    private val binding = ModuleTopicItemIpColumnBlockBinding.bind(itemView)

    /**
     * Created once per holder with no data. Every later bind refills this same instance, so a
     * recycled holder keeps one adapter.
     */
    private val adapter = IPColumnArticleAdapter(null)

    init {
        adapter.setOnItemClickListener(this)

        binding.moduleTopicRvArticle.run {
            // The article list is laid out inside the outer list, so it never scrolls on its own
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            // The divider is a 0.5dp line in color_ececec, inset 5dp at the start and the end. It
            // is added in init, so it is attached once per holder and not again on each bind.
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(dimenToPx(R.dimen.dp_0_5, context))
                    .setStartOffset(dimenToPx(R.dimen.dp_5, context))
                    .setEndOffset(dimenToPx(R.dimen.dp_5, context))
                    .setColor(context.getColor(R.color.color_ececec))
                    .build()
            )
            adapter = this@IPColumnBlockHolder.adapter
        }
    }

    override fun bindView() {
        val blockBean = mData ?: return

        GlideApp.with(binding.moduleTopicIvCover)
            .load(blockBean.cover_pic)
            .apply(AppGlideOptions.defaultOptions())
            .into(binding.moduleTopicIvCover)

        // Hands this block's articles to the shared inner adapter each time the holder is bound.
        adapter.setData(blockBean.articles, true)
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Quick repeated taps are dropped here before any lookup or callback.
        if (ClickTracker.isFastClick()) {
            return
        }
        // This returns quietly if the position has no article or the holder has no block bound, so
        // the callback only ever gets two non-null beans.
        val articleBean = adapter.getData(position) ?: return
        val blockBean = mData ?: return
        onArticleClick(blockBean, articleBean)
    }
}
