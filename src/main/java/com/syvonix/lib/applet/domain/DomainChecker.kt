/*
 * Decides whether a URL may be used for business pages, downloads, requests, sockets or uploads,
 * by checking its port, the blacklist and the allow lists of the runtime domain config, and
 * records the last URL seen for each group. It also routes URLs that the web view should not load
 * itself to system intents (dialer, SMS, mail, router or app schemes) or to an image viewer.
 * checkDomain applies its tests in a fixed order, so an earlier test overrides later ones: the
 * port check first, then the bypasses, then the blacklist, then the allow lists.
 */
package com.syvonix.lib.applet.domain

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.encodeUrl
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.main.startMediaViewerActivity
import com.syvonix.lib.applet.rest.model.AppRuntimeDomain
import java.net.URL
import java.net.URLDecoder
import java.util.Locale

class DomainChecker(
    private val host: Host,
    private val appRuntimeDomain: AppRuntimeDomain?,
    private val isTemp: Boolean
) {

    companion object {
        /**
         * This is compared with the whole URL, not with a port: a URL equal to the text "null" is
         * rejected as not in the list.
         */
        private const val USELESS_PORT = "null"
        private const val MIN_PORT = 1
        private const val MAX_PORT = 65535
        private const val SMS_SHORT_PROTOCOL = "sms:"
        private const val SMS_PROTOCOL = "sms://"
        private const val TAG = "DomainChecker"
    }

    /**
     * Holds the last URL per group. It is written before any test runs, so rejected URLs are
     * stored too, and it is read back through getCheckedUrl.
     */
    private val checkedUrls = linkedMapOf<String, String?>()

    /**
     * Only http and https URLs are checked here; any other scheme passes as legal.
     */
    fun checkBusiness(url: String?): DomainCheckResult {
        return if (URLUtil.isNetworkUrl(url)) {
            checkDomain("business", appRuntimeDomain?.business?.domains, url)
        } else {
            DomainCheckResult.LEGAL
        }
    }

    fun checkDownload(url: String?): DomainCheckResult {
        return checkDomain("download", appRuntimeDomain?.service?.download, url)
    }

    fun checkRequest(url: String?): DomainCheckResult {
        return checkDomain("request", appRuntimeDomain?.service?.request, url)
    }

    fun checkSocket(url: String?): DomainCheckResult {
        return checkDomain("socket", appRuntimeDomain?.service?.socket, url)
    }

    fun checkUpload(url: String?): DomainCheckResult {
        return checkDomain("upload", appRuntimeDomain?.service?.upload, url)
    }

    private fun checkDomain(group: String, domains: List<String>?, url: String?): DomainCheckResult {
        FLog.d(TAG, "checkDomain : $group $domains $url")

        // The URL is recorded before validation so that getCheckedUrl reflects this call whatever
        // the result.
        checkedUrls[group] = url

        // The port test runs before the isTemp and local-applet bypasses, so even those applets
        // reject unparsable URLs and out-of-range ports.
        if (isInvalidPort(url)) {
            return DomainCheckResult.ILLEGAL_PORT_EXCEEDS_LIMIT
        }

        if (isTemp) {
            return DomainCheckResult.LEGAL
        }

        if (host.finAppInfo.isLocalApplet && appRuntimeDomain == null) {
            return DomainCheckResult.LEGAL
        }

        if (url.isNullOrBlank() || url == USELESS_PORT) {
            return DomainCheckResult.ILLEGAL_NOT_IN_DOMAIN_LIST
        }

        // The blacklist is checked before every allow rule, so a blacklisted URL is refused even
        // when the whitelist also matches it.
        if (matchDomain(url, appRuntimeDomain?.blacklist?.domains)) {
            FLog.d(TAG, "url in blacklist")
            return DomainCheckResult.ILLEGAL_IN_BLACKLIST
        }

        // A local interface applet with no whitelist section is allowed through, but only after
        // the blacklist test.
        if (host.finAppInfo.isLocalInterfaceApplet && appRuntimeDomain?.whitelist == null) {
            return DomainCheckResult.LEGAL
        }
        val whitelist = appRuntimeDomain?.whitelist?.domains
        // Only an entry that is exactly ".*" allows every URL; other wildcard entries go through
        // matchDomain.
        if (whitelist?.contains(".*") == true) {
            FLog.d(TAG, "url is legal")
            return DomainCheckResult.LEGAL
        }

        // The group's own list and the whitelist are merged, and a null list counts as empty.
        val checkList = (domains ?: listOf()) + (whitelist ?: listOf())
        return if (matchDomain(url, checkList)) {
            FLog.d(TAG, "url is legal")
            DomainCheckResult.LEGAL
        } else {
            FLog.d(TAG, "url not in domain list")
            DomainCheckResult.ILLEGAL_NOT_IN_DOMAIN_LIST
        }
    }

    private fun matchDomain(url: String, list: List<String>?): Boolean {
        if (list.isNullOrEmpty()) {
            return false
        }
        val lowerUrl = url.toLowerCase(Locale.ROOT)
        list.forEach { domain ->
            val domainHasPath = domain.substringAfter("://").any { it == '/' || it == '?' || it == '#' }
            if (lowerUrl.startsWith(domain) && (domainHasPath || endsHost(lowerUrl, domain.length))) {
                return true
            }
            // Wildcard entries like "*.host" are turned into a subdomain regex
            var regx = domain
            val segments = regx.split("*.")
            if (segments.size == 2) {
                regx = "^" + regx.replace(".", "\\.")
                    .replace("*\\.", "([a-zA-Z0-9\\-_]+\\.)+") + "(?![0-9a-zA-Z\\-\\.])"
                val match = Regex(regx).find(url)
                if (match != null && (domainHasPath || endsHost(url, match.range.last + 1))) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Tells whether index sits at a host boundary: the end of the URL, or '/', '?', '#'. At ':'
     * the text up to the next '/', '?' or '#' must be all digits (an empty port passes), so
     * "h:8080/x" is true and "h:abc" is false.
     */
    private fun endsHost(url: String, index: Int): Boolean {
        if (index >= url.length) {
            return true
        }
        return when (url[index]) {
            '/', '?', '#' -> true
            ':' -> url.substring(index + 1)
                .takeWhile { it != '/' && it != '?' && it != '#' }
                .all { it.isDigit() }
            else -> false
        }
    }

    /**
     * Returns true when the URL has been handled or must not be loaded, and false to let the
     * caller load it. A failed intent is only logged and still returns true.
     */
    fun openExternalUrl(context: Context, url: String, allowWeb: Boolean): Boolean {
        val router = context.getString(R.string.fin_applet_router_url_scheme)
        if (url.startsWith("tel:")) {
            try {
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e(TAG, "start intent with url : ${url} failed, ${e.localizedMessage}")
            }
            return true
        }
        if (url.startsWith(SMS_SHORT_PROTOCOL)) {
            try {
                val newUrl = normalizeUrl(url, SMS_PROTOCOL, SMS_SHORT_PROTOCOL)
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(newUrl))
                intent.putExtra("sms_body", getBodyParam(newUrl))
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e(TAG, "start intent with url : ${url} failed, ${e.localizedMessage}")
            }
            return true
        }

        if (url.startsWith("mailto:")) {
            try {
                val longProtocol = "mailto://"
                val shortProtocol = "mailto:"
                val newUrl = normalizeUrl(url, longProtocol, shortProtocol)
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(newUrl))
                intent.putExtra(Intent.EXTRA_TEXT, getBodyParam(newUrl))
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                FLog.e(TAG, "start intent with url : ${url} failed, ${e.localizedMessage}")
            }
            return true
        }

        // The router scheme comes from a string resource and is used only when it is non-empty.
        if ((router.isNotEmpty() && url.startsWith(router)) ||
            url.startsWith("alipay") ||
            url.startsWith("weixin")
        ) {
            try {
                val uri = Uri.parse(url)
                val intent = Intent().setAction(Intent.ACTION_VIEW).setData(uri)
                context.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
                FLog.e(TAG, "start intent with url : ${url} failed, ${ex.localizedMessage}")
            }
            return true
        } else {
            // Schemes from the app info win. Schemes from the app config are consulted only when
            // the app info list is null, not when it is merely empty or has no match.
            val schemes = host.finAppInfo.schemes
            if (schemes != null) {
                val match = schemes.find {
                    it.isNotEmpty() && url.startsWith(it)
                }
                if (match != null) {
                    try {
                        val uri = Uri.parse(url)
                        val intent =
                            Intent().setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(uri)
                        context.startActivity(intent)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        FLog.e(TAG, "start intent with url : ${url} failed, ${ex.localizedMessage}")
                    }
                    return true
                }
            } else {
                val schemes = host.finAppConfig.schemes
                if (schemes != null) {
                    val match = schemes.find {
                        it.isNotEmpty() && url.startsWith(it)
                    }
                    if (match != null) {
                        try {
                            val uri = Uri.parse(url)
                            val intent =
                                Intent().setAction(Intent.ACTION_VIEW)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(uri)
                            context.startActivity(intent)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            FLog.e(TAG, "start intent with url : ${url} failed, ${ex.localizedMessage}")
                        }
                        return true
                    }
                }
            }
        }
        // With web loading disallowed, any URL not starting with "http" (this covers https) other
        // than about:blank is reported as handled, so it is dropped.
        if (!allowWeb) {
            if (!url.startsWith("http") && url != "about:blank") {
                return true
            }
        }
        // Such URLs open in the media viewer only when the context is an Activity; otherwise the
        // method returns false.
        if (url.contains("wx_fmt=jpeg")) {
            val activity = if (context is Activity) context else null
            if (activity != null) {
                val dirProvider =
                    AppletStoreDirProvider.createByAppConfig(
                        context,
                        host.appConfig
                    )
                val list = arrayListOf<MediaViewerData>()
                list.add(MediaViewerData(1, url, true))
                activity.startMediaViewerActivity(
                    host.appId, list, 0,
                    dirProvider.dirForWrite.absolutePath
                )
                return true
            }
        }
        return false
    }

    /**
     * The first '&' becomes '?' when there is no '?' or when the '&' comes before the first '?'.
     * With neither character present, the URL is returned unchanged.
     */
    private fun normalizeUrl(url: String, search: String, replacement: String): String {
        val newUrl = url.replace(search, replacement)
        val qm = newUrl.indexOf("?")
        return when {
            qm == -1 -> newUrl.replaceFirst("&", "?")
            qm > newUrl.indexOf("&") -> newUrl.replaceFirst("&", "?")
            else -> newUrl
        }
    }

    private fun isInvalidPort(url: String?): Boolean {
        // An empty or null URL passes here and is rejected later by checkDomain.
        if (url.isNullOrEmpty()) {
            return false
        } else {
            try {
                // ws/wss are mapped to http/https so that URL can parse them
                val httpUrl = url.replace("^wss://".toRegex(), "https://")
                    .replace("^ws://".toRegex(), "http://")
                val url = URL(httpUrl.encodeUrl())
                val port = if (url.port == -1) {
                    url.defaultPort
                } else {
                    url.port
                }
                return port !in MIN_PORT..MAX_PORT
            } catch (e: Exception) {
                e.printStackTrace()
                // Any parse failure, such as an unknown protocol, is reported as an invalid port.
                return true
            }
        }
    }

    /**
     * Returns the URL-decoded (UTF-8) value of the first query parameter named "body",
     * case-insensitively. An empty value such as "body=" is skipped, a whitespace-only value gives
     * "", and no query or no such parameter gives null.
     */
    private fun getBodyParam(url: String): String? {
        val newUrl = url.substringAfter("?", "")
        if (newUrl.isEmpty()) {
            return null
        }
        val params = newUrl.split("&")
        params.forEach {
            val index = it.indexOf("=")
            if (index > 0 && index < it.length - 1 && it.substring(0, index).equals("body", true)) {
                val content = it.substring(index + 1)
                return if (content.isBlank()) {
                    ""
                } else {
                    URLDecoder.decode(content, "UTF-8")
                }
            }
        }
        return null
    }

    /**
     * Returns the last URL checked for the group, or null if that group was never checked.
     */
    fun getCheckedUrl(group: String) = checkedUrls[group]
}
