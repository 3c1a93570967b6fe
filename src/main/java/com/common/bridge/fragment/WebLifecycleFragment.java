/*
 * Keeps a list of activity-result listeners on a fragment and passes every onActivityResult call
 * on to all of them. Components that launch intents through this fragment get their results this
 * way. The list is public and shared with any caller.
 */
package com.common.bridge.fragment;

import android.content.Intent;

import com.selrovel.core.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用WebView的访问宿主
 */
public class WebLifecycleFragment extends BaseFragment {

    /**
     * ChromeClientWrapper launches the file chooser with this request code and checks for it when
     * the result arrives.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 102;

    public List<OnActivityResultCallback> activityResultCallbacks = new ArrayList<>();

    /**
     * @param callback 添加Fragment Activity回调
     */
    public void addActivityResultCallback(OnActivityResultCallback callback) {
        // Null and already-registered listeners are ignored, so registering twice through this
        // method has no extra effect.
        if (callback != null && !activityResultCallbacks.contains(callback)) {
            activityResultCallbacks.add(callback);
        }
    }

    /**
     * @param callback 移除Fragment Activity回调
     */
    public void removeActivityResultCallback(OnActivityResultCallback callback) {
        if (callback != null) {
            activityResultCallbacks.remove(callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!activityResultCallbacks.isEmpty()) {
            // Iterates over a copy, so a listener may add or remove listeners while being
            // notified. Every listener is called, and the boolean each one returns is not used
            // here.
            for (OnActivityResultCallback callback : new ArrayList<>(activityResultCallbacks)) {
                callback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 回调接口
     */
    public interface OnActivityResultCallback {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
