/*
 * Parcelable wrapper around one nullable NewsAIMessageBean, so it can be passed in Android
 * Bundles.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsAIMessageChangeIndexBean(
    val message: NewsAIMessageBean?
) : Parcelable
