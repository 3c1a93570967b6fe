/*
 * Wraps a single nullable NavRecommendBean so it can be parcelled.
 */
package zjol.com.cn.launcher.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavRecommendData(
    var nav_recommend: NavRecommendBean? = null
) : Parcelable
