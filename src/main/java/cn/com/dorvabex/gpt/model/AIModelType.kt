/*
 * Defines a source-only annotation whose companion object holds the integer codes for AI question
 * model types.
 */
package cn.com.dorvabex.gpt.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * AI提问模型类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AIModelType {
  companion object {
    const val TYPE_UNKNOWN = -1
    const val TYPE_DEFAULT = 0 // 默认
    const val TYPE_SECONDARY = 1 // 第二模型
  }
}
