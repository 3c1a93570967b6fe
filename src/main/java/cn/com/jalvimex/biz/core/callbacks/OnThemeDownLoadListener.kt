/*
 * The success callback carries an isLocal flag, and the failure callback carries nothing.
 */
package cn.com.jalvimex.biz.core.callbacks

interface OnThemeDownLoadListener {
    fun onSuccess(isLocal: Boolean)
    fun onFail()
}
