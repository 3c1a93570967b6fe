/*
 * Exception type holding only a message, with no cause attached.
 */
package com.jalvimex.video.utils

class VideoFrameException(message: String?) : java.lang.Exception(message) {

    companion object {
        private const val serialVersionUID: Long = -6994863153144564129
    }

}
