/*
 * Pairs an upload form field key with a local file path; it is parcelable and serializable so it
 * can be passed between components.
 */
package com.core.network.bean

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 *  描述：
 *  文件上传的时候要的数据结构
 */
@Parcelize
data class MultipartFileBean(val key: String, val filePath: String) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -2141935565206739125L
    }

}
