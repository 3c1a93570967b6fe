/*
 * String helpers for URL checks, mini-program page paths, query parsing, JSON parsing and display
 * text. Most page helpers work on the part before or after the first '?', and they return an empty
 * string instead of null for null or blank input. replaceAppletName and replaceApplet swap the
 * words 小程序 and mini-app for a configured name.
 */
package com.syvonix.lib.applet.modules.ext

import android.text.TextUtils
import android.util.Patterns
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.google.gson.JsonSyntaxException
import java.net.URL

fun String?.isWebSocketUrl(): Boolean {
    if (this == null) {
        return false
    }
    return this.startsWith("ws:") || this.startsWith("wss:")
}

fun String?.isEncodedHttpUrl(): Boolean {
    if (this == null) {
        return false
    }
    if (this.startsWith("https%3A%2F%2F", ignoreCase = true)
        || this.startsWith("http%3A%2F%2F", ignoreCase = true)
    ) {
        return true
    }
    return false
}

/**
 * Returns true if [this] is not empty.
 */
fun CharSequence?.isNotEmpty(): Boolean = !TextUtils.isEmpty(this)

/**
 * Removes all characters matched by the regex `\s`.
 */
@Suppress("RegExpRedundantEscape")
fun String.deleteAllWhiteSpaces(): String = this.replace("\\s".toRegex(), "")

/**
 * Returns true if [this] is not empty and every character is a digit.
 */
fun CharSequence.isDigitsOnly(): Boolean {
    // Empty input gives false. Character.isDigit also accepts non-ASCII Unicode digits.
    if (this.length == 0) {
        return false
    }
    for (c in this) {
        if (!Character.isDigit(c)) {
            return false
        }
    }
    return true
}

inline fun <T> String?.parseJson(classOfT: Class<T>): T? {
    // Only text that starts with { and ends with } reaches Gson, so arrays and bare values return
    // null at once. A JsonSyntaxException is logged and turned into null.
    if (this.isNullOrBlank() || this.startsWith("{").isFalse() || this.endsWith("}").isFalse()) {
        return null
    }
    return try {
        gSon.fromJson(this, classOfT)
    } catch (e: JsonSyntaxException) {
        FLog.e("JSON", "json2Object error: $e")
        null
    }
}

inline fun String?.isWebUrl(): Boolean {
    if (this == null) {
        return false
    }
    if (!Patterns.WEB_URL.matcher(this).matches()) {
        return false
    }
    return try {
        URL(this)
        true
    } catch (e: Exception) {
        false
    }
}

fun truncate(value: String?, maxLength: Int): String? {
    return with(value) {
        if (this == null) {
            return@with null
        }
        // A maxLength of zero or less returns the input unchanged. Otherwise ("abcdef", 3) gives
        // "abc" and ("ab", 3) gives "ab".
        if (maxLength > 0) {
            substring(0, length.coerceAtMost(maxLength))
        } else {
            return@with value
        }
    }
}

inline fun String?.htmlPageName(): String {
    if (this.isNullOrBlank()) {
        return ""
    }
    // "pages/index.html?id=1" gives "pages/index", and "?x" gives "".
    return this.substringBefore("?").removeSuffix(".html").takeUnless { it.isNullOrBlank() } ?: ""
}

inline fun String?.pathWithoutQuery(): String {
    if (this.isNullOrBlank()) {
        return ""
    }
    return this.substringBefore("?")
}

inline fun String?.queryString(): String {
    if (this.isNullOrBlank()) {
        return ""
    }
    val index = this.indexOf("?")
    // Only the first '?' counts: "a?" gives "", while "a?b=1&c=2" gives "b=1&c=2".
    if (index == -1 || index == this.length - 1) {
        return ""
    }
    return this.substring(index + 1, this.length)
}

/**
 * Pieces that don't split into exactly two parts are dropped, and values are not URL-decoded.
 * "a=1&b&c=2=3" gives {a=1}, and for a duplicated key the last value wins.
 */
inline fun String.parseQuery(): Map<String, String> =
    this.split("&").mapNotNull { e ->
        e.split("=").takeIf { it.size == 2 }?.let { kv ->
            Pair(kv[0], kv[1])
        }
    }.toMap()

inline fun String?.withHtmlSuffix(): String {
    if (this.isNullOrBlank()) {
        return ""
    }
    // "page?x" gives "page.html", and "?x" gives "".
    val fixed = this.substringBefore("?").takeUnless { it.isNullOrBlank() } ?: return ""
    return if (!fixed.endsWith(".html")) {
        "$fixed.html"
    } else {
        fixed
    }
}

inline fun String?.stripHtmlSuffix(): String {
    if (this.isNullOrBlank()) {
        return ""
    }
    // Every ".html" is removed wherever it occurs and any query is kept: "a.html/b.html?q" gives
    // "a/b?q".
    return this.replace(".html", "")
}

inline fun String?.stripPageSuffix(): String {
    if (this.isNullOrBlank()) {
        return ""
    }
    var url = this
    // The suffix checks look at the whole string, query included. So "p.html?x=1" matches none of
    // them and is returned unchanged.
    if (this.endsWith(".html")) {
        url = this.substringBefore("?").removeSuffix(".html")
    }
    if (this.endsWith(".webview.js")) {
        url = this.substringBefore("?").removeSuffix(".webview.js")
    }
    if (this.endsWith(".appservice.js")) {
        url = this.substringBefore("?").removeSuffix(".appservice.js")
    }
    return url.takeUnless { it.isNullOrBlank() } ?: ""
}

inline fun String.fileName(): String? {
    // "a/b.txt" gives "b.txt", "a/b/" gives null, and text with no slash is returned whole.
    val name = this.substringAfterLast("/")
    return if (name.isBlank()) {
        null
    } else {
        name
    }
}

inline fun String.fileExtension(): String {
    // "a.tar.gz" gives "gz", and text with no dot gives "".
    return this.substringAfterLast(".", "")
}

@JvmOverloads
inline fun replaceAppletName(origin: String?, key: String? = null): String {
    if (origin == null) {
        return ""
    }
    // The name is read from the config of whichever process this code runs in.
    val name = if (FinAppEnv.isAppletProcess) {
        FinAppEnv.finAppConfig.appletText
    } else {
        FinAppClient.finAppConfig?.appletText
    }

    return if (origin.contains("小程序") || origin.contains("mini-app")) {
        if (name == null || name.isBlank()) {
            origin
        } else {
            // Occurrences of key are swapped for a placeholder before the replacement and restored
            // after it. So with key "mini-app store", that phrase survives while other "mini-app"
            // words become the name.
            var text = if (key.isNullOrEmpty()) {
                origin
            } else {
                origin.replace(
                    key,
                    "!@#"
                )
            }
            text = text.replace("小程序", name)
                .replace("mini-app", name)
            if (!key.isNullOrEmpty()) {
                text = text.replace("!@#", key)
            }
            text
        }
    } else {
        origin
    }
}

inline fun String?.orDefault(defaultValue: String): String {
    // Null or empty input takes the default, but a blank "  " is kept.
    return this?.takeUnless { it.isNullOrEmpty() } ?: defaultValue
}

inline fun String?.orDefaultFrom(defaultValueProvider: (String?) -> String): String {
    // The provider receives the original value, which is null or "".
    return this.takeUnless { it.isNullOrEmpty() } ?: defaultValueProvider(this)
}

inline fun CharSequence?.startsWithFinfileUrl(): Boolean {
    // Null gives false.
    return this?.startsWith("finfile://") ?: false
}

inline fun String.replaceApplet(name: String?): String {
    // A null name leaves the text unchanged. An empty name deletes both words, since blank names
    // are not filtered here.
    return if (name != null) {
        this.replace("小程序", name)
            .replace("mini-app", name)
    } else {
        this
    }
}

inline fun String?.orEmpty(): String = this ?: ""
