package cn.com.jalvimex.biz.core.model

/**
 *@description:内容只会被取出一次，之后再取返回null
 */
class SingleMessage<T>(private val content: T) {

    private var isHandled: Boolean = false

    fun getContentIfUnHandled(): T? {
        if (isHandled) {
            return null
        }
        // Set before returning, so every later call gets null.
        isHandled = true
        return content
    }

    /** The same as getContentIfUnHandled, for the callers that read it as a property. */
    val contentIfUnHandled: T?
        @JvmName("contentIfUnHandledProperty") get() = getContentIfUnHandled()
}
