package com.syvonix.lib.applet.modules.callback;

import com.syvonix.lib.applet.interfaces.FinCallback;

/**
 * A FinCallback for callers that only care about the result: progress reports are dropped.
 */
public abstract class FinSimpleCallback<T> extends FinCallback<T> {

    @Override
    public void onProgress(int status, String info) {
    }
}
