/*
 * Groups web-link services under a category id and name; every field defaults to null, so an empty
 * instance can be built.
 */
package cn.torvavel.news.service.model

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ServiceBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceCategoryBean(
    var category_id: Long? = null,
    var category_name: String? = null,
    var web_link_list: List<ServiceBean>? = null
): Parcelable
