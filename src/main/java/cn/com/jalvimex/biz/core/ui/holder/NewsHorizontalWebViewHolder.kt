/*
 * Shows one news card in a WebView in a horizontal item layout. init sets the WebView up once per
 * holder: a JS bridge answers the page's requests for card content and share mode, and a strategy
 * drives the load placeholder and its retry. bindView loads the item's url, or its content through
 * CssJsUtils.f when there is no url. After a page finishes, or when the bridge reports a width
 * change, updateWebViewWidth hands the content width to Q.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutNewsCardWebItemHorizontalBinding
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import com.obribex.adapter.BaseRecyclerViewHolder
import com.common.bridge.impl.OnContentWidthCallback
import com.common.bridge.util.CssJsUtils
import com.selrovel.core.model.CardListBean
import com.selrovel.core.utils.Q
import java.nio.charset.StandardCharsets
import org.json.JSONException
import org.json.JSONObject

//hybrid 单条新闻卡片 webview horizontal
class NewsHorizontalWebViewHolder(parent: ViewGroup, cardContent: String?) :
    BaseRecyclerViewHolder<CardListBean>(ModuleBizLayoutNewsCardWebItemHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    private val mBinding: ModuleBizLayoutNewsCardWebItemHorizontalBinding = ModuleBizLayoutNewsCardWebItemHorizontalBinding.bind(itemView)

    init {
        val jsBridge = object : TMJSBridge(mBinding.moduleBizWebViewNewsCard) {
            override fun getNewsDetail(callback: String?) {
                // Replies with {"code":"1","data":<parsed cardContent>}. This is the constructor's
                // cardContent, the same for every item this holder binds, not mData. If
                // cardContent is not a JSON object, the JSONException is printed and callback gets
                // no reply.
                try {
                    val result = JSONObject()
                    result.put("code", "1")
                    result.put("data", JSONObject(cardContent!!))
                    mBinding.moduleBizWebViewNewsCard.l(callback, result.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun getShareMode(callback: String) {
                try {
                    val result = JSONObject()
                    result.put("code", "1")
                    // This holder answers with data {"mode":1}.
                    result.put("data", JSONObject().put("mode", 1))
                    mBinding.moduleBizWebViewNewsCard.l(callback, result.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // The width is measured again on every change the page reports, not only when loading
            // ends.
            override fun onContentWidthChanged() {
                updateWebViewWidth()
            }

        }

        val mStrategy = object : TMStrategy(mBinding.moduleBizWebViewNewsCard) {
            override fun onPageFinished(url: String?) {
                super.onPageFinished(url)
                mBinding.loadPlaceholder.hide()
                updateWebViewWidth()
                mBinding.moduleBizWebViewNewsCard.G()
            }

            override fun onProgressChanged(newProgress: Int) {
                super.onProgressChanged(newProgress)
                // The isLoading check stops a finished load from clearing an error view that
                // onReceivedError has already put up.
                if (newProgress == 100 && mBinding.loadPlaceholder.isLoading) {
                    mBinding.loadPlaceholder.hide()
                }
            }

            override fun onReceivedError(errorCode: Int, description: String?) {
                mBinding.loadPlaceholder.showError()
            }
        }

        mBinding.moduleBizWebViewNewsCard.apply {
            setEnableClick(false)
            setEnableLongClick(false)
            setBackgroundColor(Color.TRANSPARENT)
            setCacheMode(WebSettings.LOAD_DEFAULT)
            setJSBridge(jsBridge)
            setStrategy(mStrategy)
        }

        // Going back to loading before reload lets onPageFinished or the progress-100 check hide
        // the placeholder again once the reload ends.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder.showLoading()
            mBinding.moduleBizWebViewNewsCard.reload()
        }
    }

    private fun updateWebViewWidth() {
        // The width arrives later in this callback, in pixels, rather than as a return value.
        mBinding.moduleBizWebViewNewsCard.r(object : OnContentWidthCallback {
            override fun onContentWidth(widthPx: Int) {
                Q(mBinding.moduleBizWebViewNewsCard, widthPx)
            }

        })
    }

    override fun bindView() {
        if (mData == null) {
            return
        }
        // Only ai_flag == 1 shows the flag. Null, 0 or any other value hides it.
        mBinding.moduleBizWebViewShareAiFlag.visibility = if (mData.ai_flag != null && mData.ai_flag == 1) View.VISIBLE else View.GONE
        // A non-empty url takes precedence. For a null or "" url, the content is loaded as UTF-8
        // text/html with no base URL.
        if (!mData.url.isNullOrEmpty()) {
            mBinding.moduleBizWebViewNewsCard.loadUrl(mData.url!!)
        } else {
            mBinding.moduleBizWebViewNewsCard.loadDataWithBaseURL(null, CssJsUtils.f(mData.content), "text/html", StandardCharsets.UTF_8.name(), null)
        }
    }

    fun destroyWebView() {
        mBinding.moduleBizWebViewNewsCard.destroy()
    }
}
