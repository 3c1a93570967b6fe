package com.nornezo.cbn.ui.adapter.ext

/**
 * 单布局属性
 */
data class ProLayoutEntity(
        var marginLeft: Float = 0f,//左边距
        var marginRight: Float = 0f//右边距
) {
    // Returns a new instance only when the class is final, otherwise this one
    fun copy(): ProLayoutEntity {
        if (!java.lang.reflect.Modifier.isFinal(ProLayoutEntity::class.java.modifiers)) {
            return this
        }
        // A data class cannot be declared open, so this line is the one reached and a separate
        // instance is returned.
        return ProLayoutEntity(marginLeft, marginRight)
    }
}
