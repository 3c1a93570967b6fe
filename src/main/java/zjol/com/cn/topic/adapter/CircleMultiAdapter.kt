/*
 * Two-column recycler adapter over a mixed list. It maps each item to one of four view types and
 * creates the matching double-column holder. Articles with doc_type 10, 12 or 13 become UGC cards,
 * with or without images depending on list_pics. Other articles use the normal image-text card.
 * Proposal beans whose ref_type equals RefType.RECOMMEND_USER.type get the recommended-user card,
 * and everything else falls back to the UGC text card.
 */
package zjol.com.cn.topic.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.model.type.RefType

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.DoubleColumnRecommendUserHolder
import zjol.com.cn.list.holder.DoubleColumnImageTextHolder as DoubleColumnUGCImageTextHolder
import zjol.com.cn.list.holder.DoubleColumnTextHolder as DoubleColumnUGCTextHolder
import zjol.com.cn.topic.holder.DoubleColumnNormalImageTextHolder

class CircleMultiAdapter(data: List<Any>?) : BaseRecyclerAdapter<Any>(data) {

    override fun getAbsItemViewType(position: Int): Int {
        if (getData(position) is ArticleBean) {
            val bean = getData(position) as ArticleBean
            if (bean.doc_type == 12 || bean.doc_type == 10 || bean.doc_type == 13) {
                // Example: doc_type 12 with a null or empty list_pics gives TYPE_UGC_TEXT (0).
                // With one picture it gives TYPE_UGC_IMAGE_TEXT (1).
                return if (!bean.list_pics.isNullOrEmpty()) TYPE_UGC_IMAGE_TEXT else TYPE_UGC_TEXT
            }
            // Any other doc_type gets the normal card, whether or not it has pictures.
            return TYPE_NORMAL_IMAGE_TEXT
        } else if (getData(position) is ProposalRecommendBean) {
            val bean = getData(position) as ProposalRecommendBean
            // A proposal with a null or different ref_type falls through to TYPE_UGC_TEXT below.
            if (bean.ref_type != null && bean.ref_type == RefType.RECOMMEND_USER.type) {
                return TYPE_RECOMMEND_USER
            }
        }
        return TYPE_UGC_TEXT
    }

    override fun onAbsCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BaseRecyclerViewHolder<*> {
        // The else branch handles TYPE_UGC_TEXT and any type this adapter does not define.
        return when (viewType) {
            TYPE_UGC_IMAGE_TEXT -> DoubleColumnUGCImageTextHolder(parent)
            TYPE_NORMAL_IMAGE_TEXT -> DoubleColumnNormalImageTextHolder(parent)
            TYPE_RECOMMEND_USER -> DoubleColumnRecommendUserHolder(parent)
            else -> DoubleColumnUGCTextHolder(parent)
        }
    }

    companion object {
        /**
         * 提议
         */
        const val TYPE_UGC_TEXT = 0

        /**
         * 提议（带图）
         */
        const val TYPE_UGC_IMAGE_TEXT = 1

        /**
         * 文章（带图）
         */
        const val TYPE_NORMAL_IMAGE_TEXT = 2

        /**
         *  推荐用户
         */
        const val TYPE_RECOMMEND_USER = 3
    }

}
