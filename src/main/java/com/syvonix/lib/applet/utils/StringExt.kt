package com.syvonix.lib.applet.utils

import java.io.File

/** MD5 of this text as lower-case hex. */
fun String.md5(): String = Md5Utils.md5(this)

/** Deletes this directory (a path) with everything in it; true when nothing is left. */
fun String.deleteDirectory(): Boolean = File(this).deleteRecursively()
