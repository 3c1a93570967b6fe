/*
 * Describes a mentioned user by account id and nickname, optionally with a position or with a URL
 * plus start and end offsets set by the secondary constructors.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MentionUserBean(
    val account_id: String,
    val nick_name: String,
) : Parcelable, Serializable {
    /**
     * Declared outside the primary constructor, so equals, hashCode, copy and Parcelize ignore it.
     */
    var position: Int? = null

    constructor(nick_name: String, account_id: String, position: Int) : this(nick_name, account_id) {
        this.position = position
    }
    var url: String? = null
    var start: Int? = null
    var end: Int? = null

    constructor(nick_name: String, account_id: String, url: String?, start: Int, end: Int) : this(nick_name, account_id) {
        this.url = url
        this.start = start
        this.end = end
    }

    companion object {
        private const val serialVersionUID: Long = -3076946410060300651
    }
}
