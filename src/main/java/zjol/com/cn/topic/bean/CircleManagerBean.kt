package zjol.com.cn.topic.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.UserInfoBean
import kotlinx.parcelize.Parcelize

/**
 * 圈子 - 获取圈子管理员列表
 */
@Parcelize
data class CircleManagerBean(var list:List<UserInfoBean>? = null):Parcelable
