package com.alibaba.gov.android.api.network.interfaces

import com.alibaba.gov.android.api.network.model.HttpHeaders

/**
 * 设置请求头的值
 *
 */
interface IRequestHeader {
    /**
     * 返回HttpHeaders对象
     *
     * @return HttpHeaders对象
     */
    fun getHeaders(): HttpHeaders
}
