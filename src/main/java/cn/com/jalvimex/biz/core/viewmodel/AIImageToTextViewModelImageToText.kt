package cn.com.jalvimex.biz.core.viewmodel

import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.UIUtils

/**
 * The GPT chat page's image caption (ChatGPTActivity), written from its caller: the image-to-text
 * dialog has uploaded the pictures already, so the caption streams from their urls with the chosen
 * style and word count, under the asking message's id.
 */
fun AIImageToTextViewModel.imageToText(
    content: String?,
    images: List<ScanEntity>,
    style: String?,
    count: Int?,
    messageId: Long?
) {
    mTextStyle = style
    count?.let { mTextCount = it }
    getImageKeyInfo(UIUtils.getApplication(), images.mapNotNull { it.image_url }, messageId)
}
