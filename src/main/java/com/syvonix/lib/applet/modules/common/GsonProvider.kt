package com.syvonix.lib.applet.modules.common

import com.google.gson.Gson

/** The SDK's one Gson, as a function for callers written that way. */
fun getGSon(): Gson = gSon
