/*
 * Wraps the result of a network request as either payload data or an exception, plus an index. The
 * secondary constructors copy the data field out of a MediaBaseResponse or UpmBaseResponse and
 * leave exception null.
 */
package com.nornezo.cshd.net.entity

import com.nornezo.cbn.network.base.datasource.MediaBaseResponse
import com.nornezo.cbn.network.base.datasource.UpmBaseResponse
import com.nornezo.cbn.network.base.exception.BaseException

import java.io.Serializable

/*
 * 功能描述: 网络请求结果封装实体
 */
data class StateEntity<T>(
    var data: T? = null,
    var exception: BaseException? = null,
    var index: Int = 0
) :
    Serializable {

    constructor(t: T) : this() {
        this.data = t
    }

    constructor(t: MediaBaseResponse<T>) : this() {
        this.data = t.data
    }

    constructor(t: UpmBaseResponse<T>) : this() {
        this.data = t.data
    }

    constructor(t: UpmBaseResponse<T>, index: Int) : this() {
        this.data = t.data
        this.index = index
    }

    /**
     * Leaves data null. Passing null gives an entity with both data and exception null.
     */
    constructor(e: BaseException?) : this() {
        this.exception = e
    }
}
