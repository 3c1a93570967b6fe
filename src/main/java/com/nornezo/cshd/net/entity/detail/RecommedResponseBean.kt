/*
 * Holds a code, a message and a DetailsBean list, all read-only outside this class.
 */
package com.nornezo.cshd.net.entity.detail

/**
 * ClassName:RecommedResponseBean
 */
class RecommedResponseBean {
    var code: Int? = null
        private set
    var message: String? = null
        private set
    var data: List<DetailsBean>? = null
        private set
}
