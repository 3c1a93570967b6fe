/*
 * Deletes the file at the given path, and does nothing when no such file exists.
 */
package cn.com.jalvimex.comment.dialog

import java.io.File

/**
 * 删除缓存图片
 * */
fun clearCacheImage(imagePath: String) {
    val file = File(imagePath)
    if (file.exists()) {
        file.delete()
    }
}
