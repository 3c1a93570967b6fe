/*
 * Bundles AI extras and feature switches for a news article into one Parcelable; the raw Gson
 * JsonElement is parcelled through a custom Parceler that stores it as JSON text.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.parcelize.WriteWith

@Parcelize
class NewsAICommonBean(
    // 深搜爆炸
    var deep_questions: List<String>? = null,
    // 评论二创-AI动漫数据
    var ai_anime_list: List<String>? = null,
    var ai_flash_info: @WriteWith<JsonElementParceler> JsonElement? = null,
    // ai知识视频
    var ai_podcast_info: NewsAIPodcastBean? = null,
    var article: ArticleBean? = null,
    var article_ext_all_switch: Boolean? = false,
    // 详情页-传播力加分模块
    val news_spread_deduction_switch: Boolean? = false,
    val news_spread_url: String? = null,
) : Parcelable

private object JsonElementParceler : Parceler<JsonElement?> {
    /**
     * Reads back the text written by write; a null string gives null, otherwise Gson re-parses it
     * into an element tree.
     */
    override fun create(parcel: Parcel): JsonElement? =
        parcel.readString()?.let { JsonParser().parse(it) }

    /**
     * Writes the element's JSON text, or a null string for a null element, which create maps back
     * to null.
     */
    override fun JsonElement?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.toString())
    }
}
