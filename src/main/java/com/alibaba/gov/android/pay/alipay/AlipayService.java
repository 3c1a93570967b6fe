/*
 * Runs an Alipay payment off the calling thread and returns the SDK's result map to an
 * IPayCallback on the thread that called pay. pay first builds a PayResultHandler, then starts a
 * worker thread. That thread selects the sandbox or online environment, blocks in PayTask.payV2,
 * and posts the result map in a message tagged SDK_PAY_FLAG. The handler unpacks that message and
 * forwards the map. init does nothing.
 */
package com.alibaba.gov.android.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alibaba.gov.android.api.cashierdesk.IPayCallback;
import com.alibaba.gov.android.api.cashierdesk.IPayService;
import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayService implements IPayService {

    private static final int SDK_PAY_FLAG = 1001;

    @Override
    public void init(String appId) {

    }

    @Override
    public void pay(Activity activity, String orderInfo, boolean isSandbox, IPayCallback callback) {
        // Built here, before the worker starts, so the no-argument Handler binds to the caller's
        // Looper. pay must therefore be called on a thread that has a Looper, such as the main
        // thread.
        PayResultHandler handler = new PayResultHandler(callback);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                EnvUtils.setEnv(isSandbox ? EnvUtils.EnvEnum.SANDBOX : EnvUtils.EnvEnum.ONLINE);
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static class PayResultHandler extends Handler {

        private IPayCallback mPayCallback;

        private PayResultHandler(IPayCallback callback) {
            mPayCallback = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored, and the callback is not invoked.
            if (msg.what == SDK_PAY_FLAG) {
                if (mPayCallback != null) {
                    mPayCallback.onPayResult((Map<String, String>) msg.obj);
                }
            }
        }
    }
}
