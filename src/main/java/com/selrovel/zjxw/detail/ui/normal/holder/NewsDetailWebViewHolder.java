/*
 * Hosts a CommonWebView in a list row, builds the article's HTML page in bindView and loads it
 * into the web view. The web view's own scrolling is turned off, so updateWebViewHeight keeps its
 * layout height equal to the measured content height. That measuring runs when the list's scroll
 * state changes, when the page first paints, when it finishes loading (plus a second try 500 ms
 * later) and when a "modify_text_size" local broadcast arrives. Page events, share data, holder
 * creation and scroll progress go to the hosting Context when it implements OnWebEventListener.
 * Attaching and detaching the row resumes and pauses the web view, and release destroys the web
 * view and unregisters the broadcast receiver.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.common.bridge.bean.JSShareBean;
import com.common.bridge.util.CssJsUtils;
import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.LanguageUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NewsWebBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewsDetailWebViewHolder extends BaseRecyclerViewHolder<NewsWebBean> implements View.OnAttachStateChangeListener {


    /**
     * Registered in the constructor and set to null in release, so a second release call skips
     * unregistering it.
     */
    public TextSizeChangeReceiver textSizeReceiver;
    public CommonWebView webView;
    public TMJSBridge jsBridge;


    public CommonWebView getWebView() {
        return webView;
    }

    /**
     * position and offset are saved by doFullVideo and read back by exitFullVideo to restore the
     * list's scroll spot.
     */
    public int position = 0;
    public int offset = 0;
    /**
     * Largest fraction of the web view that has come into view, kept in the range 0 to 1; it never
     * shrinks.
     */
    public float scrollRatio;
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            updateWebViewHeight();
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Only a positive height set by setWebViewHeight counts; before the first measurement
            // (zero or a negative layout constant) nothing is reported.
            int height = webView.getLayoutParams().height;
            if (height > 0) {
                // Visible amount is list height minus the web view's top; e.g. list 2000, top 500,
                // height 3000 gives 1500 / 3000 = 0.5.
                float ratio = recyclerView.getHeight() - webView.getTop();
                ratio = ratio * 1f / height;
                // Keeping the maximum means scrolling back up does not lower the reported
                // progress; a web view still below the screen gives a negative ratio and leaves it
                // at its starting 0.
                if (ratio > scrollRatio) {
                    scrollRatio = ratio;
                }
                // Once the web view's top has scrolled above the list, the ratio can pass 1, so it
                // is capped here.
                if (scrollRatio > 1f) {
                    scrollRatio = 1f;
                }
                Context context = recyclerView.getContext();
                if (context instanceof OnWebEventListener) {
                    ((OnWebEventListener) context).onScrollProgress(scrollRatio);
                }
            }
        }
    };

    /**
     * WebView高度改变
     *
     * @param height 新高度
     */
    public final void setWebViewHeight(int height) {
        UIExtKt.setHeight(webView, height);
    }

    public NewsDetailWebViewHolder(RecyclerView parent) {
        super(parent, R.layout.module_detail_layout_web);
        // The row is never recycled for another position, so its loaded page is not rebound or
        // lost while it scrolls off screen.
        setIsRecyclable(false);
        parent.addOnScrollListener(scrollListener);
        webView = itemView.findViewById(R.id.web_view);
        textSizeReceiver = new TextSizeChangeReceiver();
        // Must be paired with release, which unregisters the receiver;
        // LocalBroadcastManager.getInstance works on the application context, so the itemView
        // context used there reaches the same manager.
        LocalBroadcastManager.getInstance(parent.getContext()).registerReceiver(textSizeReceiver,
                new IntentFilter("modify_text_size"));
        TMStrategy strategy = new TMStrategy(webView) {

            @Override
            public void doFullVideo() {
                super.doFullVideo();
                if (itemView.getParent() instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) itemView.getParent();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    // Records the row's top edge and adapter position before the video goes full
                    // screen; e.g. a top of -800 is stored as offset -800.
                    offset = itemView.getTop();
                    position = (getBindingAdapterPosition());
                }
            }

            @Override
            public void exitFullVideo() {
                super.exitFullVideo();
                if (itemView.getParent() instanceof RecyclerView) {

                    RecyclerView recyclerView = (RecyclerView) itemView.getParent();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    // Puts the same row back with the saved offset, so the reader returns to where
                    // the video was started.
                    layoutManager.scrollToPositionWithOffset(position, offset);
                }
            }

            @Override
            public void onPageCommitVisible(String url) {
                super.onPageCommitVisible(url);
                Context context = webView.getContext();
                if (context instanceof OnWebEventListener) {
                    ((OnWebEventListener) context).onPageVisible();
                }

                // First paint is the earliest point where a content height can be measured.
                updateWebViewHeight();
            }

            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                Context context = webView.getContext();
                if (context instanceof OnWebEventListener) {
                    ((OnWebEventListener) context).onPageLoaded();
                }
                updateWebViewHeight();
                // 延迟再量一次高度
                webView.postDelayed((Runnable) () -> {
                    if (UIExtKt.isViewAlive(webView)) {
                        updateWebViewHeight();
                    }
                }, 500);
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // Every link inside the article is routed through Nav from the hosting activity;
                // returning true keeps the web view from loading it itself.
                Nav.with(ContextUtils.getActivity(itemView.getContext())).to(url);
                return true;
            }

        };
        jsBridge = new TMJSBridge(webView) {
            @Override
            public void updateAppShareData(JSShareBean bean) {
                super.updateAppShareData(bean);
                Context context = itemView.getContext();
                if (context instanceof OnWebEventListener) {
                    ((OnWebEventListener) context).onShareDataUpdated(webView, bean);
                }
            }
        };

        webView.setJSBridge(jsBridge);
        webView.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setStrategy(strategy);
        // With scrolling off, the outer RecyclerView does all scrolling, which is why the height
        // must track the content.
        webView.setEnableScroll(false);
        // Text zoom is set before any content loads, so the first measured height already uses the
        // saved font scale.
        applyTextZoom();
        itemView.addOnAttachStateChangeListener(this);

        // 通知 Activity 自己被创建了
        Context context = itemView.getContext();
        if (context instanceof OnWebEventListener) {
            ((OnWebEventListener) context).onHolderCreated();
        }
    }

    @Override
    public void bindView() {
        // Builds the page from the asset template plus a body: the native live intro when the
        // article is a native live, otherwise the article content.
        ArticleBean articleBean = mData.getArticle();
        String code = AppUtils.readAssetFile(itemView.getContext(), "html/html_standard_code.html");
        String content;
        if (articleBean.isNative_live()) {
            NativeLiveInfoBean nativeLiveInfo = mData.getArticle().getNative_live_info();
            content = webView.parseHtml(webView.getJSBridge().getName(), nativeLiveInfo.getIntro());
        } else {
            String extraCss = null;
            // For doc type 13 the extra string carries the screen width, e.g. a 1080 px wide
            // screen gives "/resize,w_1080,m_mfit".
            if (articleBean.getDoc_type() == 13) {
                extraCss = String.format(Locale.getDefault(), "/resize,w_%d,m_mfit",
                        UIUtils.getScreenWidth(ContextUtils.getActivity(itemView.getContext())));
            }


            content = webView.parseHtmlContent(webView.getJSBridge().getName(), mData.getArticle().getContent(), extraCss);

        }

        // Built-in scripts and swiper styles come first; entries from the resource settings are
        // appended after them, so their order in the page follows this list.
        List<String> js = new ArrayList<>();
        List<String> css = new ArrayList<>();

        // 加载公共js
        js.add("file:///android_asset/js/basic.js");
        js.add("file:///android_asset/js/swiper-bundle.min.js");
        css.add("file:///android_asset/css/swiper-bundle.min.css");

        ResourceBiz resourceBiz = cn.com.jalvimex.biz.core.utils.SettingBiz.get().getResourceBiz();

        if (content.contains("zhandui")) {
            js.add("");

            if (null != resourceBiz) {
                List<String> thirdJS = resourceBiz.js;
                if (null != thirdJS && !thirdJS.isEmpty()) {
                    // 有新的js不加载老的
                    if (resourceBiz.js.contains("")) {

                    } else {
                        js.add("");
                    }
                }
            }
            // Adds hidden paragraphs with ids shareUrl and docTitle holding the article's URL and
            // title.
            content = content + "\n<p id='shareUrl' style='display:none'>" + articleBean.getUrl() + "";
            content = content + "\n<p id='docTitle' style='display:none'>" + articleBean.getDoc_title() + "";
        }


        if (resourceBiz != null) {
            List<String> resourceBizJS = resourceBiz.js;
            if (resourceBizJS != null && !resourceBizJS.isEmpty()) {
                js.addAll(resourceBiz.js);
            }

        }


        // Styles from the resource settings replace the bundled zjol.css; the bundled file is used
        // when there are no settings or their CSS list is null or empty.
        if (resourceBiz != null) {
            List<String> resourceBizCSS = resourceBiz.css;
            if (resourceBizCSS != null && !resourceBizCSS.isEmpty()) {
                css.addAll(resourceBiz.css);
            } else {
                css.add("file:///android_asset/css/zjol.css");
            }

        } else {
            css.add("file:///android_asset/css/zjol.css");
        }

        String lang = "";
        // The lang attribute is added only when the activity's language is English.
        if (!LanguageUtils.isNotEnglishLanguage(ContextUtils.getActivity(itemView.getContext()))) {
            lang = "lang=\"en\"";
        }
        String newHtmlCode = CssJsUtils.getInstance().buildHtml(webView, code, content, js, css, lang);
        webView.loadDataWithBaseURL(null, newHtmlCode, "text/html", "utf-8", null);

    }

    public void onPause() {
        if (null != webView) {
            webView.onPause();
        }

    }

    public void onResume() {
        if (null != webView) {
            webView.onResume();
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull View v) {
        onResume();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull View v) {
        onPause();
    }


    /**
     * 释放所有资源
     */
    public void release() {
        if (null != webView) {
            webView.destroy();
        }

        if (null != textSizeReceiver) {
            if (itemView.getContext() != null) {
                LocalBroadcastManager.getInstance(itemView.getContext()).unregisterReceiver(textSizeReceiver);
            }
            textSizeReceiver = null;
        }
    }

    /**
     * Converts the font scale to a textZoom percentage; e.g. a scale of 1.15 becomes
     * Math.round(115.0) = 115.
     */
    public final void applyTextZoom() {
        SettingBiz settingBiz = SettingBiz.get();
        float scale = settingBiz.getHtmlFontScale();
        int targetScale = Math.round(scale * 100);
        // 简单地用 textZoom 调整字体
        webView.setTextZoom(targetScale);
    }

    /**
     * The height comes back through the fetchContentHeight callback, and setWebViewHeight then
     * resizes the view.
     */
    public final void updateWebViewHeight() {
        if (null != webView) {
            webView.fetchContentHeight(height -> NewsDetailWebViewHolder.this.setWebViewHeight(height));
        }
    }

    /**
     * Never registered directly; each caller checks whether the relevant Context implements it
     * with instanceof and skips the call when it does not.
     */
    public interface OnWebEventListener {

        // 页面加载完毕 DOM 加载完毕
        void onPageLoaded();

        // 页面可见 WebView 有数据了，可以详细得到是那个图片或者文字了（paint 完毕）
        void onPageVisible();

        /**
         * Receives scrollRatio, so values stay between 0 and 1 and never decrease.
         */
        void onScrollProgress(double radio);

        void onHolderCreated();

        void onShareDataUpdated(CommonWebView commonWebView, JSShareBean<?> jsShareBean);

    }

    /**
     * A text size change alters the content height, so the zoom is reapplied and the height
     * measured again.
     */
    public class TextSizeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (webView != null) {
                applyTextZoom();
                updateWebViewHeight();
            }
        }
    }
}
