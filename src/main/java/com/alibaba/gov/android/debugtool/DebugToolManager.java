/*
 * Connects the app to a remote debugging tool over a WebSocket. init opens a ws connection,
 * registers this singleton on the default EventBus and with the process lifecycle, and starts a
 * version handshake that closes the socket if no confirmation arrives within five seconds.
 * EventBus subscribers turn console messages, H5 requests and responses, native network responses
 * and JSAPI calls into {type, param} JSON messages, and send them only while the socket is open.
 * Incoming text goes through an ordered list of consumers; the first one that matches handles it
 * and replies over the same socket.
 */
package com.alibaba.gov.android.debugtool;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;

import com.ali.zw.jupiter.message.JupiterState;
import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterRequestData;
import com.ali.zw.mvp.jupiter.api.provider.bean.JupiterResponseData;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.gov.android.api.debug.IDebugToolService;
import com.alibaba.gov.android.api.jupiter.debug.JSAPIInput;
import com.alibaba.gov.android.api.jupiter.debug.JSAPIOutput;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.debugtool.consumer.H5SimulatorConsumer;
import com.alibaba.gov.android.debugtool.consumer.IDebugToolConsumer;
import com.alibaba.gov.android.debugtool.consumer.PingConsumer;
import com.alibaba.gov.android.debugtool.consumer.PortalConsumer;
import com.alibaba.gov.android.debugtool.consumer.ReceiptEnvChangeConsumer;
import com.alibaba.gov.android.debugtool.consumer.ReceiveConnectConsumer;
import com.alibaba.gov.android.debugtool.consumer.ShowCookieConsumer;
import com.alibaba.gov.android.debugtool.consumer.TesseractDebugConsumer;
import com.alibaba.gov.android.debugtool.consumer.WebCommandConsumer;
import com.alibaba.gov.android.debugtool.consumer.WirelessGatewayConsumer;
import com.alibaba.gov.android.foundation.manager.ProcessLifecycleManager;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class DebugToolManager implements IDebugToolService,IDebugToolContext{
    private static final String TAG = DebugToolManager.class.getName();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DebugToolManager instance;
    private ZWWebSocketClient mClient;
    /**
     * Kept as fields, as well as in the consumer list, because isWirelessGatewayTestUrl and
     * isTestReceiptEnv query their state.
     */
    private WirelessGatewayConsumer wirelessGatewayConsumer;
    private ReceiptEnvChangeConsumer receiptEnvChangeConsumer;
    private List<IDebugToolConsumer> consumers;

    /**
     * Message types written to the outgoing "type" field. level2Type also reuses them as console
     * subtypes.
     */
    int TYPE_H5_NETWORK = 0;
    int TYPE_JS_LOG = 1;
    int TYPE_JSAPI_EXEC = 2;
    int TYPE_COMMAND = 3;
    int TYPE_NATIVE_NETWORK = 5;
    int TYPE_MONITOR = 6;
    private String mCurrentUrl;

    public void sendMessage(JSONObject json){
        // Circular-reference detection is disabled, so repeated objects are written out in full
        // instead of as fastjson reference placeholders.
        String data = JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect);
        sendMessage(data);
    }

    public void sendMessage(String text){
        // Reads the field once, so a concurrent close() that nulls mClient cannot cause a null
        // dereference between the check and the send. Messages are dropped without notice while
        // disconnected.
        ZWWebSocketClient client = mClient;
        if(client != null && client.isOpen()){
            client.send(text);
        }
    }

    /**
     * List order is dispatch priority: onMessage hands each message to the first consumer whose
     * isConsumer accepts it.
     */
    private DebugToolManager(){
        wirelessGatewayConsumer = new WirelessGatewayConsumer();
        receiptEnvChangeConsumer = new ReceiptEnvChangeConsumer();
        consumers = new ArrayList<>();
        consumers.add(new PingConsumer());
        consumers.add(new ReceiveConnectConsumer());
        consumers.add(new WebCommandConsumer());
        consumers.add(new ShowCookieConsumer());
        consumers.add(wirelessGatewayConsumer);
        consumers.add(receiptEnvChangeConsumer);
        consumers.add(new H5SimulatorConsumer());
        consumers.add(new TesseractDebugConsumer());

        //政务远程网络调试消费者
        consumers.add(new PortalConsumer());
    }

    /**
     * Maps an HTTP status to a subtype by its class: 2xx gives 0, 3xx gives 1, 4xx gives 2, 5xx
     * gives 3, and anything else, such as 0, gives TYPE_MONITOR (6). For example, 404 falls in the
     * 400–499 range and yields 2.
     */
    private int code2Type(int code){
        if(code >= 200 && code < 300){
            return 0;
        }
        if(code >= 300 && code < 400){
            return 1;
        }
        if(code >= 400 && code < 500){
            return 2;
        }
        if(code >= 500 && code < 600){
            return 3;
        }

        return TYPE_MONITOR;
    }

    /**
     * Reset to false by init and read by the five-second timer. This class never sets it to true,
     * and it is public, so the confirmation must be recorded from outside.
     */
    public volatile boolean receiveConnected;

    private void ensureEventBusRegistered(){
        // Guarded because EventBus rejects registering the same subscriber twice, and init may run
        // more than once.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    public static DebugToolManager getInstance() {
        if (instance == null) {
            synchronized (DebugToolManager.class) {
                if (instance == null) {
                    instance = new DebugToolManager();
                }
            }
        }
        return instance;
    }

    private boolean isAvailable(){
        return isSocketOpen();
    }

    /**
     * A message prefixed "jserror:" takes priority over its level and becomes TYPE_COMMAND (3).
     * Otherwise TIP, LOG and DEBUG give 0, WARNING gives 1, ERROR gives 2, and any other level
     * falls back to 0.
     */
    private int level2Type(ConsoleMessage consoleMessage){
        if(consoleMessage.message().startsWith("jserror:")){
            return TYPE_COMMAND;
        }
        switch (consoleMessage.messageLevel()){
            case TIP:
            case LOG:
            case DEBUG:
                return TYPE_H5_NETWORK;
            case WARNING:
                return TYPE_JS_LOG;
            case ERROR:
                return TYPE_JSAPI_EXEC;
        }
        return TYPE_H5_NETWORK;
    }

    private void sendMinimumVersionMsg(){
        sendMessage("minimum-version:2.3.0");
        // Five seconds after the version is announced, the socket is closed unless
        // receiveConnected has become true.
        Flowable.timer(5, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if(!receiveConnected){
                    close();
                }
            }
        });
    }

    /**
     * Request type 1 is GET, 2 is POST, and any other value reports UNKNOWN.
     */
    private String type2String(int type){
        if(type == 1){
            return "GET";
        }
        if(type == 2){
            return "POST";
        }
        return "UNKNOWN";
    }

    public void close(){
        try {
            if (mClient != null) {
                mClient.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Cleared in finally, so even a close that throws leaves the manager reporting a
            // closed socket and lets a later init start fresh.
            mClient = null;
        }
    }

    @Override
    public String getJupiterUrl() {
        return mCurrentUrl;
    }

    @Override
    public void init(String address) {
        try {
            // Reset before connecting, so a confirmation from an earlier session cannot keep this
            // one open.
            receiveConnected = false;
            String url = "ws://" + address;
            Log.e("ZWWebSocketClient", "uri");
            mClient = new ZWWebSocketClient(URI.create(url));
            // Blocks the calling thread until the handshake finishes. Any exception here skips the
            // remaining setup and is only printed.
            mClient.connectBlocking();
            ensureEventBusRegistered();

            // Each successful init registers another lifecycle callback, and the callbacks send
            // through whichever client is current.
            ProcessLifecycleManager.getInstance().registerProcessLifecycle(new ProcessLifecycleManager.ProcessLifecycle() {
                @Override
                public void foreground() {
                    sendMessage("application:foreground");
                }

                @Override
                public void background() {
                    sendMessage("application:background");
                }
            });

            sendMinimumVersionMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSocketOpen(){
        ZWWebSocketClient client = mClient;
        return client!=null && client.isOpen();
    }

    @Override
    public boolean isTestReceiptEnv() {
        return receiptEnvChangeConsumer.isTestReceiptEnv();
    }

    @Override
    public boolean isWirelessGatewayTestUrl() {
        return wirelessGatewayConsumer.isWirelessGatewayTestUrl();
    }

    @Subscribe
    public void onConsoleMessage(ConsoleMessage consoleMessage) {
        // Events that arrive while disconnected are dropped, not queued. The same check guards
        // every outgoing subscriber below.
        if(!isAvailable()){
            return;
        }
        JSONObject json = new JSONObject();
        JSONObject param = new JSONObject();
        param.put("subtype",level2Type(consoleMessage));
        param.put("text",String.valueOf(consoleMessage.message()));
        json.put("param",param);
        // Console output is always sent as TYPE_JS_LOG, with level2Type supplying the finer
        // subtype.
        json.put("type",TYPE_JS_LOG);
        sendMessage(json);
    }

    @Subscribe
    public void onH5Request(JupiterRequestData jupiterRequest) {
        if(!isAvailable()){
            return;
        }
        JSONObject json = new JSONObject();
        JSONObject param = new JSONObject();
        // A request event carries a fixed subtype 6, the same value code2Type gives for unmatched
        // statuses, and blank response fields, since only request data is available.
        param.put("subtype",6);
        param.put("code","");
        param.put("resHeaders","");
        param.put("resBodyStr","");
        param.put("url",jupiterRequest.getUrl());
        param.put("fullUrl",jupiterRequest.getUrl());
        param.put("httpMethod",jupiterRequest.getMethod());
        param.put("reqHeaders",String.valueOf(jupiterRequest.getHeaders()));
        param.put("reqBodyStr","");
        json.put("type",TYPE_H5_NETWORK);
        json.put("param",param);
        sendMessage(json);
    }

    @Subscribe
    public void onH5Response(JupiterResponseData jupiterResponse) {
        if(!isAvailable()){
            return;
        }
        JSONObject json = new JSONObject();
        JSONObject param = new JSONObject();
        param.put("subtype",code2Type(jupiterResponse.getStatus()));
        param.put("code",jupiterResponse.getStatus());
        // Both header forms are sent: getHeadersV2 under resHeaders and getHeaders under
        // resHeaders_v1.
        param.put("resHeaders",jupiterResponse.getHeadersV2());
        param.put("resHeaders_v1",jupiterResponse.getHeaders());
        param.put("resBodyStr","");
        param.put("url",jupiterResponse.getUrl());
        param.put("fullUrl",jupiterResponse.getUrl());
        param.put("httpMethod","");
        param.put("reqHeaders","");
        param.put("reqBodyStr","");
        json.put("type",TYPE_H5_NETWORK);
        json.put("param",param);
        sendMessage(json);
    }

    @Subscribe
    public void onNetworkResponse(ZWResponse response) {
        if(!isAvailable()){
            return;
        }
        JSONObject json = new JSONObject();
        JSONObject param = new JSONObject();
        param.put("subtype",code2Type(response.getResponseCode()));
        param.put("code",response.getResponseCode());
        param.put("resHeaders",String.valueOf(response.getHeaders()));
        param.put("resBodyStr",String.valueOf(response.getResult()));
        // When the response carries no request, the request fields are filled with the literal
        // string "null" instead of being left blank as in the H5 messages.
        if(response.getmZWRequest()!=null){
            ZWRequest request = response.getmZWRequest();
            param.put("url",request.getUrl());
            param.put("fullUrl",request.getUrl());
            param.put("httpMethod",type2String(request.getRequestType()));
            param.put("reqHeaders",String.valueOf(request.getHeaders()));
            param.put("reqBodyStr",String.valueOf(request.getRequestBody()));
        }else{
            param.put("url","null");
            param.put("fullUrl","null");
            param.put("httpMethod","null");
            param.put("reqHeaders","null");
            param.put("reqBodyStr","null");
        }
        json.put("type",TYPE_NATIVE_NETWORK);
        json.put("param",param);
        sendMessage(json);
    }


    @Override
    public void sendToDebugTool(int type, JSONObject param) {
        // Drops the message both when disconnected and when param is null, and the caller gets no
        // error in either case.
        if(!isAvailable()){
            return;
        }
        if(param == null){
            return;
        }
        JSONObject json = new JSONObject();
        json.put("type",type);
        json.put("param",param);
        sendMessage(json);
    }

    @Subscribe
    public void onJupiterState(JupiterState state) {
        // Only url states are kept. This handler does not check the socket, so getJupiterUrl stays
        // current even while disconnected.
        if("url".equals(state.type)){
            mCurrentUrl = (String) state.value;
        }
    }

    @Subscribe
    public void onJSAPIInput(JSAPIInput input) {
        if(!isAvailable()){
            return;
        }
        JSONObject json = new JSONObject();
        JSONObject param = new JSONObject();
        // JSAPI subtypes: 0 for the call input, 1 for a result with errorCode 0, and 2 for any
        // other errorCode.
        param.put("subtype",0);
        param.put("handlerName",input.apiName);
        param.put("requestDic",input.data);
        json.put("type",TYPE_JSAPI_EXEC);
        json.put("param",param);
        sendMessage(json);
    }

    @Subscribe
    public void onJSAPIResult(JSAPIOutput output) {
        if(!isAvailable()){
            return;
        }
        // Results without an API name are skipped, so every sent result has a handler name.
        if(TextUtils.isEmpty(output.apiName)){
            return;
        }
        JSONObject json = new JSONObject();
        JSONObject param = new JSONObject();
        if(output.errorCode == 0){
            param.put("subtype",1);
            param.put("handlerName",output.apiName);
            param.put("responseDic",output.data);
        }else{
            param.put("subtype",2);
            param.put("handlerName",output.apiName);
            param.put("responseDic",output.data);
        }
        json.put("type",TYPE_JSAPI_EXEC);
        json.put("param",param);
        sendMessage(json);
    }

    public class ZWWebSocketClient extends WebSocketClient {

        public ZWWebSocketClient(URI serverUri) {
            super(serverUri);
        }


        @Override
        public void onOpen(ServerHandshake handshakedata) {
            ToastUtil.showToast("调试工具连接成功！");
            Log.e("ZWWebSocketClient", "onOpen()");
        }

        @Override
        public void onMessage(String message) {
            Log.e("ZWWebSocketClient", "onMessage()：" + message);
            // Dispatch stops at the first consumer that accepts the message, so later consumers
            // never see it. Replies from the callback go back over this socket through
            // sendMessage.
            for (IDebugToolConsumer consumer : consumers) {
                if (consumer.isConsumer(message)) {
                    consumer.consume(DebugToolManager.this, message, new IDebugToolConsumer.ConsumeCallback() {
                        @Override
                        public void callback(String message) {
                            sendMessage(message);
                        }
                    });
                    break;
                }
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            ToastUtil.showToast("调试工具断开连接！");
            Log.e("ZWWebSocketClient", "onClose()");
        }

        @Override
        public void onError(Exception ex) {
            ToastUtil.showToast("调试工具出现异常！" + ex.toString());
            Log.e("ZWWebSocketClient", "onError()" + ex.toString());
        }
    }
}
