/*
 * Generic response wrapper carrying two parallel sets of status, message and payload fields, each
 * mutable and defaulted.
 */
package com.nornezo.cbn.network.base.datasource

import com.nornezo.cbn.network.base.entity.BaseEntity

class MediaBaseResponse<T> : BaseEntity() {

    var state: Int = 0
    var success: Boolean = false
    var code: Int = -1
    var returnCode: String? = null
    var message: String? = null
    var returnDesc: String? = null
    var data: T? = null
    var returnData: T? = null

}
