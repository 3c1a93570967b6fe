package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 流式输出块的扩展信息
 */
@Parcelize
data class AIChatExtendBean(
    /** 服务端为会话生成的标题 */
    var title: String? = null
) : Parcelable
