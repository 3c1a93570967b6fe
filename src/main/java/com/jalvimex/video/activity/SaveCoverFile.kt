/*
 * Saves the view model's current bitmap as a JPEG with a random UUID name in the app's external
 * "picture" folder.
 */
package com.jalvimex.video.activity

import android.graphics.Bitmap
import com.selrovel.core.utils.ImageUtils
import java.io.File
import java.util.UUID

/**
 * 将封面图保存为本地文件，成功时返回文件路径，失败返回 null
 */
fun PublishShortVideoActivity.saveCoverFile(): String? {
    return run {
        // 封面存储目录
        val coverFile = File(getExternalFilesDir("picture"), "${UUID.randomUUID()}.jpg")
        // 保存本地文件
        val isSaved = ImageUtils.saveBitmapToFile(viewModel.bitmap.value, Bitmap.CompressFormat.JPEG, coverFile)
        // Gives the absolute path only when the save reports success, else null.
        if (isSaved) coverFile.absolutePath else null
    }
}
