package com.selrovel.zjxw.detail.request.bean

/**
 * Answer of the community's unread-message count (get_un_read_message): the total that the
 * "mine" tab shows as its badge.
 */
data class CommunityUnreadMessageBean(
    var un_read_total_count: Long? = null
)
