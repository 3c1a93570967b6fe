package com.syvonix.lib.applet.modules.ext

import com.syvonix.lib.applet.f.c.a0
import com.syvonix.lib.applet.f.c.x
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
fun x.b.addHttpLoggingInterceptor(
    debug: Boolean,
    level: com.syvonix.lib.applet.f.c.j0.a.a = com.syvonix.lib.applet.f.c.j0.a.a.HEADERS
): x.b {
    if (debug) {
        b(com.syvonix.lib.applet.f.c.j0.a().a(level))
    }
    return this
}

/**
 * 使用系统默认的SSL证书校验
 */
fun x.b.ignoreCertAuth(): x.b {
    val trustManager: X509TrustManager
    var sslSocketFactory: SSLSocketFactory? = null
    try {
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Passing a null KeyStore makes the factory use the platform's default trust store.
        trustManagerFactory.init(null as KeyStore?)
        // Only the first X509TrustManager is kept. If there is none, this throws, and the catch
        // below rethrows it unchecked.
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
    // The non-null assertion cannot fail here, because every failure path above ends in a throw.
    a(sslSocketFactory!!, trustManager)
    return this
}

@Suppress("DEPRECATION")
fun x.b.sslSocketCompat(): x.b {
    return this
}

fun a0.a.addNonBlankHeader(name: String, value: String?): a0.a =
    if (!value.isNullOrBlank()) a(name, value) else this

@JvmOverloads
fun a0.a.addCommonHeaders(
    sdkKey: String? = null,
    sdkFingerprint: String? = null,
    encryptType: String? = null
): a0.a {
    // 添加自定义请求头
    val localInfo = AppletStatusBarColors.getFinAppConfig()
    // Custom headers go first, before the fixed ones below. Entries whose key or value is null or
    // empty are dropped.
    localInfo?.customPlatformHeader
        ?.filterKeys { key -> !key.isNullOrEmpty() }
        ?.filterValues { value -> !value.isNullOrEmpty() }
        ?.forEach { (key, value) -> a(key, value) }
    // mop-sdk-key is always sent, even as an empty value. The encryption type falls back to "MD5"
    // when null.
    return a("mop-sdk-key", sdkKey.orEmpty())
        .a("mop-sdk-version", "android_2.52.7")
        .a("mop-encryption-type", encryptType ?: "MD5")
        .a("Connection", "close")
        .addNonBlankHeader("mop-sdk-fingerprint", sdkFingerprint)
        .apply {
            if (AppInfo.version().isNotEmpty()) {
                addNonBlankHeader("mop-app-version", AppInfo.version())
            }
        }
}
