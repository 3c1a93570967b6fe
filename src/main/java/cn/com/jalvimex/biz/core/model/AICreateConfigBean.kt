/*
 * Holds generation settings: remaining count, five feedback-reason lists and image and text style
 * options, as Parcelable and Serializable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so a no-argument call builds an instance with remain_count -1 and all
 * lists null.
 */
@Parcelize
data class AICreateConfigBean(
    var remain_count: Int?  = -1, //剩余生成次数
    var feedback_reasons1: List<String>? = null, //原因集合1
    var feedback_reasons2: List<String>? = null, //原因集合2
    var feedback_reasons3: List<String>? = null, //原因集合3
    var feedback_reasons4: List<String>? = null, //原因集合4
    var feedback_reasons5: List<String>? = null, //原因集合5
    var cover_styles: List<AIImageStyleBean>? = null, //图片生成风格选项
    var content_styles: List<String>? = null, //文字生成风格选项
    ) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -138549610755794806L
    }
}
