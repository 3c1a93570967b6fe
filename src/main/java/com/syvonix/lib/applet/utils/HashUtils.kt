package com.syvonix.lib.applet.utils

import java.security.MessageDigest

/**
 * Hashes for file names: md5 (hex), and hash/digest (SHA-256 hex, shorter names are not needed).
 */
object HashUtils {
    @JvmStatic
    fun md5(content: String): String = Md5Utils.md5(content)

    @JvmStatic
    fun hash(content: String): String = sha256(content)

    @JvmStatic
    fun digest(content: String): String = sha256(content)

    private fun sha256(content: String): String {
        val bytes = MessageDigest.getInstance("SHA-256").digest(content.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }
}
