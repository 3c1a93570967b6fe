/*
 * Hook for network settings used by applet traffic. Subclasses must supply a socket factory and a
 * proxy selector. Custom DNS and the list of delegated APIs have defaults.
 */
package com.syvonix.lib.applet.sdk.api

import java.net.InetAddress
import java.net.ProxySelector
import javax.net.SocketFactory

abstract class IAppletNetWorkConfigHandler {
    /**
     * 替换SocketFactory， null的话默认使用系统默认的SocketFactory
     * @return SocketFactory?
     */
    abstract fun getSocketFactory(): SocketFactory?

    /**
     * 替换代理类型和地址， null的话默认使用系统默认ProxySelector
     * @return ProxySelector?
     */
    abstract fun getProxySelector(): ProxySelector?

    /**
     * 控制小程序网络请求使用HttpDNS
     * @param hostname String
     * @return List<InetAddress>：自定义的DNS接口。如果返回不为null，则使用返回的ip地址列表，否则使用系统默认的dns反查来进行域名到IP的解析。
     */
    open fun getInetAddressFromDNS(hostname: String): List<InetAddress>? {
        return null
    }

    /**
     * 控制小程序网络请求代理方式，默认会代理小程序Request、UploadFile、DownloadFile、编辑器ImageLoad
     * @return List<NetWorkAPI> List<NetWorkAPI>时，拦截对应的API请求，并通知API结果
     */
    open fun delegateAPIs(): List<NetWorkAPI> {
        // By default all four listed APIs are delegated; an override can return a shorter list to
        // exclude some.
        return listOf(NetWorkAPI.Request, NetWorkAPI.UploadFile, NetWorkAPI.DownloadFile,
                NetWorkAPI.ImageLoad)
    }

    internal fun isAPIDelegated(api: NetWorkAPI): Boolean {
        // delegateAPIs is read again on each check, so the list an override returns applies at
        // that moment.
        return delegateAPIs().contains(api)
    }
}
