/*
 * Wraps one web socket session for the tools channel: it connects synchronously, sends text or
 * bytes, and routes each incoming text message to handlers registered by message type. Incoming
 * text is moved off the socket callback onto the IO executor. There, handleResponse parses the
 * type and calls that type's handlers in order, dropping any that do not ask to be kept. The
 * handler registry is static, so every instance shares one set of handlers, and closing or
 * clearing through one instance affects all of them. connectSync must succeed before sendMessage,
 * which throws while the session is not open.
 */
package com.alibaba.ariver.tools.connect;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.message.MessageHelper;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;
import com.alibaba.ariver.websocket.core.RVWebSocketCallback;
import com.alibaba.ariver.websocket.core.WebSocketSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

@Keep
public class WebSocketWrapper {
    private static final String LOG_TAG = "RVTools_WebSocketWrapper";
    private WebSocketSession webSocketSession;
    /**
     * Recreated by each connectSync and counted down by onSocketOpen; volatile because the socket
     * callback runs on a different thread from the connecting caller.
     */
    private volatile CountDownLatch mSocketOpenCountDownLatch = new CountDownLatch(1);
    private String appId;
    private String sessionId;
    /**
     * Static and keyed by message type; each list is a CopyOnWriteArrayList so it can be iterated
     * while handlers are added or removed.
     */
    private static final Map<MessageType, List<ResponseHandler>> sResponseHandlersMap = new ConcurrentHashMap<>();

    /**
     * message send to server
     */
    public void sendMessage(String msg) {
        if (!isConnectionOpened()) {
            throw new IllegalStateException("webSocket session is closed");
        }
        webSocketSession.sendMessage(sessionId, msg);
    }

    public void sendMessage(byte[] msg) {
        if (!isConnectionOpened()) {
            throw new IllegalStateException("session is closed");
        }
        webSocketSession.sendMessage(sessionId, msg);
    }

    public WebSocketWrapper(String appId) {
        this.appId = appId;
        // The session id is the creation time in milliseconds and is passed with every send, open
        // check and close on the session.
        this.sessionId = String.valueOf(System.currentTimeMillis());
    }

    private void handleResponse(String msg) {
        // Messages with no recognised type are dropped without logging, while recognised types
        // that have no handlers are logged as unknown.
        MessageType messageType = MessageHelper.parseMessageTypeFrom(msg);
        if (null != messageType) {
            List<ResponseHandler> responseHandlers = getResponseHandlers(messageType);
            if (null != responseHandlers && responseHandlers.size() > 0) {
                // The copy-on-write iterator walks a snapshot, so removing a one-shot handler
                // inside the loop does not disturb it. A handler added during the loop runs only
                // from the next message.
                Iterator<ResponseHandler> responseHandlerIterator = responseHandlers.iterator();
                while (responseHandlerIterator.hasNext()) {
                    ResponseHandler responseHandler = responseHandlerIterator.next();
                    responseHandler.onWebSocketResponse(this, msg);
                    if (!responseHandler.needKeep()) {
                        responseHandlers.remove(responseHandler);
                    }
                }
            } else {
                RVLogger.e(LOG_TAG, "unknown message: " + msg);
            }
        }
    }

    private void handleWebSocketClose() {
        // Notifies every handler of every type, including ones registered through other instances,
        // but leaves them all registered.
        Collection<List<ResponseHandler>> responseHandlerLists = sResponseHandlersMap.values();
        if (responseHandlerLists.size() <= 0) {
            return;
        }
        for(List<ResponseHandler> responseHandlerList : responseHandlerLists) {
            if (responseHandlerList.size() <= 0) {
                continue;
            }
            for (ResponseHandler responseHandler : responseHandlerList) {
                if (null == responseHandler) {
                    continue;
                }
                responseHandler.onWebSocketClose();
            }
        }
    }

    /**
     * Evaluated once per instance at construction; onSocketMessage uses this stored value for
     * every message.
     */
    private boolean threadControlOpen = RVToolsCommonUtil.isThreadControlOpen();

    private RVWebSocketCallback rvWebSocketCallback = new RVWebSocketCallback() {

        Executor mExecutor;

        @Override
        public void onSocketMessage(final String msg) {
            if (null == mExecutor) {
                // The IO executor is looked up lazily on the first message and reused for every
                // message after that.
                mExecutor = RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IO);
            }
            // The start and end calls bracket only the hand-off to the executor, not the handling
            // itself, which runs later on the executor thread.
            if (threadControlOpen) {
                RVToolsCommonUtil.callThreadControlStart();
            }
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    RVLogger.d(LOG_TAG, "handle message in executor, msg=" + msg);
                    handleResponse(msg);
                }
            });
            if (threadControlOpen) {
                RVToolsCommonUtil.callThreadControlEnd();
            }
        }

        // Binary messages and socket errors are ignored; only text messages reach the handlers.
        @Override
        public void onSocketMessage(byte[] arg0) {
        }

        @Override
        public void onSocketOpen() {
            mSocketOpenCountDownLatch.countDown();
            RVLogger.d(LOG_TAG, "threadControlOpen=" + threadControlOpen);
        }

        @Override
        public void onSocketError(int arg0, String arg1) {

        }

        @Override
        public void onSocketClose() {
            RVLogger.d(LOG_TAG, "onSocketClose");
            handleWebSocketClose();
        }
    };

    public void connectSync(String webSocketServerUrl, Map<String,String> headers) throws IOException {
        if (null == webSocketSession) {
            // The session is created once per wrapper and reused by later connects.
            webSocketSession = WebSocketClientFactory.createWebSocketSession(appId);
        }
        // A fresh latch for each attempt keeps an earlier, already counted-down latch from letting
        // this wait return immediately.
        mSocketOpenCountDownLatch = new CountDownLatch(1);
        webSocketSession.startSocketConnect(webSocketServerUrl, sessionId, headers, rvWebSocketCallback);
        try {
            // Waits up to 3000 ms for onSocketOpen; a timeout or an interrupt surfaces as
            // IOException, with the interrupt wrapped as its cause.
            if (!mSocketOpenCountDownLatch.await(3000, TimeUnit.MILLISECONDS)) {
                throw new IOException("webSocket open timeout");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new IOException(e);
        }
    }

    public void disconnect() {
        if (isConnectionOpened()) {
            webSocketSession.closeSocketConnect(sessionId);
        }
        // Clears the static registry, removing handlers registered through any instance, even when
        // the socket was already closed.
        this.removeAll();
    }

    public List<ResponseHandler> getResponseHandlers(MessageType messageType) {
        return sResponseHandlersMap.get(messageType);
    }

    public boolean isConnectionOpened() {
        return webSocketSession != null && webSocketSession.isOpen(sessionId);
    }

    public void registerResponseHandler(@NonNull MessageType messageType, @NonNull ResponseHandler responseHandler) {
        List<ResponseHandler> responseHandlers = sResponseHandlersMap.get(messageType);
        // A missing list is created and then put back with the new handler. Registering the same
        // handler twice adds it twice, so it is called twice per message.
        if (null == responseHandlers) {
            responseHandlers = new CopyOnWriteArrayList<>();
        }
        responseHandlers.add(responseHandler);
        sResponseHandlersMap.put(messageType, responseHandlers);
    }

    public void removeAll() {
        sResponseHandlersMap.clear();
    }

    public void removeAllResponseHandler(@NonNull MessageType messageType) {
        List<ResponseHandler> responseHandlers = sResponseHandlersMap.get(messageType);
        if (null != responseHandlers) {
            sResponseHandlersMap.remove(messageType);
        }
    }

    public void removeResponseHandler(@NonNull MessageType messageType, @NonNull ResponseHandler responseHandler) {
        List<ResponseHandler> responseHandlers = sResponseHandlersMap.get(messageType);
        if (null != responseHandlers) {
            responseHandlers.remove(responseHandler);
        }
    }

}
