/*
 * Hosts a web page in a collapsible panel with show and close buttons, with a placeholder that
 * shows loading, error and retry states. setData opens the panel and loads the URL into a web view
 * kept hidden until the page finishes. The web strategy callbacks drive the placeholder, and retry
 * reloads the page. The show and close buttons swap the button and panel with fade animations.
 */
package zjol.com.cn.player.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;

import com.common.bridge.constant.CommonLayoutAlgorithm;
import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.utils.ClickTracker;

import kotlin.Unit;

import zjol.com.cn.player.R;
import zjol.com.cn.player.databinding.ModulePlayerVideoVsContainerBinding;

public class VSWidgetContainer extends FrameLayout implements View.OnClickListener {
    public ModulePlayerVideoVsContainerBinding binding;

    public VSWidgetContainer(@NonNull Context context) {
        this(context, null);
    }

    public VSWidgetContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSWidgetContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // View binding inflates the layout into this FrameLayout; every child is reached through
        // `binding` afterwards.
        binding = ModulePlayerVideoVsContainerBinding.inflate(LayoutInflater.from(context), this);
        binding.modulePlayerIvShowVideoVs.setOnClickListener(this);
        binding.modulePlayerIvCloseVideoVs.setOnClickListener(this);

        binding.modulePlayerWebVideoVs.setJSBridge(new TMJSBridge(binding.modulePlayerWebVideoVs));
        // The strategy subclass hooks page callbacks so the placeholder and the web view's
        // visibility follow the load.
        binding.modulePlayerWebVideoVs.setStrategy(new TMStrategy(binding.modulePlayerWebVideoVs) {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                binding.modulePlayerWebVideoVs.setVisibility(VISIBLE);
                binding.loadPlaceholder.hide();
            }

            @Override
            public void onProgressChanged(int progress) {
                super.onProgressChanged(progress);

                // Also clears the placeholder at full progress, but only while it is still
                // loading, so an error state shown earlier stays on screen.
                if (progress == 100 && binding.loadPlaceholder.isLoading()) {
                    binding.loadPlaceholder.hide();
                }
            }

            @Override
            public void onReceivedError(int errorCode, @Nullable String description) {
                binding.loadPlaceholder.showError();
            }
        });
        // A method reference to retryLoad, which returns Unit because the retry listener expects a
        // Kotlin function result.
        binding.loadPlaceholder.setOnRetryClickListener(this::retryLoad);
    }

    /**
     * Puts the placeholder back into loading and reloads the current page; the finish and progress
     * callbacks hide it again.
     */
    public final Unit retryLoad() {
        binding.loadPlaceholder.showLoading();
        binding.modulePlayerWebVideoVs.reload();
        return Unit.INSTANCE;
    }

    public CommonWebView getWebView() {
        return binding.modulePlayerWebVideoVs;
    }

    @Override
    public void onClick(View view) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        // Opening fades the button out over 400ms while the panel fades in over 400ms; closing
        // fades the panel out and brings the button back more slowly, over 800ms.
        if (view.getId() == R.id.module_player_iv_show_video_vs) {
            fadeOut(binding.modulePlayerIvShowVideoVs);
            fadeIn(binding.modulePlayerFlVideoVs, 400);
        } else if (view.getId() == R.id.module_player_iv_close_video_vs) {
            fadeOut(binding.modulePlayerFlVideoVs);
            fadeIn(binding.modulePlayerIvShowVideoVs, 800);
        }
    }

    public void setData(String vsUrl) {
        // An empty or null URL leaves the container as it was; otherwise the panel shows with the
        // web view hidden until onPageFinished reveals it.
        if (!TextUtils.isEmpty(vsUrl)) {
            binding.modulePlayerFlVideoVs.setVisibility(VISIBLE);
            binding.modulePlayerWebVideoVs.setVisibility(GONE);

            binding.modulePlayerWebVideoVs.setHorizontalScrollBarEnabled(false);
            binding.modulePlayerWebVideoVs.setVerticalScrollBarEnabled(false);
            binding.modulePlayerWebVideoVs.setLayoutAlgorithm(CommonLayoutAlgorithm.SINGLE_COLUMN);
            binding.modulePlayerWebVideoVs.loadUrl(vsUrl);
        }
    }

    /**
     * Sets GONE only after the 400ms fade, so the hidden view stops taking touches; it is left at
     * alpha 0, which is why fadeIn resets alpha before showing.
     */
    public final void fadeOut(View view) {
        view.animate()
                .alpha(0.0f)
                .setDuration(400)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(GONE);
                    }
                });
    }

    public final void fadeIn(View view, int duration) {
        view.setAlpha(0.0f);
        view.setVisibility(VISIBLE);

        // A view's animate() returns the same animator each time, so clearing the listener stops a
        // leftover fadeOut listener from hiding the view again when the fade-in ends.
        view.animate()
                .alpha(1.0f)
                .setDuration(duration)
                .setListener(null);
    }
}
