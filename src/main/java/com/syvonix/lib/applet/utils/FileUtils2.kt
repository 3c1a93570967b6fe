package com.syvonix.lib.applet.utils

import android.graphics.Bitmap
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

    /**
     * Writes [bitmap] to [file] in [format] at [quality], making its folder first; throws when the
     * bitmap is null or the file cannot be written.
     */
    @JvmStatic
    fun saveBitmap(file: File, bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int) {
        requireNotNull(bitmap) { "no bitmap to save" }
        file.parentFile?.mkdirs()
        file.outputStream().use { out ->
            check(bitmap.compress(format, quality, out)) { "bitmap not written: $file" }
        }
    }
}
