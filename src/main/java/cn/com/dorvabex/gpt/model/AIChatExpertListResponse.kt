package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 专家列表响应数据
 */
@Parcelize
data class AIChatExpertListResponse(
    var list: MutableList<AIChatExpertBean>? = null
) : Parcelable
