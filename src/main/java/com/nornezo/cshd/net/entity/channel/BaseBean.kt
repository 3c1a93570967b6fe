/*
 * Generic serializable response envelope with a numeric code, an optional message and a payload.
 */
package com.nornezo.cshd.net.entity.channel

import java.io.Serializable

data class BaseBean<T> (
    var code: Int = 0,
    var message: String? = null ,

    var data: T? = null
) : Serializable
