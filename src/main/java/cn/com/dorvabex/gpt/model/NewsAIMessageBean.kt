/*
 * Holds one message of a news AI chat: its planning steps, reasoning, answer text, linked article,
 * follow-up questions and regenerated answers. It can cross an Android Parcel and Java
 * serialization, and deepCopy builds a copy whose nested lists can be edited apart from the
 * source.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ArticleBean
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
class NewsAIMessageBean(
    var message_id: Long? = null, //消息索引
    var message_type: Int? = 0, //消息类型
    var tide_type: Int? = 0, //日志类型
    var tide_article_id: String? = null,
    /** 以下为会话相关信息*/
    var id: String? = null, //日志 ID
    var created: String? = null, //日志创建时间
    var sessionId: String? = null, //当前日志所属会话ID

    var stage: String? = null, //日志推送阶段

    //规划
    var tide_planning: List<NewsAIPlanBean?>? = null,
    var reasoningContent: String? = null, // 模型的推理过程
    var content: String? = null, //完成时的对话回答
    var finishReason: String? = null, //模型完成对话的原因
    var errorMessage: String? = null, //异常日志

    //结束标识
    var is_end: Boolean? = false,
    var tide_article: ArticleBean? = null,
    //深度提问问题列表
    var deep_questions: List<String>? = null,

    var planStatus: String? = null,

    var tide_status: String? = null,

    var tide_question_id: Long? = null, //所属提问消息索引
    var tide_question: String? = null, //所属提问内容
    var tide_quote: String? = null, //提问引用内容
    var tide_answers: MutableList<NewsAIMessageBean>? = null, //重新生成的回答列表
    var tide_answers_count: Int? = null, //回答数
    var tide_index: Int? = null, //当前回答序号
    var tide_index_selected: Boolean? = null, //是否为选中的回答
    var message_like: Int? = null, //1:点赞，0：点踩

    ) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed id, so Java deserialization still accepts saved instances after compatible
         * changes to the class.
         */
        private const val serialVersionUID = 148480339299389896L
    }

    /**
     * Gives new lists while sharing scalar values and the tide_article object by reference; null
     * lists stay null.
     */
    fun deepCopy(): NewsAIMessageBean {
        // Each plan entry goes through its own deepCopy, and null entries stay null.
        val copiedPlanning = tide_planning?.map { it?.deepCopy() }?.toMutableList()
        // The strings themselves are immutable, so only the list needs to be new.
        val copiedDeepQuestions = deep_questions?.toMutableList()

        // tide_answers is copied recursively, so every regenerated answer, and its own answers,
        // becomes a new object.
        return NewsAIMessageBean(
            message_id = message_id,
            message_type = message_type,
            tide_type = tide_type,
            tide_article_id = tide_article_id,
            id = id,
            created = created,
            sessionId = sessionId,
            stage = stage,
            tide_planning = copiedPlanning,
            reasoningContent = reasoningContent,
            content = content,
            finishReason = finishReason,
            errorMessage = errorMessage,
            is_end = is_end,
            tide_article = tide_article,
            deep_questions = copiedDeepQuestions,
            planStatus = planStatus,
            tide_status = tide_status,
            tide_question_id = tide_question_id,
            tide_question = tide_question,
            tide_quote = tide_quote,
            tide_answers = tide_answers?.map { it.deepCopy() }?.toMutableList(),
            tide_answers_count = tide_answers_count,
            tide_index = tide_index,
            tide_index_selected = tide_index_selected,
            message_like = message_like
        )
    }
}
