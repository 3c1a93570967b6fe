/*
 * Sets up a WebView for hybrid pages: JavaScript and DOM storage on, no cache, zoom off, and its
 * own chrome and page clients, to which setStrategy passes one shared WebStrategy. While attached
 * under a FragmentActivity, it keeps a headless WebLifecycleFragment added, registers the chrome
 * client with it, and removes both again on detach. Native code calls page functions through
 * callJsWithCallback, which wraps the argument in JSON.stringify(...) and runs the script on the
 * UI thread. Results come back through deliverJsValue with their quotes stripped. Every load
 * override ends in onUrlLoaded, which resets touchStarted unless the URL is a javascript: URL.
 * Touch handling asks the parent to stop intercepting while the user drags.
 */
package com.common.bridge.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.common.bridge.constant.CommonLayoutAlgorithm;
import com.common.bridge.fragment.WebLifecycleFragment;
import com.common.bridge.impl.CommonValueCallback;
import com.common.bridge.impl.IJSBridge;
import com.common.bridge.impl.OnContentHeightCallback;
import com.common.bridge.impl.WebStrategy;
import com.common.bridge.util.ChromeClientWrapper;
import com.common.bridge.util.HtmlParseUtils;
import com.common.bridge.util.WebClientWrapper;
import com.common.bridge.util.ZBJTJsBridge;
import com.google.android.material.internal.ContextUtils;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CommonWebView extends WebView implements View.OnLongClickListener {

    /**
     * Set by a finger-down and cleared by each load that is not a javascript: URL, so it tells
     * whether the user touched the current page.
     */
    public boolean touchStarted;
    /**
     * Filled through parseHtmlContent; when positive, onPause also calls the page's musicPause().
     */
    public int audioCount = 0;
    public IJSBridge jsBridge;
    public WebStrategy strategy;
    /**
     * While true, onPause returns at once and the page is not paused.
     */
    public boolean videoFullScreen;
    public String firstUrl;
    public String htmlText;
    /**
     * Only replaced by a non-empty list, so a later parse that finds no images keeps the earlier
     * list.
     */
    public List<String> imgList;
    public ZBJTJsBridge nativeBridge;
    /**
     * When false, onTouchEvent refuses every event, including drags.
     */
    public boolean clickEnabled = true;
    public boolean longClickEnabled = true;
    /**
     * When false, the view never asks its parent to stop intercepting, so an enclosing scroll
     * container keeps every gesture.
     */
    public boolean scrollEnabled = true;
    public ChromeClientWrapper chromeClient;
    public WebClientWrapper clientWrapper;
    /**
     * Created lazily by attachFragment and dropped on detach; it is added under this view's
     * hashCode as its tag.
     */
    public WebLifecycleFragment lifecycleFragment;

    public CommonWebView(Context context) {
        this(context, null);
    }

    public CommonWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initSettings();
    }

    /**
     * Runs from both constructors, so the two clients exist before any setter runs; setStrategy
     * and attachFragment rely on them being non-null.
     */
    public final void initSettings() {
        //Web调试模式(针对webContentsDebuggingEnabled)
        setWebContentsDebuggingEnabled(UIUtils.isDebug());
        // Lets WebView draw the whole document, not only the visible part, as needed when
        // capturing a full page to a bitmap.
        WebView.enableSlowWholeDocumentDraw();
        setDownloadListener(new WebDownloadListener());
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Minimum font sizes of 1 leave text sizing to the page's own CSS.
        webSettings.setMinimumFontSize(1);
        webSettings.setMinimumLogicalFontSize(1);
        // The starting cache mode; setCacheMode(int) can change it later.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        // File URLs may load, but scripts in them cannot read other file URLs or other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        // onLongClick reports long-pressed images to the strategy.
        setOnLongClickListener(this);
        chromeClient = new ChromeClientWrapper(this);
        clientWrapper = new WebClientWrapper();
        setWebChromeClient(chromeClient);
        setWebViewClient(clientWrapper);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach; the fragment is kept only until the next detach.
        attachFragment();
    }

    @SuppressLint("RestrictedApi")
    public final void attachFragment() {
        try {
            ViewParent parent = this.getParent();
            // The activity is looked up from the parent's context, falling back to the view's own
            // context when there is no ViewGroup parent.
            Context owner = parent instanceof ViewGroup ? ((ViewGroup) parent).getContext() : this.getContext();
            Activity activity = ContextUtils.getActivity(owner);
            if (activity instanceof FragmentActivity) {
                FragmentActivity ac = (FragmentActivity) activity;
                FragmentManager manager = ac.getSupportFragmentManager();
                if (this.lifecycleFragment == null) {
                    this.lifecycleFragment = new WebLifecycleFragment();
                }
                if (this.chromeClient != null) {
                    // Registered on each attach; onDetachedFromWindow removes the same client
                    // before dropping the fragment.
                    this.lifecycleFragment.addActivityResultCallback(chromeClient);
                }
                // The isAdded check keeps the same fragment from being added twice when
                // getFragment and onAttachedToWindow both run. commitAllowingStateLoss lets the
                // add go through after the activity has saved its state.
                if (UIExtKt.isActivityAlive(ac) && !this.lifecycleFragment.isAdded()) {
                    manager.beginTransaction().add(this.lifecycleFragment, String.valueOf(this.hashCode()))
                            .commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            // Failures are printed and otherwise ignored, so attaching the view never throws.
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Mirrors attachFragment: it unregisters the client, removes the fragment, and nulls the
        // field so the next attach builds a fresh fragment.
        try {
            ViewParent parent = this.getParent();
            Context owner = parent instanceof ViewGroup ? ((ViewGroup) parent).getContext() : this.getContext();
            Activity activity = ContextUtils.getActivity(owner);
            if (activity instanceof FragmentActivity) {
                FragmentActivity ac = (FragmentActivity) activity;
                FragmentManager manager = ac.getSupportFragmentManager();
                if (this.lifecycleFragment != null) {
                    if (this.chromeClient != null) {
                        this.lifecycleFragment.removeActivityResultCallback(chromeClient);
                    }
                    if (UIExtKt.isActivityAlive(ac) && this.lifecycleFragment.isAdded()) {
                        manager.beginTransaction().remove(this.lifecycleFragment).commitAllowingStateLoss();
                    }
                    this.lifecycleFragment = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super runs last, after the fragment work that still needs getParent() to find the
        // activity.
        super.onDetachedFromWindow();
    }

    public int getAudioCount() {
        return audioCount;
    }

    @Override
    public void destroy() {
        // Detaches from the parent and drops child views before the WebView itself is destroyed.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        removeAllViews();
        super.destroy();
    }

    public ChromeClientWrapper getChromeClientWrapper() {
        return chromeClient;
    }

    public WebClientWrapper getWebClientWrapper() {
        return clientWrapper;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public WebLifecycleFragment getFragment() {
        // May still return null when no FragmentActivity is found or attaching failed.
        if (this.lifecycleFragment == null) {
            attachFragment();
        }
        return this.lifecycleFragment;
    }

    public String getHtmlText() {
        return htmlText;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public IJSBridge getJSBridge() {
        return jsBridge;
    }

    public WebStrategy getStrategy() {
        return strategy;
    }

    /**
     * Pauses page audio unless a video is shown full screen
     */
    @Override
    public void onPause() {
        // Full-screen video keeps playing: neither the WebView pause nor musicPause() runs.
        if (videoFullScreen) {
            return;
        }
        super.onPause();
        // musicPause() runs only with a strategy and a bridge set and a positive audio count, as
        // set from parsing, e.g. 2 after parseHtmlContent found two audio elements.
        if ((strategy != null) && (jsBridge != null) && (audioCount > 0)) {
            evaluateJs("musicPause()");
        }
    }

    public void removeJsBridge() {
        // Removes both names that setJSBridge registered; with no bridge set, nothing is removed.
        if (jsBridge != null) {
            removeJavascriptInterface(jsBridge.getName());
            removeJavascriptInterface("JSBridgeNative");
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The image URL of a long-pressed image, or of an image inside a link, goes to the
        // strategy. It is flagged local when FileUtils.isHttpUrl rejects it. Returning false
        // leaves the event unconsumed.
        if (strategy != null && longClickEnabled) {
            HitTestResult result = getHitTestResult();
            String linkUrl = result.getExtra();
            int type = result.getType();
            if (type == HitTestResult.IMAGE_TYPE
                    || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                if (!TextUtils.isEmpty(linkUrl)) {
                    boolean isLocal = !FileUtils.isHttpUrl(linkUrl);
                    strategy.onScanImage(linkUrl, isLocal);
                }
            }
        }
        return false;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (getParent() != null && scrollEnabled) {
            // While neither edge is clamped, the WebView keeps the gesture. Once it hits an edge,
            // the parent may intercept again, e.g. scrolled to the bottom with clampedY true, so
            // false is passed and an outer scroller takes over.
            getParent().requestDisallowInterceptTouchEvent(!clampedX && !clampedY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!clickEnabled) {
            // Returning false without calling super means the WebView neither handles nor scrolls
            // for any touch.
            return false;
        }
        // DOWN marks touchStarted, MOVE claims the gesture from the parent, and UP or CANCEL
        // releases it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStarted = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null && scrollEnabled) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null && scrollEnabled) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isTouchStarted() {
        return touchStarted;
    }

    @Override
    public void postUrl(@NonNull String url, @NonNull byte[] postData) {
        super.postUrl(url, postData);
        // Every load entry point calls onUrlLoaded after super, with the loaded URL where one is
        // given.
        onUrlLoaded(url);
    }

    public boolean isVideoFullScreen() {
        return videoFullScreen;
    }

    @Override
    public void loadData(@NonNull String data,
                         @Nullable String mimeType,
                         @Nullable String encoding) {
        super.loadData(data, mimeType, encoding);
        // Data has no URL of its own, so the view's current getUrl() is passed instead.
        onUrlLoaded(this.getUrl());
    }

    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, @NonNull String data,
                                    @Nullable String mimeType, @Nullable String encoding,
                                    @Nullable String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        // getUrl() is passed here too, so a null or empty value also resets the touch state.
        onUrlLoaded(this.getUrl());
    }

    @Override
    public void loadUrl(@NonNull String url) {
        super.loadUrl(url);
        onUrlLoaded(url);
    }

    @Override
    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        onUrlLoaded(url);
    }

    @Override
    public void reload() {
        super.reload();
        // The reload counts as a fresh load for touchStarted.
        onUrlLoaded(this.getUrl());
    }

    public void callJs(@Nullable String functionName, @Nullable Object parameter) {
        // Fire-and-forget form: there is no callback, so the script's result is dropped.
        callJsWithCallback(functionName, parameter, null);
    }

    public void callbackToJs(@Nullable String callback, @Nullable Object result) {
        callJs(callback, result);
    }

    /**
     * Always produces "name(arg)". A null or empty string gives name(null). Other strings pass
     * through toJsArgument. Integer, Boolean, JSONObject and JSONArray use their toString. Any
     * other object goes through JsonUtils.toJson, falling back to null if that throws. The page
     * therefore receives a string or null, never an object: callJs("show", 5) runs
     * show(JSON.stringify(5)) and the page gets "5".
     */
    public void callJsWithCallback(@Nullable String functionName,
                                   @Nullable Object parameter,
                                   final CommonValueCallback<String> callback) {
        // With no function name nothing is evaluated and the callback is never called.
        if (TextUtils.isEmpty(functionName)) {
            return;
        }
        String script;
        if (parameter == null) {
            script = functionName + "(null)";
        } else if (parameter instanceof String) {
            String data = (String) parameter;
            if (TextUtils.isEmpty(data)) {
                script = functionName + "(null)";
            } else {
                // Example: data hi becomes "hi", so the page receives the text with its quotes,
                // while data {"a":1} stays an object literal and arrives as {"a":1}.
                script = functionName + "(JSON.stringify(" + toJsArgument(data) + "))";
            }
        } else if (parameter instanceof Integer || parameter instanceof Boolean || parameter instanceof JSONObject || parameter instanceof JSONArray) {
            script = functionName + "(JSON.stringify(" + parameter + "))";
        } else {
            try {
                String data = JsonUtils.toJson(parameter);
                script = functionName + "(JSON.stringify(" + data + "))";
            } catch (Exception e) {
                e.printStackTrace();
                script = functionName + "(null)";
            }
        }
        // Posted, so the script runs later on the UI thread whatever thread called this.
        evaluateJsAsync(script, callback);
    }

    public void evaluateJs(String script) {
        this.evaluateJavascript(script, null);
    }

    // JSON text is passed through as is; any other text becomes a quoted string literal
    private static String toJsArgument(String data) {
        try {
            JSONTokener tokener = new JSONTokener(data);
            Object value = tokener.nextValue();
            // JSONTokener reads bare words such as abc as a String, so a String value counts as
            // JSON only when the text starts with a quote. nextClean() == 0 means nothing follows
            // the value. For example, {"a":1} is returned as is, while abc and 1 2 are quoted.
            if ((!(value instanceof String) || data.trim().startsWith("\"")) && tokener.nextClean() == 0) {
                return data;
            }
        } catch (Exception ignored) {
        }
        // Text that fails to parse also ends up here as a quoted literal.
        return JSONObject.quote(data);
    }

    public void evaluateJsAsync(final String script, final CommonValueCallback<String> callback) {
        // evaluateJavascript must run on the UI thread; post queues the call there.
        post(() -> evaluateJsValue(script, callback));
    }

    public final void evaluateJsValue(String script, final CommonValueCallback callback) {
        // WebView hands back the result JSON-encoded; deliverJsValue unwraps the simple string
        // case.
        this.evaluateJavascript(script, value -> deliverJsValue(callback, value));
    }

    // Strips surrounding quotes from a JS result; empty, "null" and "\"\"" are delivered as null
    public static void deliverJsValue(CommonValueCallback callback, String value) {
        if (callback == null) return;
        String text = null;
        try {
            if (!TextUtils.isEmpty(value)) {
                if (!TextUtils.equals("null", value)
                        && !TextUtils.equals("\"\"", value)) {
                    // Only the outer quotes are stripped and inner escapes stay, so a JS string
                    // a"b arrives as a\"b; numbers such as 42 arrive as 42.
                    if (value.matches("\".*\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    text = value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback is called exactly once per evaluation, with null for an empty, null or ""
        // result.
        callback.onReceiveValue(text);
    }

    /**************************ViewHtml******************************/
    public void fetchContentHeight(final OnContentHeightCallback callback) {
        String script = "document.body.scrollHeight";
        // The script's raw result is first unwrapped by deliverJsValue, then posted again before
        // it becomes a height.
        evaluateJsAsync(script, value -> postContentHeight(callback, value));
    }

    public final void postContentHeight(final OnContentHeightCallback callback, final String value) {
        post(() -> deliverContentHeight(value, callback));
    }

    public final void deliverContentHeight(String value, final OnContentHeightCallback callback) {
        int height = 0;
        if (!TextUtils.isEmpty(value)) {
            try {
                // The CSS height is handed to UIUtils.dpToPx with the view's context; a missing or
                // unparsable value leaves 0.
                height = UIUtils.dpToPx(getContext(), Float.parseFloat(value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            // The callback receives 0 when the script returned nothing usable.
            callback.onContentHeight(height);
        }
    }

    public void replaceImage(int index, String url) {
        // Both arguments are sent as single-quoted strings, so the page function receives the
        // index as text, e.g. replaceImage('3','...').
        String js = "replaceImage('" + index + "','" + url + "')";
        evaluateJs(js);
    }

    public void replaceAImage(int index, String url) {
        String js = "replaceAImage('" + index + "','" + url + "')";
        evaluateJs(js);
    }

    @SuppressLint("JavascriptInterface")
    public void setJSBridge(IJSBridge bridge) {
        // A null bridge leaves the current bridge and interfaces unchanged.
        if (bridge != null) {
            jsBridge = bridge;
            nativeBridge = new ZBJTJsBridge(this, jsBridge);
            // The same ZBJTJsBridge object is exposed under two names, the bridge's own and
            // "JSBridgeNative". Pages loaded after this call can see both.
            this.addJavascriptInterface(nativeBridge, this.jsBridge.getName());
            this.addJavascriptInterface(nativeBridge, "JSBridgeNative");
        }
    }

    public void setNewBridge(IJSBridge bridge) {
        // Only swaps the handler inside an existing ZBJTJsBridge; before setJSBridge it does
        // nothing.
        if (nativeBridge != null) {
            this.nativeBridge.setNewBridge(bridge);
        }
    }

    public void setEnableClick(boolean enabled) {
        this.clickEnabled = enabled;
    }

    public void setEnableLongClick(boolean enabled) {
        this.longClickEnabled = enabled;
    }

    public void setEnableScroll(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public void setFirstUrl(String url) {
        this.firstUrl = url;
    }

    public void setCacheMode(int index) {
        // Index 0 to 3 select normal, cache-else-network, no-cache and cache-only; any other index
        // keeps -1, which is WebSettings.LOAD_DEFAULT.
        int mode = -1;
        switch (index) {
            case 0:
                mode = WebSettings.LOAD_NORMAL;
                break;
            case 1:
                mode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
                break;
            case 2:
                mode = WebSettings.LOAD_NO_CACHE;
                break;
            case 3:
                mode = WebSettings.LOAD_CACHE_ONLY;
                break;
        }
        WebSettings webSettings = getSettings();
        webSettings.setCacheMode(mode);
    }

    public void setLayoutAlgorithm(CommonLayoutAlgorithm algorithm) {
        WebSettings webSettings = getSettings();
        // A null or unlisted algorithm leaves the current layout algorithm in place.
        if (algorithm == CommonLayoutAlgorithm.NORMAL)
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        else if (algorithm == CommonLayoutAlgorithm.SINGLE_COLUMN)
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        else if (algorithm == CommonLayoutAlgorithm.NARROW_COLUMNS)
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        else if (algorithm == CommonLayoutAlgorithm.TEXT_AUTOSIZING)
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    }

    public void setStrategy(WebStrategy strategy) {
        this.strategy = strategy;
        // Each call appends to the current user agent string: base text Base with agent App
        // becomes "Base; App", and a second call adds "; App" again.
        if (strategy != null && !TextUtils.isEmpty(strategy.getUserAgent())) {
            WebSettings webSettings = this.getSettings();
            StringBuilder agent = new StringBuilder(webSettings.getUserAgentString());
            agent.append("; ").append(this.strategy.getUserAgent());
            webSettings.setUserAgentString(agent.toString());
        }
        // The same strategy, null included, reaches both clients, so they always call whatever
        // strategy this view holds.
        if (chromeClient != null) {
            chromeClient.setWebStrategy(this.strategy);
        }
        if (clientWrapper != null) {
            clientWrapper.setStrategy(this.strategy);
        }
    }

    public void setSupportZoom(boolean isSupport) {
        getSettings().setSupportZoom(isSupport);
    }

    public void setTextZoom(int textZoom) {
        getSettings().setTextZoom(textZoom);
    }

    public void setVideoFullScreen(boolean fullScreen) {
        videoFullScreen = fullScreen;
    }

    public final void setAudioCount(int audioCount) {
        this.audioCount = audioCount;
    }

    public final void setHtmlText(String htmlText) {
        // Used as a parse callback; empty text is ignored, so the previous HTML stays.
        if (!TextUtils.isEmpty(htmlText)) {
            this.htmlText = htmlText;
        }
    }

    public final void setImgList(List<String> imgList) {
        if (imgList != null && !imgList.isEmpty()) {
            this.imgList = imgList;
        }
    }

    /********************************Utils********************************/

    public String parseHtml(String htmlStr, String baseUrl) {
        // Same as parseHtmlContent with a null browseKey.
        return parseHtmlContent(htmlStr, baseUrl, null);
    }

    public String parseHtmlContent(String htmlStr, String baseUrl, String browseKey) {
        // HtmlParseUtils receives the three setters as callbacks to fill imgList, htmlText and
        // audioCount, and its returned string is passed straight back.
        return HtmlParseUtils.parseHtmlWithBrowseKey(htmlStr, baseUrl, browseKey, this::setImgList, this::setHtmlText, this::setAudioCount);
    }

    public final void onUrlLoaded(String url) {
        // A javascript: URL runs script in the current page, so it keeps the touch state; a null
        // or empty URL resets it.
        if (TextUtils.isEmpty(url) || !url.startsWith("javascript:")) {
            resetTouchState();
        }
    }

    public void resetTouchState() {
        touchStarted = false;
    }

    /**
     * Downloads are not fetched by the WebView; the URL is opened with a system view intent from
     * the parent's or the view's context.
     */
    public class WebDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ViewParent parent = getParent();
                Context context = parent instanceof ViewGroup
                        ? ((ViewGroup) parent).getContext()
                        : CommonWebView.this.getContext();
                context.startActivity(intent);
            } catch (Exception e) {
                // Errors such as no app handling the intent are printed, and the download is
                // dropped.
                e.printStackTrace();
            }
        }
    }
}
