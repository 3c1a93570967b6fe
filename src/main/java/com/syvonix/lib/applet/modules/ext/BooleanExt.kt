package com.syvonix.lib.applet.modules.ext

/** True only for a non-null true. */
fun Boolean?.isTrue(): Boolean = this == true

/** True only for a non-null false. */
fun Boolean?.isFalse(): Boolean = this == false
