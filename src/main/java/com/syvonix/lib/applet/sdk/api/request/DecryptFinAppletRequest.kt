package com.syvonix.lib.applet.sdk.api.request

/**
 * A request whose applet is known only after decrypting what it carries.
 */
open class DecryptFinAppletRequest(type: Type) : IFinAppletRequest(type)
