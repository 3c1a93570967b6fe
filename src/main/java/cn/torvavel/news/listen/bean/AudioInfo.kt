/*
 * Parcelable record of an audio item's source and author, plus two nullable flags defaulting to
 * false.
 */
package cn.torvavel.news.listen.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AudioInfo(var source: String? = null,var author: String? = null,var followed: Boolean? = false,var podcast_collected: Boolean? = false):
    Parcelable
