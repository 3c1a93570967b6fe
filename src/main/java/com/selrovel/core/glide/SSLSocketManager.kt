/*
 * Builds TLS objects from platform defaults only: the default HttpsURLConnection hostname
 * verifier, an X509 trust manager backed by the system trust store, and a socket factory from a
 * new TLS context that uses that trust manager. Each call creates new instances.
 */
package com.selrovel.core.glide

import java.security.KeyStore
import java.security.SecureRandom

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kotlin.jvm.JvmStatic

object SSLSocketManager {

    @JvmStatic
    fun createHostnameVerifier(): HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    @JvmStatic
    fun createSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is offered.
        sslContext.init(null, arrayOf<TrustManager>(createTrustManager()), SecureRandom())
        return sslContext.socketFactory
    }

    // 使用系统默认的证书校验
    @JvmStatic
    fun createTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory returns no X509 trust manager.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

}
