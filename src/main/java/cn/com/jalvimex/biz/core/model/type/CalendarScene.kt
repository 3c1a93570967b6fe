/*
 * Int codes for three calendar scenes, numbered 1 to 3, with no zero value.
 */
package cn.com.jalvimex.biz.core.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class CalendarScene {
    companion object{
        const val FINGER_PAPER = 1 //指上报
        const val MORNING_EVENING_PAPER = 2 //晨晚报
        const val EDITOR_SELECTED = 3 //编选助手
    }
}
