/*
 * Immutable value holding a key, package script strings and a string callback.
 */
package com.syvonix.lib.applet.service

import android.webkit.ValueCallback

data class ServiceInjectPackageJSRecord(
    private val key: String,
    val packageJSs: List<String>,
    val valueCallback: ValueCallback<String>
)
