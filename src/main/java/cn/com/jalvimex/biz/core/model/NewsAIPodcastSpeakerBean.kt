/*
 * Describes one podcast speaker entry; type defaults to 0 and every other field to null, so the
 * empty constructor works.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsAIPodcastSpeakerBean(
    var reportUserId: String? = null,
    var imgUrl: String? = null,
    var name: String? = null,
    var speaker: String? = null,
    var type: Int? = 0,
    var url: String? = null
) : Parcelable, java.io.Serializable
