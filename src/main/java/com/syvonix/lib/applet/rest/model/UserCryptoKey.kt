/*
 * Plain data: encryption key, IV, version number and expiry time.
 */
package com.syvonix.lib.applet.rest.model

data class UserCryptoKey(
    val encryptKey: String,
    val iv: String,
    val version: Int,
    val expireTime: Long // 过期时间
)
