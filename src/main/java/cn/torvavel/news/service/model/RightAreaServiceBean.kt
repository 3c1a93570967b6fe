/*
 * Describes a right-hand area by a picture URL, a service URL and a service list, and is parcelled
 * nested inside RecommendServiceBean.
 */
package cn.torvavel.news.service.model

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ServiceBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class RightAreaServiceBean(
    var pic_url: String? = null,
    var service_url: String? = null,
    var service_list: List<ServiceBean>? = null
) : Parcelable
