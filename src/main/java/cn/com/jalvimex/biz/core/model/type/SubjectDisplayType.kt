/*
 * Plain constant with no IntDef, so lint checks nothing about where 6 is used.
 */
package cn.com.jalvimex.biz.core.model.type

object SubjectDisplayType {
    /**
     * 卡片样式（1+3）
     * */
    const val SUBJECT_DISPLAY_TYPE_CARD = 6
}
