package com.syvonix.lib.applet.modules.common

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The SDK's one Gson. */
val gSon: Gson by lazy { GsonBuilder().disableHtmlEscaping().create() }
