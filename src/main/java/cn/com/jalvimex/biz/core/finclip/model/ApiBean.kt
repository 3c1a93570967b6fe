/*
 * Serializable generic pair of an optional name and an optional typed parameter, both defaulting
 * to null.
 */
package cn.com.jalvimex.biz.core.finclip.model

import java.io.Serializable

data class ApiBean<T>(val name: String? = null, val parameter: T? = null) : Serializable {

    companion object {
        private const val serialVersionUID = 2243728304987841135L
    }
}
