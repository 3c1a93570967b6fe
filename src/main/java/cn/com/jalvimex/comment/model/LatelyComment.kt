/*
 * Holds a locally posted comment or reply in memory: its id, parent id, text, custom emoji,
 * attached image entity and mention list, all mutable and nullable, and passable as Parcelable or
 * Serializable.
 */
package cn.com.jalvimex.comment.model

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.MentionUserBean
import com.selrovel.core.model.CustomEmojiBean
import com.selrovel.core.model.ScanEntity
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Describe: 本地最新发表的评论+回复
 */

@Parcelize
data class LatelyComment(
    var id: String?,
    var parentId: String?,
    var text: String?,
    var custom_emoji: CustomEmojiBean?,//自定义表情
    var mediaEntity: ScanEntity?, //附带图片
    var userList: MutableList<MentionUserBean>?//@列表
) : Serializable, Parcelable {

    companion object {
        /**
         * Pins the Java serialization version so stored instances still match while the class's
         * field layout is unchanged.
         */
        private const val serialVersionUID = 2023045675127667327L
    }
}
