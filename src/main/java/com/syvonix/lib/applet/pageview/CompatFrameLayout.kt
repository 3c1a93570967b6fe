/*
 * A FrameLayout whose setLayoutTransition override passes the transition, including null, through
 * a private helper straight to the superclass implementation, so it behaves like FrameLayout.
 */
package com.syvonix.lib.applet.pageview

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

internal class CompatFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs) {

    private fun setLayoutTransitionCompatibility(transition: LayoutTransition?) {
        super.setLayoutTransition(transition)
    }

    override fun setLayoutTransition(transition: LayoutTransition?) {
        setLayoutTransitionCompatibility(transition)
    }
}
