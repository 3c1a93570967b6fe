/*
 * Covers a target view with a loading layout until a request succeeds. The constructor takes the
 * target out of its parent, puts it in the layout's temporary container, and adds the loading
 * layout at the target's old index with the target's layout params. onStart shows the animation,
 * and onError or onCancel show a retry view that re-runs the task given to setApiTask. onSuccess
 * puts the target back in its old slot, then fades the loading layout out and removes it.
 */
package com.jalvimex.video.recorder.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.core.network.api.ApiTask;
import com.core.network.api.LoadingPage;
import com.jalvimex.video.R;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;

public class StickerLoadingPage implements LoadingPage {

    private View targetView;
    private View loadingView;
    private ImageView animationView;
    /**
     * Holds the target's index in its original parent. It stays -1 when that parent is not a
     * ViewGroup; then loadingView stays null and onSuccess returns at once.
     */
    private int insertIndex = -1;
    private ViewStub failedStub;
    private View retryView;
    private ApiTask apiTask;
    private FrameLayout tempContainer;

    public StickerLoadingPage(View targetView) {
        this.targetView = targetView;
        if (targetView.getParent() instanceof ViewGroup) {
            final ViewGroup container = (ViewGroup) targetView.getParent();
            loadingView = LayoutInflater.from(container.getContext()).inflate(R
                    .layout.svideo_record_sticker_loading_page_layout, container,
                    false);
            animationView = loadingView.findViewById(R.id.iv_animation);
            failedStub = loadingView.findViewById(R.id.view_stub_failed);
            tempContainer = loadingView.findViewById(R.id
                    .module_video_editor_fl_temp_container);
            // The Glide load is skipped when the image view's context is an Activity that is
            // finishing or destroyed.
            if (isViewAlive(animationView)) {
                GlideApp.with(animationView).load(R.mipmap
                        .module_ugc_editor_ic_loading)
                        .into(animationView);
            }
            // the target view is parked inside the loading page until loading succeeds
            insertIndex = container.indexOfChild(targetView);
            // The params are read before removal so the loading layout can take over exactly the
            // slot and size the target had.
            final ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
            container.removeView(targetView);
            // The target has to be detached first, because a view that still has a parent cannot
            // be added to another ViewGroup.
            tempContainer.addView(targetView);
            container.addView(loadingView, insertIndex, targetParams);
        }
    }

    /**
     * Returns false for a null view or a null context, or when the context is an Activity that is
     * finishing or destroyed. Any other context counts as alive.
     */
    private boolean isViewAlive(View view) {
        return view != null && view.getContext() != null &&
                (!(view.getContext() instanceof Activity) || (!((Activity) view.getContext
                        ()).isFinishing() && !((Activity) view.getContext()).isDestroyed()));
    }

    public void showRetry() {
        if (retryView == null) {
            // A ViewStub can be inflated only once, so the inflated view is kept and later calls
            // just make it visible again.
            View inflate = failedStub.inflate();
            retryView = inflate;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    if (apiTask != null) {
                        // Does nothing until setApiTask has supplied a task.
                        apiTask.retryExe(true);
                    }
                }
            });
        } else {
            retryView.setVisibility(View.VISIBLE);
        }
        animationView.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        showRetry();
    }

    @Override
    public void onError(String message, int code) {
        showRetry();
    }

    @Override
    public void onStart() {
        animationView.setVisibility(View.VISIBLE);
        failedStub.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object data) {
        if (loadingView == null) return;
        // The target sits inside tempContainer at this point. It must leave that parent before
        // container.addView below, or the add would throw.
        if (targetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) targetView.getParent()).removeView(targetView);
        }
        tempContainer.removeAllViews();
        final ViewGroup container = (ViewGroup) loadingView.getParent();
        if (container != null) {
            // The loading layout still holds insertIndex, so the target goes back in front of it
            // and reuses the params the loading layout took over from it.
            container.addView(targetView, insertIndex, loadingView.getLayoutParams());
            // The overlay is removed only after the fade ends, so the restored target shows
            // through as the overlay's alpha drops to 0.
            loadingView.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.INVISIBLE);
                        try {
                            container.removeView(loadingView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setApiTask(ApiTask task) {
        apiTask = task;
    }
}
