package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 知识库（智库）信息
 */
@Parcelize
data class AIChatKnowledgeBean(
    var id: String? = null,
    /** 知识库名称 */
    var name: String? = null,
    /** 知识库图标 */
    var icon: String? = null
) : Parcelable
