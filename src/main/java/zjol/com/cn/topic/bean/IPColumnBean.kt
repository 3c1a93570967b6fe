package zjol.com.cn.topic.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * IP专栏
 */
@Parcelize
data class IPColumnBean(
        var blocks: MutableList<IPColumnBlockBean>? = null,
        var has_more: Boolean? = false
) : Parcelable
