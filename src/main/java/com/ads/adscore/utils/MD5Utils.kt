/*
 * Computes an MD5 digest of a string's UTF-8 bytes and renders it as lowercase hexadecimal,
 * returning an empty string if the algorithm is unavailable.
 */
package com.ads.adscore.utils

import java.security.MessageDigest

internal object MD5Utils {
    /**
     * Generate md5
     */
    fun hashMd5(inStr: String): String? {
        val md5: MessageDigest?
        try {
            md5 = MessageDigest.getInstance("MD5")
        } catch (e: Exception) {
            println(e.toString())
            e.printStackTrace()
            return ""
        }
        val byteArray = inStr.toByteArray(Charsets.UTF_8)
        val md5Bytes = md5?.digest(byteArray)
        val hexValue = StringBuffer()
        if (md5Bytes != null) {
            for (i in md5Bytes.indices) {
                // Each byte is widened to 0..255 and padded below 16, so 0x0a becomes "0a" and the
                // result is 32 characters.
                val `val` = md5Bytes[i].toInt() and 0xff
                if (`val` < 16) hexValue.append("0")
                hexValue.append(Integer.toHexString(`val`))
            }
        } else {
            return null
        }
        return hexValue.toString()
    }
}
