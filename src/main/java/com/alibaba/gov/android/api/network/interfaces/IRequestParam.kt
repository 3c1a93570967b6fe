package com.alibaba.gov.android.api.network.interfaces

import com.alibaba.gov.android.api.network.model.HttpParams

/**
 * 设置请求参数
 *
 */
interface IRequestParam {
    /**
     * 获取请求参数
     *
     * @return HttpParams对象
     */
    val params: HttpParams
}
