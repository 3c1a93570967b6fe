/*
 * Exception that only carries the given message, with a fixed serialVersionUID for serialization.
 */
package zjol.com.cn.fashion.utils

class UploadLongNewsException(message: String?) : Exception(message) {

    companion object {
        private const val serialVersionUID = 5238755324632825647L
    }
}
