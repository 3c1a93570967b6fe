package com.syvonix.lib.applet.utils

/**
 * The MD5 hex string of a text (the default framework archive password is derived with it).
 */
object MD5Utils {
    @JvmStatic
    fun getMD5String(content: String): String = Md5Utils.md5(content)
}
