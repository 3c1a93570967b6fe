/*
 * Holds one podcast's audio address, subtitle rounds and speaker entries; every field is nullable
 * and defaults to null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsAIPodcastBean(
    var audioUrl: String? = null,
    var rounds: List<NewsAIPodcastSubtitleBean>? = null,
    var speakerMap: List<NewsAIPodcastSpeakerBean>? = null
) : Parcelable, java.io.Serializable
