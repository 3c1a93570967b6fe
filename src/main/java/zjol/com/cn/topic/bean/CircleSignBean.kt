package zjol.com.cn.topic.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 社区签到
 */
@Parcelize
class CircleSignBean(var sign_active_score:Int? = 0):Parcelable
