package cn.com.jalvimex.me.bean

import java.io.Serializable

//消息提醒列表bean
data class MentionMessageListBean(
    var list: List<MentionMessageBean>,
    var has_more: Boolean? = false // 是否有下一页
) : Serializable
