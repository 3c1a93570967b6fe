package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 发布冻结信息: until when (time) and why (reason) publishing is frozen, and the rules page
 * (tips: title and url).
 */
@Parcelize
data class UGCPublishPermissionData(
    var time: Long? = null,
    var reason: String? = null,
    var tips: Tips? = null,
) : Serializable, Parcelable {

    @Parcelize
    data class Tips(
        var title: String? = null,
        var url: String? = null,
    ) : Serializable, Parcelable
}
