package cn.com.jalvimex.biz.core.model

import java.io.Serializable

/**
 * The answer of /api/community/topic/extend: the community topics that have their own H5 page
 * (the short-video publish page offers them).
 */
data class CommunityTopicH5ListBean(
    var list: List<CommunityTopicH5Bean>? = null
) : Serializable
