package com.syvonix.lib.applet.utils

import java.io.File

/**
 * File helpers of the applet SDK.
 */
object FileUtils2 {

    /** Deletes the file or folder at [path] with everything in it; true when nothing is left. */
    @JvmStatic
    fun delete(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return !file.exists() || file.deleteRecursively()
    }
}
