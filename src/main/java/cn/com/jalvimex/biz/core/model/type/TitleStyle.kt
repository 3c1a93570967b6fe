/*
 * Plain title style constants 0 to 2. There is no IntDef, so no lint check applies.
 */
package cn.com.jalvimex.biz.core.model.type

object TitleStyle {
    /**
     * 普通
     * */
    const val TITLE_STYLE_NORMAL = 0

    /**
     * 配图
     * */
    const val TITLE_STYLE_PIC = 1

    /**
     * 功能图文
     * */
    const val TITLE_STYLE_PIC_TEXT = 2
}
