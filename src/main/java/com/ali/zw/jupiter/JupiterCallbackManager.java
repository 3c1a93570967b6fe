/*
 * Holds the host app's hooks for the container's pages in a lazily created singleton: one
 * lifecycle callback in a plain field, and a list of file chooser callbacks where the last one
 * added is the one handed out.
 */
package com.ali.zw.jupiter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.alibaba.ariver.app.api.App;
import android.webkit.WebChromeClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Callbacks that the host app hangs on the Jupiter pages: their lifecycle, and the file choosers
 * that the web content opens.
 */
public class JupiterCallbackManager {

    public interface ActivityLifecycleCallback {
        void onCreate(Activity activity, App app);

        void onResume(Activity activity, App app);

        void onPause(Activity activity, App app);

        void onDestroy(Activity activity, App app);

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface ShowFileChooserCallback {
        void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        void openFileChooser(ValueCallback<Uri> fileChooser);
    }

    /**
     * A single slot: each set replaces the previous callback, and null clears it.
     */
    private ActivityLifecycleCallback mActivityLifecycleCallback;
    /**
     * Copy-on-write, so adds and removes on one thread do not break a read on another.
     */
    private final List<ShowFileChooserCallback> mShowFileChooserCallbacks = new CopyOnWriteArrayList<>();

    private static class SingletonHolder {
        private static final JupiterCallbackManager INSTANCE = new JupiterCallbackManager();
    }

    public static JupiterCallbackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ActivityLifecycleCallback getActivityLifecycleCallback() {
        return mActivityLifecycleCallback;
    }

    public void setActivityLifecycleCallback(ActivityLifecycleCallback callback) {
        mActivityLifecycleCallback = callback;
    }

    public void addShowFileChooserCallback(ShowFileChooserCallback callback) {
        // Null and a callback already present are ignored, so a callback sits in the list at most
        // once and keeps its first position.
        if (callback != null && !mShowFileChooserCallbacks.contains(callback)) {
            mShowFileChooserCallbacks.add(callback);
        }
    }

    public void removeShowFileChooserCallback(ShowFileChooserCallback callback) {
        mShowFileChooserCallbacks.remove(callback);
    }

    /**
     * The page opened last gets the chooser.
     */
    public ShowFileChooserCallback getShowFileChooserCallback() {
        // After adding A then B, B is returned; after removing B, A is returned again; with none
        // left the result is null.
        int size = mShowFileChooserCallbacks.size();
        return size == 0 ? null : mShowFileChooserCallbacks.get(size - 1);
    }
}
