/*
 * Holds the data a chat screen starts from (welcome tip, share link, feedback options, questions,
 * hospitals, quick questions, model list). Every field is nullable and defaults to null, and the
 * class can be passed as a Parcelable or through Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import com.selrovel.core.model.QuickQuestionBean
import com.selrovel.core.model.WelcomeTipBean
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatInitBean(
    var tip: WelcomeTipBean? = null,//欢迎词
    var share_url: String? = null,//分享链接
    var feedback_list: MutableList<String>? = null,//反馈意见列表
    var questions: MutableList<String>? = null,//问句集
    var hospitals: MutableList<HospitalBean?>? = null,//医院列表
    var quick_questions_newest: MutableList<QuickQuestionBean>? = null,//快捷问句列表
    var ai_content_append_keys: MutableList<String>? = null,
    val llm_list: List<AIModelBean?>? = null,//大模型列表
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed serialVersionUID lets Java-serialized instances keep loading as long as the
         * field layout stays compatible.
         */
        private const val serialVersionUID: Long = 5494110786756561505L
    }
}
