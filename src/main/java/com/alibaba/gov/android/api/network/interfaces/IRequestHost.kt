package com.alibaba.gov.android.api.network.interfaces

/**
 * 网络请求的host信息。
 *
 */
interface IRequestHost {
    /**
     * 获取host地址
     *
     * @return host地址，可为空
     */
    val host: String?
}
