/*
 * Plain constants 1 to 4 for topic colour styles. No IntDef is declared, so lint does not restrict
 * which Int is passed.
 */
package cn.com.jalvimex.biz.core.model.type

object SubjectTopicColorStyle {
    /**
     * 紫色
     * */
    const val TOPIC_COLOR_PURPLE = 1

    /**
     * 绿色
     * */
    const val TOPIC_COLOR_GREEN = 2

    /**
     * 橘色
     * */
    const val TOPIC_COLOR_ORANGE = 3

    /**
     * 蓝色
     * */
    const val TOPIC_COLOR_BLUE = 4
}
