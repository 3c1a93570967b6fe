package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * A community topic that has its own H5 page (/api/community/topic/extend): the publish screens
 * match it by topic_name, open url for the user to fill in, and send the json that page returns
 * under code (out_extend).
 */
@Parcelize
data class CommunityTopicH5Bean(
    var code: String? = null,
    var topic_name: String? = null,
    var description: String? = null,
    var url: String? = null,
    var json: String? = null
) : Serializable, Parcelable
