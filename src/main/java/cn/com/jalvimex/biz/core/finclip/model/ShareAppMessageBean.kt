/*
 * Serializable, mutable record of an applet's avatar, id and title, a nested Params and a user id;
 * every field is nullable and defaults to null.
 */
package cn.com.jalvimex.biz.core.finclip.model

import java.io.Serializable

data class ShareAppMessageBean(
    var appAvatar: String? = null,
    var appId: String? = null,
    var appTitle: String? = null,
    var params: Params? = null,
    var userId: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 3237848617111977307L
    }
}
