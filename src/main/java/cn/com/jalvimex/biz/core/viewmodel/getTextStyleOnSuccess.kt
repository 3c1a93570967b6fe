/*
 * Passes the fetched AICreateConfigBean straight to mImageToTextSharedFlow for its collectors.
 */
package cn.com.jalvimex.biz.core.viewmodel

import cn.com.jalvimex.biz.core.model.AICreateConfigBean

suspend inline fun AIImageToTextViewModel.getTextStyleOnSuccess(bean: AICreateConfigBean) {
    mImageToTextSharedFlow.emit(bean)
}
