/*
 * Describes one subtitle round with its text, speaker and timing, where the times are Doubles
 * defaulting to 0.0.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * speaker has no default, so every constructor call must pass it, even if only as null.
 */
@Parcelize
data class NewsAIPodcastSubtitleBean(
    var roundId: Long? = 0,
    var speaker: String?,
    var text: String? = null,
    var audioDuration: Double? = 0.0,
    var startTime: Double? = 0.0,
    var endTime: Double? = 0.0,
    var isHighlight: Boolean? = false,
    var speakerName: String? = null,
) : Parcelable, java.io.Serializable
