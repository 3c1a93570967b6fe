/*
 * Serializable, mutable holder of four nullable strings: desc, imageUrl, path and title, each
 * defaulting to null.
 */
package cn.com.jalvimex.biz.core.finclip.model

import java.io.Serializable

data class Params(
    var desc: String? = null,
    var imageUrl: String? = null,
    var path: String? = null,
    var title: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 5301237908819384573L
    }
}
