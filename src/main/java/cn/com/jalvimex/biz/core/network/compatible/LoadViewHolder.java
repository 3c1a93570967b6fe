/*
 * Swaps a page's content view in and out of a loading and failure overlay inflated from a global
 * layout. The constructor records the page view's parent, index and layout params. showLoading and
 * showFailed put the overlay into that slot and move the page view inside the overlay's
 * fit_sys_helper container, and finishLoad moves the page view back and removes the overlay. As an
 * ApiTask's LoadingPage, onStart, onError, onCancel and onSuccess drive these methods, and tapping
 * the failed layout reruns the stored task. If the page view had no parent at construction, every
 * show and finish call does nothing.
 */
package cn.com.jalvimex.biz.core.network.compatible;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import com.selrovel.core.utils.ContextUtils;

import com.core.network.api.ApiTask;
import com.core.network.api.LoadingPage;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.widget.LoadingLogoView;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import com.core.network.cache.CachePolicy;

public class LoadViewHolder implements View.OnClickListener, LoadingPage, ILoad {

    private ViewGroup mPageParent;
    private View mPageView;

    /**
     * The overlay is inflated against the page parent but not attached to it, so replaceView alone
     * decides when it enters the hierarchy.
     */
    private View mRootView;

    /**
     * 页面占位view的layoutParams
     */
    private ViewGroup.LayoutParams mPageViewLayoutParams;

    /**
     * 页面占位view在parent中的位置
     */
    private int mPageViewIndex = -1;

    private View failedView;
    private ViewStub failedStub;
    private ImageView mImageLoadingView;
    private LoadingLogoView mAnimationLoadingView;
    private FrameLayout mFitSysHelper;
    private View mLoadView;
    /**
     * Integer.MIN_VALUE means not set for these three fields, so showFailed keeps the layout's own
     * icon and colors until a setter supplies a value.
     */
    private int mErrorIconResource = Integer.MIN_VALUE;
    private int mTextColor = Integer.MIN_VALUE;
    private int mRetryTextColor = Integer.MIN_VALUE;
    private OnRetryListener mOnRetryListener;

    /**
     * 1 shows the black back icon in the failure view and 2 shows the white one; 0, the default,
     * and any other value hide the back button.
     */
    private int mErrorBackStyle;

    /**
     * Read once in the constructor. When true, showFailed replaces the failure texts with fixed
     * English strings on every call.
     */
    private boolean isEnglishPage;

    /**
     * The parent argument is ignored, and the parent is always taken from pageView. Returning
     * early when pageView has no parent leaves the parent and view fields null, and the other
     * methods check for that.
     */
    @Deprecated
    public LoadViewHolder(@NonNull View pageView, ViewGroup parent) {
        if (pageView.getParent() == null) {
            return;
        }
        isEnglishPage = ContextUtils.isViewEnglish(pageView);
        mPageView = pageView;
        mPageParent = (ViewGroup) mPageView.getParent();
        // The index and layout params are kept so the overlay can take the page view's exact slot
        // and the page view can later return to it.
        mPageViewIndex = mPageParent.indexOfChild(mPageView);
        mPageViewLayoutParams = mPageView.getLayoutParams();

        mRootView = DisplayUtils.inflate(R.layout.module_biz_layout_global_load, mPageParent, false);
        failedStub = (ViewStub) mRootView.findViewById(R.id.view_stub_failed);
        mLoadView = mRootView.findViewById(R.id.layout_loading);
        mImageLoadingView = (ImageView) mLoadView.findViewById(R.id.image_loading);
        mAnimationLoadingView = (LoadingLogoView) mLoadView.findViewById(R.id.animation_loading);
        mFitSysHelper = (FrameLayout) mRootView.findViewById(R.id.fit_sys_helper);
    }

    public LoadViewHolder(@NonNull View pageView) {
        this(pageView, null);
    }

    /**
     * Only DETAIL changes anything: it loads a detail image into the static loading view through
     * Glide. NEWS keeps the layout's default look.
     */
    public void setLoadingType(LOADING_TYPE type) {
        if (mImageLoadingView == null) return;
        if (type == LOADING_TYPE.DETAIL) {
            GlideApp.with(mImageLoadingView).load(R.mipmap.module_biz_detail_loading).into(mImageLoadingView);
        }
    }

    public enum LOADING_TYPE {
        DETAIL,
        /** A news list: the plain loading look. */
        NEWS
    }

    /**
     * 内容替换缺省页、loading页
     */
    private void replaceView() {
        // Order matters here: the page view leaves its parent before the overlay takes its index.
        // The page view is moved into mFitSysHelper only when the overlay is newly attached, so
        // once the overlay is in place, repeated calls change nothing.
        if (mPageView.getParent() == mPageParent) {
            mPageParent.removeView(mPageView);
        }
        if (mRootView.getParent() != mPageParent) {
            mPageParent.addView(mRootView, mPageViewIndex, mPageViewLayoutParams);
            if (mPageView.getParent() != mFitSysHelper) {
                mFitSysHelper.addView(mPageView);
            }
        }
    }

    @Override
    public void onStart() {
        showLoading();
    }

    @Override
    public void onCancel() {
        // A cancelled request is shown as a failure with code 300404, which takes the normal
        // failure path rather than the 10010/50604 shortcut.
        showFailed(300404);
    }

    public void showLoading() {
        if (mPageParent == null || mPageView == null) {
            return;
        }
        replaceView();

        if (null != failedView) {
            failedView.setVisibility(View.GONE);
        }
        if (mLoadView != null) {
            mLoadView.setVisibility(View.VISIBLE);
            if (mAnimationLoadingView != null) {
                mAnimationLoadingView.startLoadingAnim();
            }
        }
    }

    @Override
    public void setAPITask(ApiTask task) {
        setApiTask(task);
    }

    @Override
    public void showFailed(int code) {
        if (mPageParent == null || mPageView == null) {
            return;
        }
        replaceView();
        if (mLoadView != null) {
            mLoadView.setVisibility(View.GONE);
            if (mAnimationLoadingView != null) {
                mAnimationLoadingView.stopLoadingAnim();
            }
        }
        // Codes 10010 and 50604 skip the failure view: the overlay has just been put in place, and
        // finishLoad at once restores the page as though loading had finished.
        if (code == 10010 || code == 50604) {
            finishLoad();
            return;
        }

        ImageView errorBack = null;
        ImageView errorIcon = null;
        TextView errorTitle = null;
        TextView errorMsg = null;
        TextView errorRetry = null;
        // The stub is inflated once. Later calls just show the existing view; child views are
        // looked up on every call.
        if (null == failedView) {
            if (null != failedStub) {
                failedView = failedStub.inflate();
                failedView.findViewById(R.id.layout_failed).setOnClickListener(this);
            }
        } else {
            failedView.setVisibility(View.VISIBLE);
        }
        if (null != failedView) {
            errorIcon = (ImageView) failedView.findViewById(R.id.iv_icon);
            errorTitle = (TextView) failedView.findViewById(R.id.tv_error_title);
            errorMsg = (TextView) failedView.findViewById(R.id.tv_error_msg);
            errorRetry = (TextView) failedView.findViewById(R.id.tv_error_retry);
            errorBack = (ImageView) failedView.findViewById(R.id.module_biz_iv_back);
        }

        // Each view that was found is used without a null check. If a lookup returned null, the
        // exception is caught and printed here, and every styling step after it is skipped.
        try {

            if (mErrorBackStyle == 1 || mErrorBackStyle == 2) {
                errorBack.setVisibility(View.VISIBLE);
                errorBack.setImageResource(mErrorBackStyle == 1 ?
                        R.mipmap.module_biz_ic_top_bar_black_back :
                        R.mipmap.module_biz_ic_top_bar_white_back);
                errorBack.setOnClickListener(this);
            } else {
                errorBack.setVisibility(View.GONE);
            }

            if (mErrorIconResource != Integer.MIN_VALUE) {
                errorIcon.setImageResource(mErrorIconResource);
            }
            if (mTextColor != Integer.MIN_VALUE) {
                errorTitle.setTextColor(mTextColor);
                errorMsg.setTextColor(mTextColor);
            }
            if (mRetryTextColor != Integer.MIN_VALUE) {
                errorRetry.setTextColor(mRetryTextColor);
            }
            if (isEnglishPage) {
                errorTitle.setText("Network failure");
                errorMsg.setText("Please check the network, click");
                errorRetry.setText(" retry");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error, int code) {
        // The error text is ignored; only the code decides what the failure view shows.
        this.showFailed(code);
    }

    @Override
    public void onSuccess(Object data) {
        this.finishLoad();
    }

    @Override
    public void finishLoad() {
        // Returns when the page view already sits directly under its original parent, so a second
        // call, or a call before any show, does nothing.
        if (mPageView == null || null == mPageParent || mPageView.getParent() == mPageParent) {
            return;
        }

        if (null == mRootView) {
            return;
        }

        if (mAnimationLoadingView != null) {
            mAnimationLoadingView.stopLoadingAnim();
        }

        // Empties the page view's current holder, normally mFitSysHelper, so the page view has no
        // parent when it is added again, as addView requires.
        if (mPageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPageView.getParent()).removeAllViews();
        }

        if (mRootView.getParent() == mPageParent) {
            // With null layout params the two-argument addView is used, and the parent then
            // supplies its default params.
            if (mPageViewLayoutParams != null) {
                mPageParent.addView(mPageView, mPageViewIndex, mPageViewLayoutParams);
            } else {
                mPageParent.addView(mPageView, mPageViewIndex);
            }
            mPageParent.removeView(mRootView);
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtils.isDoubleClick reports as repeats are dropped before any retry or
        // back action.
        if (ClickUtils.isDoubleClick()) return;
        if (view.getId() == R.id.layout_failed) {
            if (mApiTask != null) {
                // Sets the cache-mode header to no_cache before rerunning the task. The retry
                // listener is called next, whether or not a task was stored.
                mApiTask.addHeader(CachePolicy.HEADER_CACHE_MODE, "no_cache");
                mApiTask.retryExe(true);
            }
            if (mOnRetryListener != null) {
                mOnRetryListener.onRetry();
            }
        } else if (view.getId() == R.id.module_biz_iv_back) {
            // The back button finishes the host only when the view's context is an Activity;
            // otherwise the tap does nothing.
            if (view.getContext() instanceof Activity) {
                ((Activity) view.getContext()).finish();
            }
            return;
        }

    }

    public void setImageResource(int errorIconResource) {
        this.mErrorIconResource = errorIconResource;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    public void setRetryTextColor(int retryTextColor) {
        this.mRetryTextColor = retryTextColor;
    }

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.mOnRetryListener = retryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * The task that a tap on the failed layout reruns. It is set through either setAPITask or
     * setApiTask.
     */
    private ApiTask mApiTask;

    @Override
    public void setApiTask(ApiTask apiTask) {
        // When a non-null task replaces a stored APIBaseTask, the old task is first given a null
        // loading page. Passing null leaves the old task's page as it was but still clears the
        // field.
        if (apiTask != null && mApiTask instanceof APIBaseTask)
            mApiTask.setLoadingPage(null);
        mApiTask = apiTask;
    }

    public void setErrorBackStyle(int errorBackStyle) {
        mErrorBackStyle = errorBackStyle;
    }

    /**
     * Option carries only a background color, white by default, which setOption applies to the
     * overlay.
     */
    public static class Option {

        public int backgroundColor = Color.WHITE;

    }

    public LoadViewHolder setOption(Option option) {
        // Skipped when the constructor returned early, because mRootView is then null. Returns
        // this so calls can be chained.
        if (null != option && null != mRootView) {
            mRootView.setBackgroundColor(option.backgroundColor);
        }
        return this;
    }
}
