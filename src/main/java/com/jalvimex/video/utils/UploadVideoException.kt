/*
 * Exception type that carries nothing beyond a message string.
 */
package com.jalvimex.video.utils

class UploadVideoException(message: String?) : java.lang.Exception(message) {

    companion object {
        private const val serialVersionUID: Long = 680547367739335213
    }

}
