/*
 * Shows a page-level load error: it hides the loading page, picks either the domain-check LEGAL
 * result or a generic error view, tells the host which page path failed, and blanks the current
 * page's navigation bar title. A component host receives the error through its callback instead of
 * any view change. Like the launch states, it ends by dispatching the applet result to a ready
 * loader and marking loading finished with false.
 */
package com.syvonix.lib.applet.main.state

import android.view.View
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.domain.DomainCheckResult
import com.syvonix.lib.applet.main.host.ComponentHost
import com.syvonix.lib.applet.main.state.HostAppletComponent
import com.syvonix.lib.applet.main.state.PreviousState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.pageview.PageCore

internal class PageErrorState(
    preState: PreviousState,
    private val pageCore: PageCore,
    private val error: Error
) : HostAppletComponent(pageCore.host) {

    override fun onShow() {
        super.onShow()
        hideLoadingPage()

        // Matching uses the exact title text against the two localized page-not-found strings, so
        // a title with any extra text goes to the error view.
        if (error.title == activity.getString(R.string.fin_applet_page_not_found)
            || error.title == activity.getString(R.string.fin_applet_page_not_found_notice).orDefault()
        ) {
            showLegalPage()
        } else {
            showErrorView()
        }

        host.onPageError(pageCore.path)
        host.getCurrentPage()?.pageCore?.setNavigationBarTitle("")

        val applet = appletLoader.getAppletStore().getApplet(finAppInfo.appId, finAppInfo.appType)
        if (applet != null && appletLoader.isReady()) {
            resultDispatcher.dispatch(applet, appletLoader.eventCallback)
            appletLoader.onLoadFinished(false)
        }
    }

    /**
     * A component host gets the LEGAL domain-check message through onError; otherwise the web
     * layout displays the LEGAL result. In both cases loading stops, the toast hides and the page
     * reports itself loaded.
     */
    private fun showLegalPage() {
        if (host.isComponent()) {
            val callbackErr: String =
                pageCore.htmlWebLayout.buildDomainCheckMessage(DomainCheckResult.LEGAL, null, false)
            (host as ComponentHost).callback.onError(error.errCode, callbackErr)
        } else {
            //此处要显示 htmlWebLayout
            pageCore.htmlWebLayout.visibility = View.VISIBLE
            pageCore.htmlWebLayout.showDomainCheckResult(DomainCheckResult.LEGAL)
        }
        pageCore.stopLoading()
        pageCore.toastView.hide()
        pageCore.notifyPageLoaded()
    }

    private fun showErrorView() {
        if (host.isComponent()) {
            (host as ComponentHost).callback.onError(
                error.errCode,
                error.title.orDefault()
            )
        } else {
            // Code 12017 is the only code that shows the hint on the error view.
            if (error.errCode == 12017) {
                pageCore.errorView.setHintVisible(true)
            } else {
                pageCore.errorView.setHintVisible(false)
            }
            // The code is appended in parentheses; for example, title "Load failed" with code
            // 12017 is shown as "Load failed(12017)".
            pageCore.errorView.title = "${error.title}(${error.errCode})".orDefault()
            pageCore.errorView.visibility = View.VISIBLE
        }
    }
}
