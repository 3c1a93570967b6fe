package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 知识库详情响应数据
 */
@Parcelize
data class AIChatKnowledgeDetailResponse(
    /** 知识库详情 */
    var knowledge: AIChatKnowledgeBean? = null
) : Parcelable
