package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 专家详情响应数据
 */
@Parcelize
data class AIChatExpertDetailResponse(
    /** 专家详情 */
    var expert: AIChatExpertBean? = null
) : Parcelable
