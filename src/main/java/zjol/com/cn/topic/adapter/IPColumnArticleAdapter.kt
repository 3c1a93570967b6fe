/*
 * Builds the article rows inside one IP column block. Each article gets a text-only row or a
 * text-with-image row, depending on whether it has a first list picture, and audio markers are
 * hidden after every bind.
 */
package zjol.com.cn.topic.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.ArticleBean

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.R
import zjol.com.cn.list.holder.NewsTextHolder
import zjol.com.cn.list.holder.NewsTextImageHolder

/**
 * IP专栏 区块内稿件列表适配器
 */
class IPColumnArticleAdapter(list: List<ArticleBean>?) : BaseRecyclerAdapter<ArticleBean>(list) {

    companion object{
        const val VIEW_TYPE_TEXT = 0//纯文字
        const val VIEW_TYPE_IMAGE = 1//列表图
    }

    /**
     * A null item, or an article whose first list picture URL is null or empty, gets
     * VIEW_TYPE_TEXT. Any non-empty URL gets VIEW_TYPE_IMAGE, which onAbsCreateViewHolder maps to
     * NewsTextImageHolder.
     */
    override fun getAbsItemViewType(i: Int): Int {
        val data = getData(i)
        //文章没有首图用纯文字样式
        return if (data?.getListPicUrl(0).isNullOrEmpty()) VIEW_TYPE_TEXT else VIEW_TYPE_IMAGE
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ArticleBean> {
        return if (viewType == VIEW_TYPE_IMAGE) {/*列表图*/
            NewsTextImageHolder(parent)
        } else {/*纯文字*/
            NewsTextHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // This runs after the base bind so the holders' audio icon and audio view end up hidden in
        // this list. The ?. skips layouts that lack these ids.
        holder.itemView.findViewById<View>(R.id.module_list_iv_audio)?.visibility = View.GONE
        holder.itemView.findViewById<View>(R.id.module_list_view_audio)?.visibility = View.GONE
    }
}
