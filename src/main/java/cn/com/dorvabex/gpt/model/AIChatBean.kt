package cn.com.dorvabex.gpt.model

/**
 * AI 问答本地记录（[cn.com.dorvabex.gpt.db.AIChatDBManager] 的一行）。
 */
class AIChatBean {
    var message: String? = null //消息内容 JSON
    var message_id: Long? = null //消息索引
    var message_type: Int? = 0 //消息类型
    var tide_answers_count: Int? = 0 //回答数
    var tide_index: Int? = 0 //当前回答序号
    var tide_index_selected: Boolean? = false //是否选中
    var news_id: Long? = 0 //稿件 ID（-2 为社区助手）
    var channel_id: Long? = 0 //频道 ID（-2 为社区助手）
    var sendState: Int? = 0 //发送状态
    var dislike: Boolean? = false //是否点踩
    var create_time: Long? = 0 //创建时间

    companion object {
        @JvmStatic
        fun getNewData(): AIChatBean = AIChatBean().apply {
            create_time = System.currentTimeMillis()
        }
    }
}
