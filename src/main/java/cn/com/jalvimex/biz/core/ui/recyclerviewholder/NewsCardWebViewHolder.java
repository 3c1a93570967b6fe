/*
 * Binds an HTML news card in the feed, using the same bridge setup as the share holder but without
 * keeping load state. Each bindView creates a new JS bridge and strategy. The strategy answers
 * getNewsDetail with the article given at construction and, when the page finishes, notifies the
 * CommonWebView itself. Clicks are turned off and long presses consumed before the card's HTML is
 * loaded.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import com.selrovel.core.model.CardListBean;
import cn.com.jalvimex.biz.core.model.GetNewsDetailBean;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.common.bridge.widget.CommonWebView;
import com.common.bridge.JSCallback;

/**
 * 新闻卡片  (web)
 */
public class NewsCardWebViewHolder extends BaseRecyclerViewHolder<CardListBean> {
    /**
     * Article passed at construction and returned to the page on every getNewsDetail request,
     * whichever card is bound.
     */
    private ArticleBean mArticleBean;
    private CommonWebView mWebView;

    public NewsCardWebViewHolder(@NonNull ViewGroup parent, ArticleBean articleBean) {
        super(parent, R.layout.module_biz_layout_news_card_item_web);
        this.mArticleBean = articleBean;
        this.mWebView = (CommonWebView) itemView.findViewById(R.id.module_biz_web_view_news_card);

    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // A new bridge and strategy per bind replace the ones from the previous bind on the same
        // recycled web view.
        TMJSBridge tmJsBridge = new TMJSBridge(mWebView);
        TMStrategy tmStrategy = new TMStrategy(mWebView) {
            @Override
            public void getNewsDetail(String callbackId) {
                JSCallback jsCallback = tmJsBridge.getJSCallback();
                if (jsCallback != null) {
                    GetNewsDetailBean data = new GetNewsDetailBean();
                    data.setData(NewsCardWebViewHolder.this.mArticleBean);
                    data.setCode("1");
                    jsCallback.exeJs(data, callbackId);
                }
            }

            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                // Passes the finish event to the web view itself instead of storing a flag in the
                // holder.
                NewsCardWebViewHolder.this.mWebView.notifyPageFinished();
            }
        };

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setEnableClick(false);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes the long press so the web view's own long-press handling does not run.
                return true;
            }
        });
        mWebView.setJSBridge(tmJsBridge);
        mWebView.setStrategy(tmStrategy);

        // Loads the card's HTML string directly; with a null base URL, relative references resolve
        // against about:blank.
        mWebView.loadDataWithBaseURL(null, mData.getContent(), "text/html", "utf-8", null);
    }

}
