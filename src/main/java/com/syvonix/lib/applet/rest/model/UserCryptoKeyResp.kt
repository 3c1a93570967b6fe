/*
 * Key response. Beyond UserCryptoKey's fields it adds expireIn and createTime.
 */
package com.syvonix.lib.applet.rest.model

data class UserCryptoKeyResp(
    val encryptKey: String,
    val iv: String,
    val version: Int,
    val expireIn: Long,
    val expireTime: Long, // 过期时间
    val createTime: Long // 创建时间
)
