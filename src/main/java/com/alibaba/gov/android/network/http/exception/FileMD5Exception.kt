/*
 * Carries a download's MD5 string alongside its message, with no underlying cause.
 */
package com.alibaba.gov.android.network.http.exception

class FileMD5Exception(msg: String, private val mMD5: String?) : HttpException(msg, null) {
    fun getMD5(): String? = mMD5
}
