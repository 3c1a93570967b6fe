package com.jalvimex.video.base;

import android.app.Activity;
import android.view.ViewTreeObserver;

/**
 * Tells a playing page when its window loses the focus (a dialog, the notification shade, another app) and when it
 * gets it back, so that it pauses and resumes its preview.
 */
public class MediaFocusObserver {

    public interface MediaFocusCallback {
        void onFocusChanged(boolean isFocussed);
    }

    private final MediaFocusCallback callback;
    private final ViewTreeObserver.OnWindowFocusChangeListener listener =
            new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    callback.onFocusChanged(hasFocus);
                }
            };

    public MediaFocusObserver(MediaFocusCallback callback) {
        this.callback = callback;
    }

    public void register(Activity activity) {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(listener);
    }

    public void unregister(Activity activity) {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(listener);
    }
}
