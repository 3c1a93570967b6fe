/*
 * Wraps one nullable VoteBean so it can travel as a single parcelled or serialized object.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Java serialization works only because VoteBean is Serializable too.
 */
@Parcelize
data class VoteDetailBean(
    var ugc_vote_dto: VoteBean? = null,
    ) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -7698523676248798573L
    }
}
