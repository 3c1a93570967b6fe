/*
 * Connects the chat web view's load events to AIChatFragment. It hides the loading placeholder
 * when loading completes and shows its error state when a load fails. Links the page opens go
 * through Nav instead of the web view.
 */
package cn.com.dorvabex.gpt.fragment

import android.net.Uri
import android.webkit.WebResourceRequest
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.web.TMStrategy
import com.common.bridge.widget.CommonWebView

internal class AIChatWebStrategy(
    private val webView: CommonWebView,
    private val fragment: AIChatFragment
) : TMStrategy(webView) {

    override fun onProgressChanged(newProgress: Int) {
        super.onProgressChanged(newProgress)
        // Only hide when the placeholder is still loading, so an error state already shown stays
        // visible.
        if (newProgress == 100 && fragment.mBinding.moduleGptLoadPlaceholder.isLoading) {
            fragment.mBinding.moduleGptLoadPlaceholder.hide()
        }
    }

    override fun onReceivedError(errorCode: Int, description: String?) {
        if (fragment.view == null || fragment.mChatWebView !== webView) {
            return
        }
        fragment.updateH5ReadyState(false)
        fragment.mBinding.moduleGptLoadPlaceholder.showError()
    }

    override fun shouldOverrideUrlLoading(urlStr: String): Boolean {
        Nav.with(fragment.requireContext()).to(urlStr)
        // Returning true stops the web view from loading the URL itself.
        return true
    }
}
