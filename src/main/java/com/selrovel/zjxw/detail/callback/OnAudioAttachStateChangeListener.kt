/*
 * Single callback told through a boolean whether audio attached or detached.
 */
package com.selrovel.zjxw.detail.callback

interface OnAudioAttachStateChangeListener{
    fun onAudioAttachStateChanged(attach:Boolean)
}
