/*
 * Holds recognized speech text plus model-generated title, content, channel and style codes; both
 * codes default to 1 when omitted.
 */
package zjol.com.cn.news.reporterhelp.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 音频信息bean
 */
@Parcelize
data class AudioInfoBean(
    var content: String?,//识别文字内容
    var ai_title: String?,//大模型生成的标题
    var ai_content: String?,//大模型生成的画面
    var ai_biz_type: Int? = 1,//大模型判断的发布渠道
    var ai_report_type: Int? = 1,//大模型判断的新闻样式
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed version id lets Java deserialization accept stored instances after compatible
         * field edits; the Parcelable form does not use it.
         */
        private const val serialVersionUID = -293950190132230879L
    }
}
