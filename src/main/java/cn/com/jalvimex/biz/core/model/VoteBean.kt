/*
 * Holds one vote: its IDs, title, participant count, options, chosen option and a view_result
 * flag, all nullable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Unlike the other beans this is not a data class, so equality is by reference and there is no
 * copy().
 */
@Parcelize
class VoteBean(
    var ugc_vote_id: String? = null,
    var ugc_article_id: String? = null,
    var vote_title: String? = null,
    var participant_count: Long? = null,
    var option_list: List<VoteOptionBean?>? = null,
    var selected_option_id: String? = null,
    var view_result: Boolean? = null,
    ) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -7116276663180261061L
    }
}
