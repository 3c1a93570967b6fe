/*
 * A WebView that keeps the outer RecyclerView from taking touches while the user drags inside the
 * page. It adds session cookies before each loadUrl through the TesseractWebClient it was given,
 * and always reports its scroll bars as disabled.
 */
package com.alibaba.android.tesseract.core.dx.view.web;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.R;

public class TesseractWebView extends WebView {
    private static final String TAG = "TesseractWebView";

    /**
     * Set only when setWebViewClient receives a TesseractWebClient; until then loadUrl skips
     * cookies.
     */
    private TesseractWebClient mClient;
    private RecyclerView mRootRecyclerView;
    private boolean topReached = false;
    private boolean bottomReached = false;
    private boolean rvCanVerticalScroll = true;
    public float oldX;
    public float oldY;
    public float newX;
    public float newY;

    public TesseractWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRVScroll();
    }

    public TesseractWebView(Context context) {
        super(context);
        initRVScroll();
    }

    private void initRVScroll() {
        // The context must be an Activity, or the cast throws. The RecyclerView is looked up by id
        // among that Activity's views once, during construction.
        if (mRootRecyclerView == null) {
            mRootRecyclerView = (RecyclerView) ((Activity) getContext()).findViewById(R.id.tesseract_recycler_view);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Down and move events ask the RecyclerView not to intercept, so drags scroll the page
        // rather than the list. The request is repeated on every move event.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // 禁止外层RecyclerView拦截触摸事件
            mRootRecyclerView.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void loadUrl(String url) {
        if (mClient != null) {
            mClient.setCookieIfNeed(getContext(), url);
        }

        // Cookies are written before the load starts so the first request already carries them.
        super.loadUrl(url);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        if (client instanceof TesseractWebClient) {
            mClient = (TesseractWebClient) client;
        }

        super.setWebViewClient(client);
    }

    @Override
    public boolean isHorizontalScrollBarEnabled() {
        return false;
    }

    @Override
    public boolean isVerticalScrollBarEnabled() {
        return false;
    }
}
