/*
 * Places a full-size loading overlay over an activity's content area and later removes it. show
 * inflates the loading layout into the foundation content container of a BaseActivity, or into the
 * standard android content view otherwise. It adds the overlay on top and starts the spinner
 * animation. While the container and overlay references are set, further show calls do nothing;
 * dismiss removes the overlay and clears both references, so show and dismiss alternate.
 */
package com.alibaba.gov.android.foundation.base.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.GLog;

class ActivityPageLoading implements IBaseLoading {

    private final String TAG = "PageLoading";

    private Activity mActivity;
    private ViewGroup mActivityContentView;
    private View mLoadingView;
    private ImageView mLoadingIv;

    public ActivityPageLoading(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void show() {

        // A missing or finishing activity gets no overlay.
        if (mActivity != null && !mActivity.isFinishing()) {
            showLoadingInternal();
        }
    }

    @Override
    public void dismiss() {
        try {
            if (mActivityContentView != null && mLoadingView != null) {
                mActivityContentView.removeView(mLoadingView);
                // Clearing both references lets the next show call build a fresh overlay.
                mLoadingView = null;
                mActivityContentView = null;
            }
        } catch (Exception ex) {
            GLog.e(TAG, ex.getLocalizedMessage(), ex);
        }
    }

    private void applyLoading() {
        mLoadingIv.setVisibility(View.VISIBLE);
        mLoadingIv.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.gov_foundation_anim_progress));
    }

    private ViewGroup getActivityContentView() {
        if (mActivity instanceof BaseActivity) {
            return mActivity.findViewById(R.id.gov_foundation_fl_content);
        }
        return mActivity.findViewById(android.R.id.content);
    }

    private void showLoadingInternal() {
        try {
            // Both references being null means no overlay is present, so a second show before
            // dismiss is ignored and at most one overlay is added.
            if (mActivityContentView == null && mLoadingView == null && mActivity != null) {
                mActivityContentView = getActivityContentView();
                mLoadingView = LayoutInflater.from(mActivity).inflate(R.layout.gov_foundation_loading_layout, mActivityContentView, false);
                mLoadingIv = mLoadingView.findViewById(R.id.gov_foundation_loading_iv);
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // The empty listener makes the overlay consume taps, so the activity content
                // beneath it can't be clicked.
                mLoadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                mActivityContentView.addView(mLoadingView, params);
                applyLoading();
            }

        } catch (Exception ex) {
            // Failures are logged and not rethrown, so show never passes an exception to its
            // caller.
            mActivityContentView = null;
            GLog.e(TAG, ex.getLocalizedMessage(), ex);
        }
    }


}
