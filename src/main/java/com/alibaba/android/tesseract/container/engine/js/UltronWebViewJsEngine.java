/*
 * Runs JavaScript in a WebView and routes events sent back from its scripts to registered
 * callbacks. initJSEngine loads the script page once. Until onPageFinished marks loading as
 * finished, callJSMethod retries on the Handler's thread every 100 ms and, once the retries run
 * out, parks calls in mPendingCalls, which the page-finished callback posts again. A call that is
 * ready becomes a javascript: call expression with each argument quoted as a JSON-escaped string,
 * and the evaluated result goes to the JSCallBack. Scripts report back through the ultronEngine
 * interface, whose onJsEvent looks up a callback by key in mJsEventMap.
 */
package com.alibaba.android.tesseract.container.engine.js;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UltronWebViewJsEngine implements IUltronJsEngine {

    Context mContext;

    /**
     * Moves only forward: INITIAL when constructed, INITING when init starts, FINISHED when the
     * page finishes loading.
     */
    private InitState mInitState = InitState.STATE_INITIAL;

    WebView webView;

    Handler mHandler;

    public enum InitState {
        STATE_INITIAL, STATE_INITING, STATE_FINISHED
    }

    /**
     * Synchronized because onJsEvent reads it from the WebView's JavaScript bridge thread while
     * callers register callbacks from their own threads.
     */
    Map<String, JSEventCallback> mJsEventMap = Collections.synchronizedMap(new HashMap<String, JSEventCallback>());

    /**
     * Calls still waiting after the retries run out; posted again from onPageFinished.
     */
    private final List<Runnable> mPendingCalls = new ArrayList<>();

    public UltronWebViewJsEngine(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("UltronJsEngine context is null");
        }
        mContext = context;
        // Binds to the constructing thread's Looper; delayed retries and cross-thread evaluations
        // all run there.
        mHandler = new Handler(Looper.myLooper());
    }

    private void callJsMethodInteral(String methodName, List<String> args,
                                         final JSCallBack<String> jsCallBack) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(methodName).append("(");
        if (args != null && args.size() > 0) {
            for (String arg : args) {
                if (arg != null) {
                    JSONObject data = new JSONObject();
                    data.put("data", arg);
                    String dataStr = data.toJSONString();
                    // The JSON encoding of {"data": arg} starts with the 9 characters {"data":"
                    // and ends with the 2 characters "}, so this keeps only the escaped string
                    // body; for arg a"b, dataStr is {"data":"a\"b"} and escData is a\"b.
                    String escData = dataStr.substring(9, dataStr.length() - 2);
                    stringBuilder.append("\"").append(escData).append("\"").append(",");
                } else {
                    // A null argument is passed to JavaScript as the string 'null', not as the
                    // null literal.
                    stringBuilder.append("'null'").append(",");
                }
            }
            // Only the final trailing comma is removed; with args ["x", null] on method render,
            // the script becomes javascript:render("x",'null').
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        }
        stringBuilder.append(")");
        String jsScript = String.format("javascript:%s", stringBuilder.toString());
        Log.e("js", "run jsScript: " + jsScript);
        webView.evaluateJavascript(jsScript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // evaluateJavascript delivers the result as JSON text, so wrapping it under a data
                // key lets any JSON value parse; a script result "ok" arrives as "ok" with quotes
                // and comes out as ok, and a JSON null comes out as null.
                com.alibaba.fastjson.JSONObject object =
                        JSON.parseObject("{\"data\":" + s + "}");
                String result = object.getString("data");
                Log.e("js", "value:" + result);
                if (jsCallBack != null) {
                    jsCallBack.onReceiveValue(result);
                }
            }
        });
    }

    /**
     * Shared by all calls and never reset, so at most ten delayed retries run over this engine's
     * lifetime; after that pending calls wait until the page finishes loading.
     */
    int loopTime = 0;

    @Override
    public void callJSMethod(String methodName, List<String> args, JSCallBack jsCallBack) {
        if (methodName == null) {
            throw new IllegalArgumentException("method can not be null");
        }
        // Before loading finishes, nothing is evaluated; the call re-enters callJSMethod from the
        // handler thread after 100 ms.
        if (mInitState != InitState.STATE_FINISHED) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loopTime++;
                    Log.i("js","loopTime: "+loopTime);
                    // Once the shared count passes ten, the state is checked under the same lock
                    // that onPageFinished holds while flushing. A retry therefore either sees
                    // FINISHED and proceeds, or is queued before the flush and is posted again by
                    // it.
                    if(loopTime>10){
                        synchronized (mPendingCalls) {
                            if (mInitState != InitState.STATE_FINISHED) {
                                mPendingCalls.add(this);
                                return;
                            }
                        }
                    }
                    // Re-entering callJSMethod repeats the state check, so the call is delayed
                    // again if loading is still not finished.
                    callJSMethod(methodName,args,jsCallBack);
                }
            },100);
            return;
        }
        // Evaluation always happens on the handler's thread: it runs directly when already there,
        // otherwise it is posted.
        if(mHandler.getLooper()==Looper.myLooper()){
            callJsMethodInteral(methodName,args,jsCallBack);
        }else{
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callJsMethodInteral(methodName,args,jsCallBack);
                }
            });
        }
    }

    @Override
    public void initJSEngine(String jsFilePath) {
        init(jsFilePath);
    }

    private void init(String jsFilePath) {
        // Only the first call initializes; later calls are ignored whatever their jsFilePath, even
        // while loading is still in progress.
        if (mInitState != InitState.STATE_INITIAL) {
            return;
        }
        mInitState = InitState.STATE_INITING;
        webView = new WebView(mContext);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        Log.e("js", "jsFilePath is: " + jsFilePath);
        webView.loadUrl(jsFilePath);
        // Exposes UltronEngineJsInterface to page scripts under the global name ultronEngine,
        // which is how scripts reach log and onJsEvent.
        webView.addJavascriptInterface(new UltronEngineJsInterface(), "ultronEngine");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                synchronized (mPendingCalls) {
                    // Setting FINISHED and draining the queue inside one lock keeps a retry from
                    // being queued after the drain and then never being run.
                    mInitState = InitState.STATE_FINISHED;
                    for (Runnable pending : mPendingCalls) {
                        mHandler.post(pending);
                    }
                    mPendingCalls.clear();
                }
            }
        });
    }

    @Override
    public void addJSEventCallback(String jsEventName, JSEventCallback jsEventCallback) {
        // Null or empty event names are ignored. A repeated name replaces the earlier callback,
        // and a null callback may be stored, which onJsEvent reports when it dispatches.
        if (TextUtils.isEmpty(jsEventName)) {
            return;
        }
        mJsEventMap.put(jsEventName, jsEventCallback);
    }

    public class UltronEngineJsInterface {

        @JavascriptInterface
        public void log(String data) {
            Log.e("js", "log in js: " + data);
        }

        /**
         * Invoked by page scripts through the JavaScript bridge, so the callback runs on the
         * WebView's bridge thread rather than the handler's thread.
         */
        @JavascriptInterface
        public void onJsEvent(String key, String data) {
            Log.e("js", "onJsEvent,key: " + key + ",msg: " + data);
            if (mJsEventMap.containsKey(key)) {
                JSEventCallback jsEvent = mJsEventMap.get(key);
                if (jsEvent == null) {
                    Log.e("js", "onJsEvent,key: " + key + " ,jsEvent is null");
                    return;
                }
                jsEvent.onJSEvent(data);
            } else {
                Log.e("js", "onJsEvent,key: " + key + " is not exits");
            }
        }
    }
}
