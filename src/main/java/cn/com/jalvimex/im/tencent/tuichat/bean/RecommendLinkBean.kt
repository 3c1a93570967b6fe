/*
 * Serializable record of one recommended link, holding nullable logo, name and link values.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean

import java.io.Serializable

data class RecommendLinkBean(
    var logo: String? = null,
    var name: String? = null,
    var link: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = -4795172258000868478L
    }
}
