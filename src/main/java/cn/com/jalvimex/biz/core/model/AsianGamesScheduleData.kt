package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 亚运会赛程推荐位的一场比赛：日期、时间、项目名称、状态（见 AsianGamesScheduleStatus）和链接。
 */
@Parcelize
data class AsianGamesScheduleData(
        var date: String? = null,
        var time: String? = null,
        var name: String? = null,
        var status: Int? = null,
        var url: String? = null
): Serializable, Parcelable
