/*
 * Parcelable recommendation entry with a numeric type (default 0), a title, a picture link and a
 * link.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AIChatRecommendBean(
    var type: Int? = 0,
    var title: String? = null,
    var pic_url: String? = null,
    var url: String? = null
) : Parcelable
