/*
 * Exception that only carries the given message, with a fixed serialVersionUID for serialization.
 */
package zjol.com.cn.fashion.utils

class UploadImageException(message: String?) : Exception(message) {

    companion object {
        private const val serialVersionUID = -6226083332402148692L
    }
}
