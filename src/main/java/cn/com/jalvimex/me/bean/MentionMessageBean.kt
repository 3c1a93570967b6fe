package cn.com.jalvimex.me.bean

import java.io.Serializable

//消息提醒bean
data class MentionMessageBean(
    var content: String? = null, //留言内容
    var type: Int? = 0,          //消息类型
    var article_url: String? = null, //源地址
    var list_pic: String? = null,    //图片
    var unread: Boolean? = false,        //未读
    var account_id: String? = null,
    var nick_name: String? = null,
    var image_url: String? = null,
    var cert_type: Int = 0,
    var quality_type: Int = 0,
    var time_line: String? = null,
    var author_url: String? = null,
    var official_cert_status: Int = 0,
    var expression_url: String? = null,
    var pic_url: String? = null,
    var id: String? = null,
    var sort_number: Long? = 0,
    var status: Int? = 0
) : Serializable
