/*
 * Extension helpers for OkHttp setup: they add optional debug logging, install a TLS socket
 * factory built from the platform's default trust manager, and attach the common mop-* request
 * headers. addCommonHeaders first copies the configured custom platform headers, then appends the
 * SDK key, SDK version, encryption type and Connection headers, and finally the optional
 * fingerprint and app version headers. It uses addNonBlankHeader to drop optional values that are
 * absent.
 */
package com.syvonix.lib.applet.modules.ext

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import com.syvonix.lib.applet.main.AppletStatusBarColors
import com.syvonix.lib.applet.utils.AppInfo
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

private val cookieJarMap: MutableMap<String, Any> by lazy { mutableMapOf<String, Any>() }

@JvmOverloads
fun OkHttpClient.Builder.addHttpLoggingInterceptor(
    debug: Boolean,
    level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.HEADERS
): OkHttpClient.Builder {
    // The interceptor is added only in debug mode. The default HEADERS level logs request and
    // response headers but not bodies.
    if (debug) {
        addInterceptor(HttpLoggingInterceptor().apply { this.level = level })
    }
    return this
}

/**
 * 使用系统默认的SSL证书校验
 */
fun OkHttpClient.Builder.ignoreCertAuth(): OkHttpClient.Builder {
    val trustManager: X509TrustManager
    var sslSocketFactory: SSLSocketFactory? = null
    try {
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the platform's default trust store, so server
        // certificates are checked against the system CAs.
        trustManagerFactory.init(null as KeyStore?)
        // The first X509TrustManager found is used. If none exists, a GeneralSecurityException is
        // thrown and rewrapped as a RuntimeException below.
        trustManager = trustManagerFactory.trustManagers
            .filterIsInstance<X509TrustManager>()
            .firstOrNull()
            ?: throw GeneralSecurityException("No X509TrustManager available")
        val trustManagers: Array<TrustManager> = arrayOf(trustManager)
        val sslContext: SSLContext = SSLContext.getInstance("TLS")
        sslContext.init(null, trustManagers, null)
        sslSocketFactory = sslContext.socketFactory
    } catch (e: GeneralSecurityException) {
        throw RuntimeException(e)
    }
    // The value is non-null here, because any failure in the try block throws before this line is
    // reached.
    sslSocketFactory(sslSocketFactory!!, trustManager)
    return this
}

@Suppress("DEPRECATION")
fun OkHttpClient.Builder.sslSocketCompat(): OkHttpClient.Builder {
    return this
}

/**
 * Null, empty or whitespace-only values add no header; for example, "  " is skipped.
 */
fun Request.Builder.addNonBlankHeader(name: String, value: String?): Request.Builder =
    if (!value.isNullOrBlank()) addHeader(name, value) else this

@JvmOverloads
fun Request.Builder.addCommonHeaders(
    sdkKey: String? = null,
    sdkFingerprint: String? = null,
    encryptType: String? = null
): Request.Builder {
    // 添加自定义请求头
    val finAppConfig = AppletStatusBarColors.getFinAppConfig()
    // Custom headers go in first through addHeader, so a custom key equal to a mop-* name produces
    // two entries rather than replacing one. Entries with a null or empty key or value are
    // dropped, and a null config or map adds nothing.
    finAppConfig?.customPlatformHeader
        ?.filterKeys { key -> !key.isNullOrEmpty() }
        ?.filterValues { value -> !value.isNullOrEmpty() }
        ?.forEach { (key, value) -> addHeader(key, value) }
    // A null sdkKey still sends the header with an empty value, and encryptType falls back to
    // "MD5".
    return addHeader("mop-sdk-key", sdkKey.orEmpty())
        .addHeader("mop-sdk-version", "android_2.52.7")
        .addHeader("mop-encryption-type", encryptType ?: "MD5")
        .addHeader("Connection", "close")
        .addNonBlankHeader("mop-sdk-fingerprint", sdkFingerprint)
        .apply {
            // The app version header is sent only when the version is neither empty nor blank.
            if (AppInfo.version().isNotEmpty()) {
                addNonBlankHeader("mop-app-version", AppInfo.version())
            }
        }
}
