/*
 * Listener contract with one callback that takes a text length count and two that take no
 * arguments.
 */
package cn.com.jalvimex.biz.core.ui.widget.richedittext

interface OnEditTextInputListener {
    fun onTextLengthChanged(count: Int)

    fun notifyAt()

    fun notifyTopic()
}
