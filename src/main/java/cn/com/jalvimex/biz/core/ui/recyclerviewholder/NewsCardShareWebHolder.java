/*
 * Binds an HTML news card inside a share preview and exposes its web view only after the page has
 * loaded. The constructor sets the card width from how many cards the article has. Each bindView
 * creates a new JS bridge and strategy, then loads the card's HTML. The strategy answers the
 * page's getNewsDetail request with the article and sets isPageFinished when loading ends, which
 * is the state getWebView checks.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import com.selrovel.core.model.CardListBean;
import cn.com.jalvimex.biz.core.model.GetNewsDetailBean;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.common.bridge.widget.CommonWebView;
import com.common.bridge.JSCallback;
import com.selrovel.core.utils.DisplayUtils;

/**
 * 新闻卡片  (web) 分享
 */
public class NewsCardShareWebHolder extends BaseRecyclerViewHolder<CardListBean> {
    private ArticleBean mArticleBean;
    private ConstraintLayout mClShare;
    private CommonWebView mWebView;
    /**
     * Cleared on every bind and set by the strategy's onPageFinished, so it reflects only the
     * current load.
     */
    private boolean isPageFinished;

    /**
     * 外部使用, 页面加载完成前返回 null
     */
    public CommonWebView getWebView() {
        if (!isPageFinished) return null;
        return mWebView;
    }

    public NewsCardShareWebHolder(@NonNull ViewGroup parent, ArticleBean articleBean) {
        super(parent, R.layout.module_biz_layout_news_card_web_item);
        this.mArticleBean = articleBean;
        this.mClShare = (ConstraintLayout) itemView.findViewById(R.id.module_biz_cl_share_web);
        this.mWebView = (CommonWebView) itemView.findViewById(R.id.module_biz_web_view_share);

        ViewGroup.LayoutParams layoutParams = mClShare.getLayoutParams();
        int tempWidth;
        // More than one card in the article leaves 58dp per side, a single card 45dp, the same
        // widths the share picture holder uses.
        if (articleBean.getCard_list().size() > 1) {
            tempWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(58f) * 2;
        } else {
            tempWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(45f) * 2;
        }
        layoutParams.width = tempWidth;

    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // Cleared before loading so getWebView returns null until this bind's page finishes, not
        // an earlier one.
        isPageFinished = false;
        TMJSBridge tmJsBridge = new TMJSBridge(mWebView);
        TMStrategy tmStrategy = new TMStrategy(mWebView) {
            @Override
            public void getNewsDetail(String callbackId) {
                // Replies through the bridge created in this bind; when it has no callback, the
                // request gets no answer.
                JSCallback jsCallback = tmJsBridge.getJSCallback();
                if (jsCallback != null) {
                    GetNewsDetailBean data = new GetNewsDetailBean();
                    data.setData(NewsCardShareWebHolder.this.mArticleBean);
                    data.setCode("1");
                    jsCallback.exeJs(data, callbackId);
                }
            }

            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                NewsCardShareWebHolder.this.isPageFinished = true;
            }
        };

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the web view's own long-press
                // handling does not run.
                return true;
            }
        });
        mWebView.setJSBridge(tmJsBridge);
        mWebView.setStrategy(tmStrategy);

        // The content is the HTML itself, not a URL; with a null base URL, relative references
        // resolve against about:blank.
        mWebView.loadDataWithBaseURL(null, mData.getContent(), "text/html", "utf-8", null);
    }

}
