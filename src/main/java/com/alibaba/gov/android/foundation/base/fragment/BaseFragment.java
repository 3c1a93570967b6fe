/*
 * Base for screens that wrap a subclass layout in a FrameLayout together with a hidden error layer
 * and a hidden loading layer. The layers are stacked so that loading draws above error, and error
 * draws above the content. The wrapper is built once and reused when the view is recreated, after
 * being detached from its old parent. onViewCreated drives findViews, initViews, setListeners,
 * requestData and optional EventBus registration in that order. onResume and onPause report
 * page-in and page-out to a monitor service when the page has a name, and the first resume also
 * calls lazyLoad.
 */
package com.alibaba.gov.android.foundation.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.R;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.monitor.IPageMonitor;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 需要继承fragmentx，不要继承系统fragment
 */
public abstract class BaseFragment extends Fragment implements IPageMonitor {

    /**
     * This flag is true until the first onResume, so lazyLoad runs once per fragment instance and
     * not once per view.
     */
    private boolean isFirstVisible = true;

    private ViewGroup mView;
    private View mNetErrorView;

    private IZWMonitor monitor;

    private View mLoadingView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root and its three layers are kept across view destruction. Later calls return the
        // same tree, so the subclass layout is inflated only once per instance.
        if (mView == null) {
            mView = new FrameLayout(ApplicationAgent.getApplication().getApplicationContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The order of the addView calls sets the z-order: content first, the error layer
            // above it, and the loading layer on top.
            mView.addView(inflater.inflate(getLayoutResId(), mView, false), params);
            mNetErrorView = LayoutInflater.from(getContext()).inflate(R.layout.gov_foundation_error_layout, mView, false);
            mNetErrorView.setVisibility(View.GONE);
            mView.addView(mNetErrorView, params);
            mLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.gov_foundation_loading_layout, mView, false);
            mLoadingView.setVisibility(View.GONE);
            mView.addView(mLoadingView, params);
        } else {
            // A reused root may still be attached to the container of the previous view. Detaching
            // it avoids adding a view that already has a parent, which Android rejects.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews runs first so that initViews, setListeners and requestData can use the views
        // it found. EventBus registration comes last, after the views are ready.
        findViews(view);
        initViews(view);
        setListeners();
        requestData();
        initEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BaseActivity.getPageName(this) != null) {
            if (monitor == null) {
                // The monitor service is looked up lazily and then cached, and page events are
                // only sent when getPageName returns a non-null name.
                monitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
            }
            monitor.getUserOperationApi().pageIn(BaseActivity.getPageName(this), null);
        }
        if (isFirstVisible) {
            isFirstVisible = false;
            // On first display onResume follows onViewCreated, so lazyLoad runs after requestData
            // has already been called.
            lazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (BaseActivity.getPageName(this) != null) {
            if (monitor == null) {
                monitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
            }
            monitor.getUserOperationApi().pageOut(BaseActivity.getPageName(this), null);
        }
    }

    public void lazyLoad() {

    }

    private void initEventBus() {
        if (needEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public boolean needEventBus() {
        return false;
    }

    public void initViews(View rootView) {

    }

    public void setListeners() {

    }

    public void requestData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration is undone with each view destruction and redone in onViewCreated, so the
        // two calls pair up per view. The isRegistered check keeps unregister from running for a
        // fragment that isn't registered.
        if (needEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void findViews(View rootView);


    /**
     * 显示错误页面
     */
    public void showErrorView(View.OnClickListener onClickListener) {
        // The error layer is shown only while the host activity exists and is not finishing. The
        // given listener goes on the reload view inside the layer and replaces any earlier one.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mNetErrorView != null) {
                mNetErrorView.setVisibility(View.VISIBLE);
                mNetErrorView.findViewById(R.id.gov_foundation_tv_reload).setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * 隐藏错误页面
     */
    public void hideErrorView() {
        if (mNetErrorView != null) {
            mNetErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示loading页面
     */
    public void showLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.VISIBLE);
                // An empty click listener makes the loading layer consume taps, so the content
                // below can't be clicked while it is shown.
                mLoadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                ((ImageView) mLoadingView.findViewById(R.id.gov_foundation_loading_iv)).startAnimation(
                        AnimationUtils.loadAnimation(getContext(), R.anim.gov_foundation_anim_progress));
            }
        }
    }

    /**
     * 隐藏loading页面
     */
    public void hideLoading() {
        // Hiding also clears the spinner animation that showLoading started. Before the view
        // exists, both calls do nothing.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            ((ImageView) mLoadingView.findViewById(R.id.gov_foundation_loading_iv)).clearAnimation();
        }
    }
}
