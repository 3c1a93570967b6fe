/*
 * Holds network settings: connect, read and idle timeouts, each paired with its own TimeUnit, plus
 * a closed flag. The defaults are 20 seconds for connect, 20 seconds for read and 3 seconds for
 * idle. Setters return this so configuration can be chained before the instance is handed to
 * HttpLoader.init.
 */
package com.ads.adscore.config

import java.util.concurrent.TimeUnit

/***
 * @description: 网络配置
 */
class HttpConfig {
    /**
     * 设置成功关闭
     */
    private var isClosed = false

    /**
     * http连接等待超时
     */
    private var connectTimeout: Long = 20
    /**
     * The number and its unit are stored separately, so setConnectTimeout(500) on its own means
     * 500 seconds until setConnectTimeUnit changes the unit as well.
     */
    private var connectTimeUnit = TimeUnit.SECONDS

    /**
     * http读取超时
     */
    private var readTimeout: Long = 20
    private var readTimeUnit = TimeUnit.SECONDS

    /**
     * idle 存活
     */
    private var idleTimeout: Long = 3
    private var idleTimeUnit = TimeUnit.SECONDS

    fun getIdleTimeout(): Long {
        return idleTimeout
    }

    fun getIdleTimeUnit(): TimeUnit {
        return idleTimeUnit
    }

    fun getConnectTimeout(): Long {
        return connectTimeout
    }

    fun getConnectTimeUnit(): TimeUnit {
        return connectTimeUnit
    }

    fun getReadTimeout(): Long {
        return readTimeout
    }

    fun getReadTimeUnit(): TimeUnit {
        return readTimeUnit
    }

    /**
     * Only stores the flag; within this class, the flag is read only by isClosed.
     */
    fun setClosed(isClose: Boolean): HttpConfig {
        this.isClosed = isClose
        return this
    }
    fun isClosed(): Boolean{
        return isClosed
    }
    fun setIdleTimeout(time: Long): HttpConfig {
        this.idleTimeout = time
        return this
    }

    fun setIdleTimeUnit(time: TimeUnit): HttpConfig {
        this.idleTimeUnit = time
        return this
    }

    fun setConnectTimeout(time: Long): HttpConfig {
        this.connectTimeout = time
        return this
    }

    fun setConnectTimeUnit(time: TimeUnit): HttpConfig {
        this.connectTimeUnit = time
        return this
    }

    fun setReadTimeout(time: Long): HttpConfig {
        this.readTimeout = time
        return this
    }

    fun setReadTimeUnit(time: TimeUnit): HttpConfig {
        this.readTimeUnit = time
        return this
    }
}
