/*
 * Finds the debugging server's web socket address and performs the handshake over an open
 * connection, both as blocking calls with timeouts. requestWebSocketServerUrlSync runs an HTTP GET
 * on the network executor and waits on a latch. requestHandshakeSync registers a one-shot
 * HANDSHAKE handler, sends the request, and waits for the handler to fill its holder. Each call
 * gets a fresh holder object, which carries the result and a one-count latch between the worker
 * thread and the waiting caller.
 */
package com.alibaba.ariver.tools.connect;

import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.message.HandshakeRequest;
import com.alibaba.ariver.tools.message.HandshakeResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@Keep
public class ConnectHelper {

    private static final String LOG_TAG = "RVTools_ConnectHelper";

    /**
     * Reads the whole response body, parses it as a JSON object and takes its webSocketUrl field.
     * Any failure, from connecting through parsing, is printed and swallowed, so the caller gets
     * the initial value of webSocketUrl instead of an exception.
     */
    private static String getWebSocketServerUrl() {
        String webSocketUrl = "";
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL("http://mock-api.example/ry");
            urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(4000);
            urlConnection.connect();
            //get String format response message
            inputStream = urlConnection.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            // Decodes the bytes with the platform default charset.
            String reqResult = baos.toString();
            JSONObject jsonObject = JSON.parseObject(reqResult);
            webSocketUrl = jsonObject.getString("webSocketUrl");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return webSocketUrl;
    }

    @Nullable
    public static HandshakeResponse requestHandshakeSync(WebSocketWrapper webSocketWrapper, HandshakeRequest handshakeRequest, long handshakeTimeout) {
        final HandleShakeResultHolder handleShakeResultHolder = new HandleShakeResultHolder();
        webSocketWrapper.registerResponseHandler(MessageType.HANDSHAKE, new ResponseHandler() {
            @Override
            public boolean needKeep() {
                // false makes WebSocketWrapper drop this handler after the first HANDSHAKE message
                // it dispatches to it.
                return false;
            }
            @Override
            public void onWebSocketClose() {
            }
            @Override
            public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String message) {
                RVLogger.d(LOG_TAG, "receive handle shake msg = " + message);
                handleShakeResultHolder.handshakeResponse = HandshakeResponse.parseFrom(message);
                // The response is stored before the count-down so the waiting thread sees it once
                // await returns.
                handleShakeResultHolder.countDownLatch.countDown();
            }
        });
        String msg = handshakeRequest.toJsonString();
        RVLogger.d(LOG_TAG, "handshake request= " + msg);
        // Throws IllegalStateException if the wrapper's connection is not open, and in that case
        // the handler registered above stays in place.
        webSocketWrapper.sendMessage(msg);
        try {
            // The boolean result of await is ignored: on timeout the method carries on and returns
            // null, because no response was stored.
            handleShakeResultHolder.countDownLatch.await(handshakeTimeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            RVLogger.e(LOG_TAG, "handleShake timeout, error msg:", e);
        }
        // Clears the HANDSHAKE handlers whether or not a reply came, so a late reply finds no
        // handler. This removes every HANDSHAKE handler, not only the one added above.
        webSocketWrapper.removeAllResponseHandler(MessageType.HANDSHAKE);
        return handleShakeResultHolder.handshakeResponse;
    }

    public static String requestWebSocketServerUrlSync() {
        long start = SystemClock.elapsedRealtime();
        final RequestWebSocketUrlResultHolder socketUrlResultHolder = new RequestWebSocketUrlResultHolder();
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NETWORK).execute(new Runnable() {
            @Override
            public void run() {
                socketUrlResultHolder.url = getWebSocketServerUrl();
                socketUrlResultHolder.countDownLatch.countDown();
            }
        });
        try {
            // Waits at most 3000 ms, which is less than the 4000 ms connect timeout inside the
            // fetch. A slow server therefore makes this return the holder's initial url while the
            // fetch keeps running on the executor.
            socketUrlResultHolder.countDownLatch.await(3000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        long cost = SystemClock.elapsedRealtime()-start;
        RVLogger.d(LOG_TAG, "request web socket url cost: " + cost + "ms");
        return socketUrlResultHolder.url;
    }

    public static class RequestWebSocketUrlResultHolder {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        /**
         * Starts as an empty string so that a timeout or a failed fetch still returns a non-null
         * value.
         */
        String url = "";

        private RequestWebSocketUrlResultHolder() {}
    }

    public static class HandleShakeResultHolder {
        HandshakeResponse handshakeResponse;
        CountDownLatch countDownLatch = new CountDownLatch(1);

        private HandleShakeResultHolder() {}
    }
}
