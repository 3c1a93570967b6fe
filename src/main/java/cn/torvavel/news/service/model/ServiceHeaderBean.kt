/*
 * Pairs a list of key services with one activity service, both nullable, for parcelling.
 */
package cn.torvavel.news.service.model

import android.os.Parcelable
import cn.com.jalvimex.biz.core.model.ServiceBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceHeaderBean(
    var key_services: List<ServiceBean>? = null,
    var activity: ServiceBean? = null
):Parcelable
