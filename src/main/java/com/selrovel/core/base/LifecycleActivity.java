package com.selrovel.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.selrovel.core.swipeback.SwipeBackLayout;
import com.selrovel.core.swipeback.SwipeBackUtils;
import com.selrovel.core.swipeback.app.SwipeBackActivityBase;
import com.selrovel.core.swipeback.app.SwipeBackActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose lifecycle can be observed by objects that only hold a reference to it (list
 * holders, players, share flows), through {@link ActivityCallbacks}. The content can be swiped
 * away from the left edge to go back, unless a subclass turns that off.
 */
public class LifecycleActivity extends BaseActivity implements SwipeBackActivityBase {

    private final List<ActivityCallbacks> mActivityCallbacks = new ArrayList<>();

    private SwipeBackActivityHelper mSwipeBackHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackHelper = new SwipeBackActivityHelper(this);
        mSwipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackHelper.onPostCreate();
    }

    /**
     * Registering the same callbacks twice has no effect.
     */
    public void registerActivityCallbacks(ActivityCallbacks callbacks) {
        if (callbacks != null && !mActivityCallbacks.contains(callbacks)) {
            mActivityCallbacks.add(callbacks);
        }
    }

    public void unregisterActivityCallbacks(ActivityCallbacks callbacks) {
        mActivityCallbacks.remove(callbacks);
    }

    /**
     * A copy is iterated, so a callback may unregister itself while being notified.
     */
    private List<ActivityCallbacks> callbacks() {
        return new ArrayList<>(mActivityCallbacks);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (ActivityCallbacks callbacks : callbacks()) {
            callbacks.onActivityResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ActivityCallbacks callbacks : callbacks()) {
            callbacks.onActivityPaused(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (ActivityCallbacks callbacks : callbacks()) {
            callbacks.onActivityStopped(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ActivityCallbacks callbacks : callbacks()) {
            callbacks.onActivityResulted(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        for (ActivityCallbacks callbacks : callbacks()) {
            callbacks.onActivityDestroyed(this);
        }
        mActivityCallbacks.clear();
        super.onDestroy();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        if (view == null && mSwipeBackHelper != null) {
            view = (T) mSwipeBackHelper.findViewById(id);
        }
        return view;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackHelper == null ? null : mSwipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        SwipeBackLayout layout = getSwipeBackLayout();
        if (layout != null) {
            layout.setEnableGesture(enable);
        }
    }

    @Override
    public void setSupportScaleAnimation(boolean support) {
        // The swipe only slides the content; there is no scale animation to turn on.
    }

    @Override
    public void scrollToFinishActivity() {
        SwipeBackLayout layout = getSwipeBackLayout();
        if (layout == null) {
            finish();
            return;
        }
        SwipeBackUtils.convertActivityToTranslucent(this);
        layout.scrollToFinish();
    }

    /**
     * Lifecycle events of a {@link LifecycleActivity}. Every method does nothing, so an observer
     * overrides only the events it needs.
     */
    public abstract static class ActivityCallbacks {

        public void onActivityResumed(LifecycleActivity activity) {
        }

        public void onActivityPaused(LifecycleActivity activity) {
        }

        public void onActivityStopped(LifecycleActivity activity) {
        }

        public void onActivityResulted(LifecycleActivity activity, int requestCode, int resultCode,
                                       Intent data) {
        }

        public void onActivityDestroyed(LifecycleActivity activity) {
        }
    }
}
