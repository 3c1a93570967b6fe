/*
 * Customizes the default applet loading page by overriding hideTechSupport to always return true.
 */
package cn.com.jalvimex.biz.core.finclip.widget

import android.content.Context

import com.syvonix.lib.applet.modules.appletloadinglayout.FinAppletDefaultLoadingPage

class CustomLoadingPage(context: Context) : FinAppletDefaultLoadingPage(context) {

    override fun hideTechSupport(): Boolean {
        return true
    }

}
