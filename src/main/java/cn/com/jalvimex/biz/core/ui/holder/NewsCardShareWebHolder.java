/*
 * Shows one shared news card as a web page in a box of fixed width whose height follows the page
 * content, up to the parent's inner height. The constructor sets up a JS bridge that hands the
 * card JSON to the page, and page callbacks that drive the loading placeholder and resize the
 * WebView. bindView starts a load and clears isPageFinished. onPageFinished sets it again, and
 * only after that does getWebView return the view. destroyWebView releases the WebView when the
 * holder is no longer used.
 */
package cn.com.jalvimex.biz.core.ui.holder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutNewsCardShareWebItemBinding;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.model.CardListBean;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsCardShareWebHolder extends BaseRecyclerViewHolder<CardListBean> {

    /**
     * Raw card JSON text, parsed on each getNewsDetail request from the page.
     */
    private String mCardContent;

    private ModuleBizLayoutNewsCardShareWebItemBinding mBinding;
    /**
     * Upper bound for the WebView height: the parent's height minus its vertical padding, read
     * when the holder is created.
     */
    private int mMaxHeight;
    /**
     * Set only by onPageFinished and cleared by bindView, so getWebView returns null while a page
     * is still loading.
     */
    private boolean isPageFinished;

    public NewsCardShareWebHolder(@NonNull ViewGroup parent, String cardContent, int cardSize) {
        super(ModuleBizLayoutNewsCardShareWebItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        mBinding = ModuleBizLayoutNewsCardShareWebItemBinding.bind(itemView);

        mCardContent = cardContent;

        int screenWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(parent.getContext()));
        int padding;
        // Side padding is dp_58 per side with more than one card and dp_40 otherwise; the box
        // width is the screen width minus twice that.
        if (cardSize > 1) {
            padding = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_58);
        } else {
            padding = UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_40);
        }

        UIExtKt.setWidth(mBinding.moduleBizClShareWeb, screenWidth - padding * 2);
        mMaxHeight = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();

        TMJSBridge tmjsBridge = new TMJSBridge(mBinding.moduleBizWebViewShare) {
            @Override
            public void getNewsDetail(String callback) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("code", "1");
                    data.put("data", new JSONObject(mCardContent));
                    mBinding.moduleBizWebViewShare.callJs(callback, data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        TMStrategy tmStrategy = new TMStrategy(mBinding.moduleBizWebViewShare) {

            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                mBinding.loadPlaceholder.hide();
                // The flag is set before measuring, so getWebView already returns the view while
                // the height is still being adjusted.
                isPageFinished = true;
                updateWebViewHeight();
                // Measures the height again 1000 ms later, so height that changes after the finish
                // callback is also applied. The second measurement is skipped once the activity is
                // no longer alive.
                mBinding.moduleBizWebViewShare.postDelayed(() -> {
                    ViewParent parent = mBinding.moduleBizWebViewShare.getParent();
                    Activity activity = ContextUtils.getActivity(parent instanceof ViewGroup ? ((ViewGroup) parent).getContext() : mBinding.moduleBizWebViewShare.getContext());
                    if (UIExtKt.isActivityAlive(activity)) {
                        updateWebViewHeight();
                    }
                }, 1000L);
            }

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                // Hides the placeholder at 100% even if onPageFinished has not arrived yet.
                if (newProgress == 100 && mBinding.loadPlaceholder.isLoading()) {
                    mBinding.loadPlaceholder.hide();
                }
            }

            @Override
            public void onReceivedError(int errorCode, @Nullable String description) {
                // Shows the error state with a retry button, which the listener below handles.
                mBinding.loadPlaceholder.showError();
            }
        };

        //禁止长按
        mBinding.moduleBizWebViewShare.setOnLongClickListener(v -> {
            return true;
        });
        mBinding.moduleBizWebViewShare.setBackgroundColor(Color.TRANSPARENT);
        mBinding.moduleBizWebViewShare.setCacheMode(WebSettings.LOAD_DEFAULT);
        mBinding.moduleBizWebViewShare.setJSBridge(tmjsBridge);
        mBinding.moduleBizWebViewShare.setStrategy(tmStrategy);

        // The retry listener is a Kotlin function type, so it must return Unit.INSTANCE.
        mBinding.loadPlaceholder.setOnRetryClickListener(() -> {
            mBinding.loadPlaceholder.showLoading();
            mBinding.moduleBizWebViewShare.reload();
            return Unit.INSTANCE;
        });
    }

    private void updateWebViewHeight() {
        mBinding.moduleBizWebViewShare.fetchContentHeight(height -> {
            // Clamps the content height to the box: content 2400 with mMaxHeight 1800 gives 1800.
            int realHeight = Math.min(height, mMaxHeight);
            UIExtKt.setHeight(mBinding.moduleBizWebViewShare, realHeight);
        });
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // Cleared first so a new load on a reused holder does not report the old page as finished.
        isPageFinished = false;
        if (!TextUtils.isEmpty(mData.getUrl())) {
            // A URL is preferred; only when it is empty is the card's content loaded as HTML with
            // no base URL.
            mBinding.moduleBizWebViewShare.loadUrl(mData.getUrl());
        } else {
            mBinding.moduleBizWebViewShare.loadDataWithBaseURL(null, mData.getContent(), "text/html", "utf-8", null);
        }
    }

    public void destroyWebView() {
        if (mBinding != null) {
            mBinding.moduleBizWebViewShare.destroy();
        }
    }

    public CommonWebView getWebView() {
        // Callers must handle null until the current page has finished loading.
        if (!isPageFinished) {
            return null;
        }
        return mBinding.moduleBizWebViewShare;
    }
}
