/*
 * One page of followed topics plus a has_more flag for paging. Both fields are nullable, and the
 * class is only Serializable, not Parcelable.
 */
package cn.com.jalvimex.me.bean

import cn.com.jalvimex.biz.core.model.FollowedTopicBean
import java.io.Serializable

data class ColumnFollowListBean(
    //关注主题列表
    var topic_label_favorite_list: MutableList<FollowedTopicBean>? = null,
    var has_more: Boolean? = false // 是否还有更多
): Serializable
{
    companion object {
        private val serialVersionUID: Long = 4540947830936809070L
    }
}
