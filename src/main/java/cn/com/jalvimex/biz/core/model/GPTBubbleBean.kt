/*
 * Carries a GPT bubble's text and its disappear rule code, which default to null and 0; Parcelize
 * supplies the parcel code.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GPTBubbleBean(
        var bubble_content: String? = null,//	气泡内容
        var disappear_rule: Int? = 0//消失规则

) : Serializable, Parcelable {

    companion object {
        private const val serialVersionUID = 9032301120052040582L
    }
}
