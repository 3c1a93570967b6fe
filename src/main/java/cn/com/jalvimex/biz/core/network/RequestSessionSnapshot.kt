/*
 * Identifies a request session; equality compares the version, session id and account id.
 */
package cn.com.jalvimex.biz.core.network

data class RequestSessionSnapshot(
    val mVersion: Long,
    val mSessionId: String?,
    val mAccountId: String?,
)
