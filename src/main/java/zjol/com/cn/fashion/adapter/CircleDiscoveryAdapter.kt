/*
 * Maps a mixed feed of articles, recommendation blocks and hot-topic cards onto nine view types,
 * with a holder class for each. getAbsItemViewType looks at each item's runtime class and one of
 * its fields to pick a constant from the companion object. onAbsCreateViewHolder then turns that
 * constant back into a holder. The two methods must stay in step: a type produced by one but not
 * matched in the other falls back to the plain-text holder. Items of any other class, and
 * recommendations with an unmatched ref_type, are shown as plain UGC text.
 */
package zjol.com.cn.fashion.adapter

import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.CircleHotTopicBean
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.model.type.RefType

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

import zjol.com.cn.list.holder.DoubleColumnCircleHotTopicEmptyContentHolder
import zjol.com.cn.list.holder.DoubleColumnCircleHotTopicWithContentHolder
import zjol.com.cn.list.holder.DoubleColumnRecommendCircleGroupChatHolder
import zjol.com.cn.list.holder.DoubleColumnRecommendCircleHolder
import zjol.com.cn.list.holder.DoubleColumnRecommendUserHolder
import zjol.com.cn.list.holder.DoubleColumnImageTextHolder
import zjol.com.cn.list.holder.DoubleColumnTextHolder
import zjol.com.cn.list.holder.RecommendGoodsHolder
import zjol.com.cn.list.holder.RecommendMakeFriendHolder

/**
 * 圈子发现页的列表适配器
 */
class CircleDiscoveryAdapter(list: List<Any>?) : BaseRecyclerAdapter<Any>(list) {

    override fun getAbsItemViewType(position: Int): Int {
        // A null data list makes the subject null, which matches no class branch and yields
        // TYPE_UGC_TEXT.
        return when (val data = getData()?.get(position)) {
            is ArticleBean -> {
                // A null list_pics and an empty one both count as no pictures. An article with
                // zero images gets TYPE_UGC_TEXT (0), and one with any image gets
                // TYPE_UGC_IMAGE_TEXT (1).
                if (data.list_pics.isNullOrEmpty()) {
                    //UGC文本
                    TYPE_UGC_TEXT
                } else {
                    //UGC图文
                    TYPE_UGC_IMAGE_TEXT
                }
            }
            is ProposalRecommendBean -> {
                // ref_type is compared with the type value of each of five RefType entries. Any
                // value matching none of them is drawn with DoubleColumnTextHolder.
                when (data.ref_type) {
                    RefType.RECOMMEND_USER.type -> {
                        //推荐的用户列表
                        TYPE_RECOMMEND_USER
                    }
                    RefType.RECOMMEND_CIRCLES.type -> {
                        //推荐圈子
                        TYPE_RECOMMEND_CIRCLE
                    }
                    RefType.RECOMMEND_CIRCLE_CHART_GROUP.type -> {
                        //推荐群聊
                        TYPE_RECOMMEND_CIRCLE_GROUP_CHAT
                    }
                    RefType.RECOMMEND_GOODS.type -> {
                        //猜你喜欢
                        TYPE_RECOMMEND_GOODS
                    }
                    RefType.RECOMMEND_MAKE_FRIEND.type -> {
                        //推荐的同城交友
                        TYPE_RECOMMEND_MAKE_FRIEND
                    }
                    else -> {
                        TYPE_UGC_TEXT
                    }
                }
            }
            is CircleHotTopicBean -> {
                // A hot-topic card with null or empty items gets the empty-content layout (7), and
                // one with any entries gets the with-content layout (8).
                if (data.items.isNullOrEmpty()) TYPE_HOT_TOPIC_EMPTY_CONTENT else TYPE_HOT_TOPIC_WITH_CONTENT
            }
            else -> TYPE_UGC_TEXT
        }
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup,
                                       viewType: Int): BaseRecyclerViewHolder<*> {
        // Each type returned by getAbsItemViewType needs a branch here. TYPE_UGC_TEXT and any
        // unmatched value use DoubleColumnTextHolder.
        return when (viewType) {
            TYPE_UGC_IMAGE_TEXT -> {
                DoubleColumnImageTextHolder(parent)
            }
            TYPE_RECOMMEND_USER -> {
                DoubleColumnRecommendUserHolder(parent)
            }
            TYPE_RECOMMEND_CIRCLE -> {
                DoubleColumnRecommendCircleHolder(parent)
            }
            TYPE_RECOMMEND_CIRCLE_GROUP_CHAT -> {
                DoubleColumnRecommendCircleGroupChatHolder(parent)
            }
            TYPE_RECOMMEND_GOODS -> {
                RecommendGoodsHolder(parent)
            }
            TYPE_RECOMMEND_MAKE_FRIEND -> {
                RecommendMakeFriendHolder(parent)
            }
            TYPE_HOT_TOPIC_EMPTY_CONTENT -> {
                DoubleColumnCircleHotTopicEmptyContentHolder(parent)
            }
            TYPE_HOT_TOPIC_WITH_CONTENT -> {
                DoubleColumnCircleHotTopicWithContentHolder(parent)
            }
            else -> {
                DoubleColumnTextHolder(parent)
            }
        }
    }

    /**
     * onAbsCreateViewHolder matches on these numbers alone, so each value must stay unique. 0 also
     * serves as the fallback type.
     */
    companion object {
        const val TYPE_UGC_TEXT = 0
        const val TYPE_UGC_IMAGE_TEXT = 1
        const val TYPE_RECOMMEND_USER = 2
        const val TYPE_RECOMMEND_CIRCLE = 3
        const val TYPE_RECOMMEND_CIRCLE_GROUP_CHAT = 4
        const val TYPE_RECOMMEND_GOODS = 5
        const val TYPE_RECOMMEND_MAKE_FRIEND = 6
        const val TYPE_HOT_TOPIC_EMPTY_CONTENT = 7
        const val TYPE_HOT_TOPIC_WITH_CONTENT = 8
    }
}
