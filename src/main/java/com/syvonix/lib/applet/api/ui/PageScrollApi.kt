/*
 * Handles the pageScrollTo bridge call by scrolling the current page, but only once that page
 * reports itself ready.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.isTrue
import com.syvonix.lib.applet.modules.ext.toPx
import org.json.JSONObject

class PageScrollApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(
            "pageScrollTo"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "pageScrollTo" -> {
                pageScrollTo(param, callback)
            }
        }
    }

    /**
     * 页面滚动
     */
    private fun pageScrollTo(json: JSONObject, callback: ICallback) {
        // An empty parameter object is rejected at once with onFail.
        if (json.length() < 1) {
            callback.onFail()
            return
        }
        val page = host.currentPage()
        // pageReady is null when there is no current page. Success is reported only on the branch
        // that scrolls.
        val pageReady = page?.isPageReady()
        if (isTrue(pageReady)) {
            // Missing keys fall back to 0 for scrollTop and duration and to an empty scrollId.
            // scrollTop is converted to pixels through toPx before scrolling.
            val scrollTop = context.toPx(json.optInt("scrollTop"))
            val duration = json.optInt("duration")
            val scrollId = json.optString("scrollId")
            page?.scrollPageTo(scrollTop, duration, scrollId)
            callback.onSuccess(null)
        }
    }
}
