/*
 * Holds one live room's data as mutable, nullable fields with defaults, so it can be built with no
 * arguments, and lets it travel both by Java serialization and as an Android Parcelable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading from the constructor properties, so the
 * nested bean types must be ones it can write.
 */
@Parcelize
data class LiveRoomBean(
        var id: Long? = 0,
        var name: String? = null,
        var description: String? = null,
        var start_time: Long? = 0,
        var end_time: Long? = 0,
        var status: Int? = 0,
        var logo_url: String? = null,
        var im_id: String? = null,
        var stream_id: String? = null,
        var stream_url: String? = null,
        var stream_status: Int? = 0,
        var replay_url: String? = null,
        var width: Int? = 0,
        var height: Int? = 0,
        var ai_id: String? = null,
        var course_id: Int? = 0,
        var course_name: String? = null,
        var account: AccountBean? = null,
        var live_watch_user_list: List<UserInfoBean>? = null,
        var live_room_type: Int? = 0
) : Serializable, Parcelable {

    companion object {
        /**
         * A fixed value keeps serialized copies readable after compatible edits; changing it makes
         * old copies fail with InvalidClassException.
         */
        private const val serialVersionUID = -7521353826444562088L
    }
}
