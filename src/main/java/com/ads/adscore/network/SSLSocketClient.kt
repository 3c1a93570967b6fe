/*
 * Supplies the TLS pieces that HttpLoader and AdsRepository install when the config reports
 * closed. x509TrustManager looks up the platform default trust manager. trustManagers wraps it in
 * a manager that forwards each check to it. sSLSocketFactory builds a context from that wrapper.
 * Every property is a getter, so each read rebuilds its object from scratch.
 */
package com.ads.adscore.network

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Arrays
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SSLSocketClient {
    /**
     * The default manager is captured once, when this wrapper is created; if the lookup failed it
     * is null, and every client or server check then fails with CertificateException.
     */
    val trustManagers: Array<TrustManager>
        get() = arrayOf(object : X509TrustManager {
            // Certificate checks are delegated to the platform's default trust manager
            private val defaultTrustManager: X509TrustManager? = x509TrustManager

            override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
                val manager = defaultTrustManager ?: throw CertificateException("No default trust manager")
                manager.checkClientTrusted(chain, authType)
            }

            override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
                val manager = defaultTrustManager ?: throw CertificateException("No default trust manager")
                manager.checkServerTrusted(chain, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                // With no default manager, no issuers are reported.
                return defaultTrustManager?.acceptedIssuers ?: arrayOf()
            }
        })
    val x509TrustManager: X509TrustManager?
        get() {
            var x509TrustManager: X509TrustManager? = null
            try {
                val trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the system's default trusted certificates.
                trustManagerFactory.init(null as KeyStore?)
                val trustManagers = trustManagerFactory.trustManagers
                // Exactly one X509 manager is expected; anything else throws here, is caught below
                // and yields null, which the callers' !! turns into a NullPointerException.
                if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                    throw IllegalStateException(
                        "Unexpected default trust managers:" + Arrays.toString(
                            trustManagers
                        )
                    )
                }
                x509TrustManager = trustManagers[0] as X509TrustManager
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return x509TrustManager
        }

    val sSLSocketFactory: SSLSocketFactory
        get() {
            var socketFactory: SSLSocketFactory? = null
            try {
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, trustManagers, SecureRandom())
                socketFactory = sslContext.socketFactory
            } catch (e: Exception) {
                // Any failure while building the context is rethrown unchecked, so a non-null
                // factory is always returned.
                throw RuntimeException(e)
            }
            return socketFactory!!
        }
    val hostnameVerifier: HostnameVerifier
        get() = HttpsURLConnection.getDefaultHostnameVerifier()
}
