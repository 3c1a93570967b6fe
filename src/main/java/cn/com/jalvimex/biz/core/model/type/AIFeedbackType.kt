/*
 * Int codes for AI feedback types: 1 to 3 reuse AICreateType's numbers, 4 marks AI comments, and
 * 100 to 104 mark general and assistant feedback.
 */
package cn.com.jalvimex.biz.core.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class AIFeedbackType {
    companion object{
        const val CONTENT_TO_TILE = 1 //文本标题生成
        const val TEXT_TO_IMAGE = 2 //文本绘图
        const val IMAGE_TO_TEXT = 3 //图片找文章
        const val AI_COMMENT = 4
        const val REPORTER_HELP = 101 //爆料助手
        const val CIRCLES_MANAGER = 102 //圈层管理
        const val GOV = 103      // 政务
        const val HEATH = 104      // 医疗健康
        /**
         * Lowest of the 100-range codes, though listed last.
         */
        const val AI_NORMAL = 100   //普通反馈
    }
}
