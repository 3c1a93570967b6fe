/*
 * Response wrapper with a constructor-set code and message, plus a nullable generic payload.
 */
package com.nornezo.cbn.network.base.datasource

import com.nornezo.cbn.network.base.entity.BaseEntity

class UpmBaseResponse<T>(var code: Int = 0, var message: String = "") : BaseEntity() {
    var data: T? = null
}
