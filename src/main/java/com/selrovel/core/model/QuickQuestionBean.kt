/*
 * Quick question with an optional picture URL and a video-search flag, both Serializable and
 * Parcelable.
 */
package com.selrovel.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only primary-constructor properties to the Parcel.
 */
@Parcelize
data class QuickQuestionBean(
        var question: String? = null,
        var pic_url: String? = null,
        //视频
        var is_search_video: Boolean = false
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = 6747180881308556947L
    }

}
