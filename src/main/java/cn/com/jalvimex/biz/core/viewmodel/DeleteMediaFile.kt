/*
 * Deletes a scan entity's private external file and clears its stored path.
 */
package cn.com.jalvimex.biz.core.viewmodel

import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.FileUtils

/**
 * 删除媒体文件
 */
private fun deleteMediaFile(entity: ScanEntity) {
    if (!entity.privateExternalFilePath.isNullOrEmpty()) {
        FileUtils.deleteFile(entity.privateExternalFilePath)
        // Nulling the path makes a repeated call skip the deletion.
        entity.privateExternalFilePath = null
    }
}
