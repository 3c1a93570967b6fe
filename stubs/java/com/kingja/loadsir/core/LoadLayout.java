// Stand-in for LoadSir (com.kingja.loadsir:loadsir, not served): the frame that holds the content and shows one state at a time.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Context context;
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> curCallback;
    /** The state that showCallback last showed: none after setup, so a first showSuccess shows the content. */
    private Class<? extends Callback> preCallback;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.context = context;
        this.onReloadListener = onReloadListener;
    }

    public void setupSuccessLayout(Callback callback) {
        addCallback(callback);
        View successView = callback.getRootView();
        successView.setVisibility(View.INVISIBLE);
        addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        curCallback = SuccessCallback.class;
    }

    public void addCallback(Callback callback) {
        if (!callbacks.containsKey(callback.getClass())) {
            callbacks.put(callback.getClass(), callback);
        }
    }

    /** Shows the state of the class; a class not yet added is created with its no-argument constructor. */
    public void showCallback(Class<? extends Callback> status) {
        // Runs on the calling thread, and a class that was never added is created here instead of
        // refused. LoadSir passes a call from another thread on to the main thread and throws
        // IllegalArgumentException for a callback that was never added.
        Callback callback = obtain(status);
        if (preCallback == status) {
            return;
        }
        if (getChildCount() > 1) {
            removeViewAt(1);
        }
        Callback success = callbacks.get(SuccessCallback.class);
        if (status == SuccessCallback.class) {
            if (success != null) success.getRootView().setVisibility(View.VISIBLE);
        } else {
            if (success != null) success.getRootView().setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
            View rootView = callback.getRootView();
            if (rootView.getParent() != null) {
                ((FrameLayout) rootView.getParent()).removeView(rootView);
            }
            addView(rootView);
            callback.onAttach(context, rootView);
        }
        if (curCallback != null && curCallback != status) {
            Callback old = callbacks.get(curCallback);
            if (old != null) old.onDetach();
        }
        curCallback = status;
        preCallback = status;
    }

    public void setCallBack(Class<? extends Callback> callback, Transport transport) {
        if (transport == null) {
            return;
        }
        transport.order(context, obtain(callback).getRootView());
    }

    public Class<? extends Callback> getCurrentCallback() {
        return curCallback;
    }

    private Callback obtain(Class<? extends Callback> status) {
        Callback callback = callbacks.get(status);
        if (callback == null) {
            try {
                callback = status.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", status.getSimpleName()), e);
            }
            callback.setCallback(null, context, onReloadListener);
            addCallback(callback);
        }
        return callback;
    }
}
