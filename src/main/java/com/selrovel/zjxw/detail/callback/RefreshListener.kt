/*
 * Single no-argument callback asking the implementer to refresh.
 */
package com.selrovel.zjxw.detail.callback

interface RefreshListener {
    fun refresh()
}
