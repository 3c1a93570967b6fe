package com.syvonix.lib.applet.api

import android.content.Context

/**
 * An API group bound to the applet page's context (usually its activity).
 */
abstract class BaseApi(val context: Context) : AbsApi()
