/*
 * Shows a recommendation as a web page in a list row: a title view sits above a container whose
 * height follows the item's width:height ratio, with a WebView filling that container. The
 * constructor builds or borrows the WebView and wires its page callbacks to a loading placeholder.
 * bindView sets the ratio, loads the URL only when the data or account changed, and decides
 * whether taps go to the page or open a jump link. onClick then opens that link and reports
 * analytics.
 */
package zjol.com.cn.list.holder;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.utils.ArClickLinkAnalytic;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.common.bridge.util.WebViewUtils;
import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;

import java.util.Locale;

import kotlin.Unit;

import zjol.com.cn.list.databinding.ModuleListRecommendH5ListHolderBinding;

/**
 * Description :专门用于处理推荐内容为H5页面的情况
 */
public class RecommendH5Holder extends BaseRecyclerViewHolder<ProposalRecommendBean> implements View.OnClickListener {

    /**
     * Field initializers run after super() has stored itemView, so binding is ready before the
     * constructor body calls initWebView, which uses it.
     */
    public ModuleListRecommendH5ListHolderBinding binding = ModuleListRecommendH5ListHolderBinding.bind(itemView);
    public CommonWebView webView;
    /**
     * When true, onClick also reports a click event for the jump link.
     */
    public boolean trackClicks;

    public RecommendH5Holder(ViewGroup parent) {
        this(parent, false);
    }

    public RecommendH5Holder(ViewGroup parent, boolean trackClicks) {
        super(ModuleListRecommendH5ListHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        this.trackClicks = trackClicks;
        initWebView(parent);
    }

    /**
     * If the shared utility has cookieSyncEnabled set, its single WebView is taken (created first
     * if absent) and the flag is cleared. Only the first holder built while the flag is set gets
     * the shared view; later holders each create their own.
     */
    private void initWebView(ViewGroup parent) {
        if (WebViewUtils.getInstance().cookieSyncEnabled) {
            if (null == WebViewUtils.getInstance().webView) {
                WebViewUtils.getInstance().webView = new CommonWebView(parent.getContext());
            }
            webView = WebViewUtils.getInstance().webView;
            // 共享的WebView只复用一次
            WebViewUtils.getInstance().cookieSyncEnabled = false;
        } else {
            webView = new CommonWebView(parent.getContext());
        }

        // Colour 0 is fully transparent, so the row background shows through until the page
        // paints.
        webView.setBackgroundColor(0);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // The strategy callbacks drive the placeholder. A finished page, or progress reaching 100
        // while still loading, hides it. An error clears the stored first URL so the next bindView
        // loads again, then shows the error state.
        webView.setJSBridge(new TMJSBridge(webView));
        webView.setStrategy(new TMStrategy(webView) {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                binding.loadPlaceholder.hide();
            }

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                if (newProgress == 100 && binding.loadPlaceholder.isLoading()) {
                    binding.loadPlaceholder.hide();
                }
            }

            @Override
            public void onReceivedError(int errorCode, @Nullable String description) {
                webView.setFirstUrl(null);
                binding.loadPlaceholder.showError();
            }
        });
        // Retry shows the loading state and reloads the page already in the WebView rather than
        // calling loadUrl again.
        binding.loadPlaceholder.setOnRetryClickListener(this::reload);
        // Inserted at index 0 so it is drawn below any children already in flContainer.
        binding.flContainer.addView(webView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Reads mData when the posted runnable runs, not when it was posted.
     */
    private void loadUrl() {
        webView.loadUrl(mData.getUrl());
    }

    /**
     * Returns Unit so the method reference fits the retry listener's function type.
     */
    private Unit reload() {
        binding.loadPlaceholder.showLoading();
        webView.reload();
        return Unit.INSTANCE;
    }

    @Override
    @CallSuper
    public void bindView() {
        if (mData == null) return;
        binding.recommendTitle.setData(mData);

        //尺寸接口为空或者非法数字，都走16:9
        String ratio = "H,16:9";
        // Parse failures leave the default. For example, width "750" and height "422" give
        // "H,750.000000:422.000000". A value of "0", "-1", an empty string or null keeps "H,16:9".
        // The H prefix makes the container's height follow its width.
        try {
            float width = Float.parseFloat(mData.getWidth());
            float height = Float.parseFloat(mData.getHeight());
            if (width > 0 && height > 0) {
                ratio = String.format(Locale.US, "H,%f:%f", width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ConstraintSet set = new ConstraintSet();
        set.clone(binding.clContainer);
        set.setDimensionRatio(binding.flContainer.getId(), ratio);
        set.applyTo(binding.clContainer);

        // The key is the data's string form plus the account ID. Rebinding the same item for the
        // same user skips the load, while a new item, a changed account or a prior error (which
        // nulled the key) triggers it. The key is stored right away, even though the load itself
        // is posted.
        if (!TextUtils.equals(webView.getFirstUrl(), mData.toString() + UserBiz.get().getAccountID())) {
            webView.post(this::loadUrl);
            webView.setFirstUrl(mData.toString() + UserBiz.get().getAccountID());
        }

        // With a jump link, the WebView ignores taps and the container and title open the link.
        // Without one, the page gets the taps and both views drop their listener and clickability.
        if (isJumpEnabled()) {
            webView.setEnableClick(false);
            binding.flContainer.setOnClickListener(this);
            binding.recommendTitle.setOnClickListener(this);
        } else {
            webView.setEnableClick(true);
            binding.flContainer.setOnClickListener(null);
            binding.flContainer.setClickable(false);
            binding.recommendTitle.setOnClickListener(null);
            binding.recommendTitle.setClickable(false);
        }
    }

    /**
     * All three must hold: data present, the jump flag set, and a non-empty jump URL.
     */
    public final boolean isJumpEnabled() {
        return mData != null && mData.getJump_enabled() && !TextUtils.isEmpty(mData.getJump_model_url());
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) return;

        if (!isJumpEnabled()) return;

        // A null fragment, or one without arguments, leaves the channel ID and name null.
        // Navigation then falls back to the view's Context.
        Fragment fragment = UIExtKt.findFragment(itemView);


        String channelId = null;
        String channelName = null;
        if (null != fragment && null != fragment.getArguments()) {
            BaseBundle arguments = fragment.getArguments();
            channelId = arguments.getString("channel_id");
            channelName = arguments.getString("channel_name");
        }

        // Passes the jump URL with a fixed list-page source label and the channel info to the AR
        // link helper before the regular navigation.
        ArClickLinkAnalytic.isARLink(itemView.getContext(),
                mData.getJump_model_url(), "列表页", channelId, channelName);

        if (fragment == null) {
            NewsUtils.itemClick(v.getContext(), mData.getJump_model_url());
        } else {
            NewsUtils.itemClick(fragment, mData.getJump_model_url());
        }

        // Only holders built with trackClicks true report this event.
        if (trackClicks) {
            Analytics.createBuilderWithPageAndTrack("660003", "记者帮首页")
                    .eventName("数据推荐位点击")
                    .eventLinkUrl(mData.getJump_model_url())
                    .build()
                    .report();
        }
    }
}
