package com.syvonix.lib.applet.utils

import java.security.MessageDigest

/**
 * MD5 as lower-case hex, used for folder and preference names.
 */
object Md5Utils {
    @JvmStatic
    fun md5(content: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(content.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }
}
