/*
 * Shows one news card in a WebView inside a list row. init wires the WebView once per holder: a JS
 * bridge hands the page the card content and a share mode, a strategy shows or hides the load
 * placeholder, and retry reloads. bindView loads the item's url, or its content through
 * CssJsUtils.f when url is empty. destroyWebView destroys the WebView.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutNewsCardWebItemBinding
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import com.obribex.adapter.BaseRecyclerViewHolder
import com.common.bridge.util.CssJsUtils
import com.selrovel.core.model.CardListBean
import java.nio.charset.StandardCharsets
import org.json.JSONException
import org.json.JSONObject

//hybrid 单条新闻卡片 webview
class NewsWebViewHolder(parent: ViewGroup, cardContent: String?) :
    BaseRecyclerViewHolder<CardListBean>(ModuleBizLayoutNewsCardWebItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {

    private val mBinding: ModuleBizLayoutNewsCardWebItemBinding = ModuleBizLayoutNewsCardWebItemBinding.bind(itemView)

    init {
        val jsBridge = object : TMJSBridge(mBinding.moduleBizWebViewNewsCard) {
            // The reply wraps the constructor's cardContent as data with code "1", so every item
            // bound here gets the same content. A cardContent that is not a JSON object only
            // prints a JSONException and leaves callback unanswered.
            override fun getNewsDetail(callback: String?) {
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
                    // The share mode goes out under the key share_mode with value 1.
                    result.put("data", JSONObject().put("share_mode", 1))
                    mBinding.moduleBizWebViewNewsCard.l(callback, result.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        val mStrategy = object : TMStrategy(mBinding.moduleBizWebViewNewsCard) {
            override fun onPageFinished(url: String?) {
                // Unlike the horizontal holder, finishing only hides the placeholder; no content
                // width is measured.
                super.onPageFinished(url)
                mBinding.loadPlaceholder.hide()

            }

            override fun onProgressChanged(newProgress: Int) {
                super.onProgressChanged(newProgress)
                // Hiding only while isLoading keeps an error view shown by onReceivedError in
                // place after progress reaches 100.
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

        // Resetting to loading before reload lets the progress or finish handlers hide the
        // placeholder again.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder.showLoading()
            mBinding.moduleBizWebViewNewsCard.reload()
        }
    }

    override fun bindView() {
        if (mData == null) {
            return
        }
        // The flag shows for ai_flag == 1 only; null or any other number hides it.
        mBinding.moduleBizWebViewShareAiFlag.visibility = if (mData.ai_flag != null && mData.ai_flag == 1) View.VISIBLE else View.GONE
        // Content is loaded only when url is null or "", as UTF-8 text/html with a null base URL.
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
