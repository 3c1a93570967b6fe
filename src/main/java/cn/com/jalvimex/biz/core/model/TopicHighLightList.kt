/*
 * Parcelable wrapper holding a nullable list of highlight entries under name.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TopicHighLightList(
    var name: List<HighLightBean>? = null
): Parcelable
