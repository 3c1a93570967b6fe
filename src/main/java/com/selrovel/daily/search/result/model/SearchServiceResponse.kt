package com.selrovel.daily.search.result.model

import cn.com.jalvimex.biz.core.model.ServiceBean

/**
 * One page of the service search (/api/web_link/services_search), also the related-services row of
 * the common results. has_more tells whether a further page exists.
 */
class SearchServiceResponse(
    var services: MutableList<ServiceBean?>? = null,
    var has_more: Boolean? = false
)
