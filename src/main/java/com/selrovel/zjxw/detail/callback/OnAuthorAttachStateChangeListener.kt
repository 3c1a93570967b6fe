package com.selrovel.zjxw.detail.callback

/**
 * Reports author attach as true and detach as false.
 */
interface OnAuthorAttachStateChangeListener {
    /**
     * @param attach true attach false:detach
     */
    fun onAuthorAttachStateChanged(attach: Boolean)
}
