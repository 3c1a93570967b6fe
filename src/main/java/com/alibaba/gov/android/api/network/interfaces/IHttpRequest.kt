package com.alibaba.gov.android.api.network.interfaces

import com.alibaba.gov.android.api.network.convert.Converter
import com.alibaba.gov.android.api.network.listener.Callback

/**
 * 描述:对外网络请求接口，建造者模式，可以使用IHttpRequest对象进行流式调用
 */
interface IHttpRequest<R> {
    /**
     * 设置api函数名称。
     * @param api api函数地址。
     * @return IHttpRequest对象
     */
    fun api(api: String): IHttpRequest<R>

    /**
     * 设置api
     *
     * @param api
     * api接口函数名称，{@link IRequestApi#getApi()}
     * @return IHttpRequest对象
     */
    fun api(api: IRequestApi): IHttpRequest<R>

    /**
     * 取消请求
     *
     * @return 请求对象
     */
    fun cancel(): IHttpRequest<R>

    /**
     * 设置请求数据的转换器
     *
     * @param converter
     * 转换器
     * @return 请求对象
     */
    fun converter(converter: Converter<R>): IHttpRequest<R>

    /**
     * 设置延迟时间
     *
     * @param delayMillis
     * 延迟时间
     * @return 请求对象
     */
    fun delay(delayMillis: Long): IHttpRequest<R>

    /**
     * 执行请求
     *
     * @param callback
     * 回调函数
     */
    fun execute(callback: Callback<R>)

    /**
     * 同步执行请求。
     */
    @kotlin.jvm.Throws(Exception::class)
    fun executeSync(): R

    /**
     * 设置是否打开log
     *
     * @param enabled
     * true 打开；false 关闭
     * @return 请求对象
     */
    fun logEnable(enabled: Boolean): IHttpRequest<R>

    /**
     * 设置当前请求的TAG
     *
     * @param tag
     * tag标签
     * @return 请求对象
     */
    fun tag(tag: String?): IHttpRequest<R>
}
