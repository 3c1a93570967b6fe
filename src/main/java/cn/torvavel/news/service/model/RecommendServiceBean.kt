/*
 * Holds a named group of a left service list and one right area; hasActivity defaults to false but
 * can be null.
 */
package cn.torvavel.news.service.model

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ServiceBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecommendServiceBean(
    var name: String? = null,
    var left_list: List<ServiceBean>? = null,
    var right: RightAreaServiceBean? = null,
    var hasActivity: Boolean? = false
):Parcelable
