/*
 * Shows one news card's HTML inside a WebView whose height is set to the full content height. The
 * constructor wires a JS bridge that serves the card JSON to the page, and page callbacks that
 * drive the loading placeholder and the resizing. bindView toggles the AI flag and loads the card
 * HTML. destroyWebView releases the WebView.
 */
package cn.com.jalvimex.biz.core.ui.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutNewsCardWebItemBinding;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.CardListBean;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsCardWebViewHolder extends BaseRecyclerViewHolder<CardListBean> {

    private String mCardContent;

    private ModuleBizLayoutNewsCardWebItemBinding mBinding;

    public NewsCardWebViewHolder(@NonNull ViewGroup parent, String cardContent) {
        super(ModuleBizLayoutNewsCardWebItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        mBinding = ModuleBizLayoutNewsCardWebItemBinding.bind(itemView);

        mCardContent = cardContent;

        TMJSBridge tmjsBridge = new TMJSBridge(mBinding.moduleBizWebViewNewsCard) {
            @Override
            public void getNewsDetail(String callback) {
                // Replies to the page with {"code":"1","data":<card JSON>}. A JSONException from
                // invalid card text is only logged, so the callback is never called.
                try {
                    JSONObject data = new JSONObject();
                    data.put("code", "1");
                    data.put("data", new JSONObject(mCardContent));
                    mBinding.moduleBizWebViewNewsCard.callJs(callback, data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        TMStrategy tmStrategy = new TMStrategy(mBinding.moduleBizWebViewNewsCard) {

            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                mBinding.loadPlaceholder.hide();
                // Measures right away and again 1000 ms later through the shared UIUtils handler.
                // The second pass is skipped once the activity is no longer alive and catches
                // height that changes after the page finishes.
                updateWebViewHeight();

                UIUtils.getHandler().postDelayed(() -> {
                    ViewParent parent = mBinding.moduleBizWebViewNewsCard.getParent();
                    Activity activity = ContextUtils.getActivity(parent instanceof ViewGroup ? ((ViewGroup) parent).getContext() : mBinding.moduleBizWebViewNewsCard.getContext());
                    if (UIExtKt.isActivityAlive(activity)) {
                        updateWebViewHeight();
                    }
                }, 1000L);
            }

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                if (newProgress == 100 && mBinding.loadPlaceholder.isLoading()) {
                    mBinding.loadPlaceholder.hide();
                }
            }

            @Override
            public void onReceivedError(int errorCode, @Nullable String description) {
                mBinding.loadPlaceholder.showError();
            }
        };

        // Clicks and long clicks on the page are turned off, so the card is display only.
        mBinding.moduleBizWebViewNewsCard.setEnableClick(false);
        mBinding.moduleBizWebViewNewsCard.setEnableLongClick(false);
        mBinding.moduleBizWebViewNewsCard.setBackgroundColor(Color.TRANSPARENT);
        mBinding.moduleBizWebViewNewsCard.setCacheMode(WebSettings.LOAD_DEFAULT);
        mBinding.moduleBizWebViewNewsCard.setJSBridge(tmjsBridge);
        mBinding.moduleBizWebViewNewsCard.setStrategy(tmStrategy);

        // Retry shows the loading state and reloads; Unit.INSTANCE is returned because the
        // listener is a Kotlin function type.
        mBinding.loadPlaceholder.setOnRetryClickListener(() -> {
            mBinding.loadPlaceholder.showLoading();
            mBinding.moduleBizWebViewNewsCard.reload();
            return Unit.INSTANCE;
        });
    }

    private void updateWebViewHeight() {
        mBinding.moduleBizWebViewNewsCard.fetchContentHeight(height -> {
            // Unlike the share holder, the height is not capped, so the WebView grows to the whole
            // page height.
            UIExtKt.setHeight(mBinding.moduleBizWebViewNewsCard, height);
        });
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // The AI flag is shown only when ai_flag is exactly 1 and is hidden for any other value.
        if (mData.getAi_flag() == 1) {
            mBinding.moduleBizWebViewShareAiFlag.setVisibility(View.VISIBLE);
        } else {
            mBinding.moduleBizWebViewShareAiFlag.setVisibility(View.GONE);
        }

        // The card's HTML is always loaded from its content with no base URL; getUrl is not
        // consulted here.
        mBinding.moduleBizWebViewNewsCard.loadDataWithBaseURL(null, mData.getContent(), "text/html", "utf-8", null);
    }

    /**
     * After this the WebView is destroyed, so bindView should not be called again on this holder.
     */
    public void destroyWebView() {
        if (mBinding != null) {
            mBinding.moduleBizWebViewNewsCard.destroy();
        }
    }
}
