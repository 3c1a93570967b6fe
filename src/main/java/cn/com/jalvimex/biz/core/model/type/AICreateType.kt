/*
 * Int codes for three AI creation modes, held in a source-retained annotation's companion.
 */
package cn.com.jalvimex.biz.core.model.type

@Retention(AnnotationRetention.SOURCE)
annotation class AICreateType {
    companion object{
        const val CONTENT_TO_TILE = 1 //文本标题生成
        const val CONTENT_TO_IMAGE = 2 //文本绘图
        const val IMAGE_TO_CONTENT = 3 //图片找文章
    }
}
