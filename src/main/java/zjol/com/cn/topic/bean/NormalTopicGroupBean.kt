package zjol.com.cn.topic.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 话题
 */
@Parcelize
data class NormalTopicGroupBean(
    var id: Long,
    var name: String,
    var selected: Boolean? = false
):Parcelable
