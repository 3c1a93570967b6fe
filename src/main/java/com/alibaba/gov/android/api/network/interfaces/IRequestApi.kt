package com.alibaba.gov.android.api.network.interfaces

/**
 * 接口函数信息。
 */
interface IRequestApi {
    /**
     * api地址
     *
     * @return api函数名称
     */
    val api: String
}
