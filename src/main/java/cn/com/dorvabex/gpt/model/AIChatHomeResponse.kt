package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * AI 对话首页响应数据
 */
@Parcelize
data class AIChatHomeResponse(
    /** 推荐入口列表 */
    var recommend_list: MutableList<AIChatRecommendBean>? = null
) : Parcelable
