/*
 * Holds the chat initialization data: config, theme, images, a linked article, follow-up
 * questions, history and session IDs. Every field is nullable and has a default, so any field may
 * be absent.
 */
package cn.com.dorvabex.gpt.model

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ChatInitBean
import cn.com.jalvimex.biz.core.model.GPTThemeBean
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import java.io.Serializable
import android.os.Parcelable

/**
 * Parcelize generates the Parcel code. history_list entries are marked RawValue, so they are
 * written with Parcel.writeValue, which throws at runtime for types it cannot write.
 */
@Parcelize
data class ChatInitH5Bean(
    var category: Int? = null,
    var category_id: String? = null,
    var config: ChatInitBean? = null,
    var theme: GPTThemeBean? = null,
    var images: List<String?>? = null,
    var has_more: Boolean? = false,
    var tide_article_id: String? = null,
    var tide_article: ArticleBean? = null,
    var deep_questions: List<String>? = null,
    var history_list: List<@RawValue Any?>? = null,
    var session_id: String? = null,
    var search_message_id: String? = null,
    var cache: Boolean? = null,
    var extend_type: Int? = null,
    var extend_id: String? = null,
    var showGuide: Boolean? = null,
) : Serializable, Parcelable {
    companion object {
        /**
         * A fixed version ID keeps existing Java-serialized instances readable while it stays
         * unchanged.
         */
        private const val serialVersionUID = -7122022855785357116L
    }
}
