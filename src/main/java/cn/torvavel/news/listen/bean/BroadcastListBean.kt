/*
 * Parcelable wrapper around a nullable list of BroadcastBean entries, null by default.
 */
package cn.torvavel.news.listen.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BroadcastListBean(
    var broadcast_list: List<BroadcastBean>? = null
): Parcelable
