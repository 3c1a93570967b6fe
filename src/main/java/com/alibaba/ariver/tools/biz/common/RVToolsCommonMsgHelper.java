/*
 * Reports page lifecycle events (page exit and page hide) for a page URL to the tools server. A
 * private helper builds a JSON payload holding the URL's hash under "page" and the text after the
 * first '#' under "uri". It wraps that payload in an OperationRequest of the given message type.
 * It then either sends the request's JSON string over the manager's WebSocket wrapper on the
 * calling thread or hands the request to the manager's dispatchOperationMessage. Page exit lets
 * the caller pick the path, while page hide always uses dispatch.
 */
package com.alibaba.ariver.tools.biz.common;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.fastjson.JSONObject;

/**
 * 通用消息发送工具类
 */
@Keep
public class RVToolsCommonMsgHelper {

    private static final String LOG_TAG = "RVTools_RVToolsCommonMsgHelper";

    private static void notifyServer(String pageUrl, MessageType messageType,
            boolean dispatchMsgOnCurrentThread) {
        // A null or empty URL sends nothing at all.
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        String pageHash = UrlUtils.getHash(pageUrl);
        // An empty hash is only logged; the message still goes out with that value under "page".
        if (TextUtils.isEmpty(pageHash)) {
            RVLogger.e(LOG_TAG, "pageHash: " + pageHash);
        }
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        JSONObject msgExtraData = new JSONObject();
        // 将url中的hash通知给server
        msgExtraData.put("page", pageHash);

        //将url中的hashUrl通知给server
        int position = pageUrl.indexOf("#");
        // Example: for "index.html#pages/home" the uri is "pages/home"; a URL with no '#' leaves
        // the "uri" key out.
        if (position != -1) {
            String uri = pageUrl.substring(position + 1);
            msgExtraData.put("uri", uri);
            RVLogger.d(LOG_TAG, "uri is " + uri);
        }

        OperationRequest operationRequest = OperationRequest.obtain(messageType, msgExtraData);
        if (dispatchMsgOnCurrentThread) {
            // Any failure while serializing or sending on the caller's thread is caught and
            // logged, so it never reaches the caller.
            try {
                String message = operationRequest.toJSONString();
                RVLogger.d(LOG_TAG, "dispatchMsgOnCurrentThread = true, notify server, msg= " + message);
                rvToolsManager.getWebSocketWrapper().sendMessage(message);
            } catch (Throwable e) {
                RVLogger.e(LOG_TAG, "dispatchMsgOnCurrentThread found error", e);
            }
        } else {
            // Serializing here only feeds the log line; the request object itself is what gets
            // dispatched.
            RVLogger.d(LOG_TAG, "dispatchMsgOnCurrentThread = false, notify server, msg= " + operationRequest.toJSONString());
            rvToolsManager.dispatchOperationMessage(operationRequest);
        }
    }

    /**
     * 页面退出时，调用server接口
     *
     * @param dispatchMsgOnCurrentThread true - 当前线程同步调用server; false - 子线程异步调用server
     */
    public static void notifyServerWhenPageExit(String pageUrl, boolean dispatchMsgOnCurrentThread) {
        notifyServer(pageUrl, MessageType.PAGE_EXIT, dispatchMsgOnCurrentThread);
    }

    public static void notifyServerWhenPageHide(String pageUrl) {
        notifyServer(pageUrl, MessageType.PAGE_HIDE, false);
    }
}
