/*
 * Callbacks for start, pause, stop and a result flagged as cancelled.
 */
package cn.com.dorvabex.gpt.impl

interface OnRecordListener {
    fun onStart()
    fun onResult(cancel: Boolean)
    fun onPause()
    fun onStop()
}
