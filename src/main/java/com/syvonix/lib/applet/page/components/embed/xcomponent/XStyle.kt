/*
 * Width and height in dp; they are converted to pixels when the component's view is resized.
 */
package com.syvonix.lib.applet.page.components.embed.xcomponent

import androidx.annotation.Keep

@Keep
data class XStyle(val width: Float, val height: Float)
