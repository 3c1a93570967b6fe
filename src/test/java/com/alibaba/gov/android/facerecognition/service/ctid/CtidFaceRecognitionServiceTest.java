/*
 * Replaces the IPermissionService in ServiceManager with a dynamic proxy that rejects the camera
 * on every call. It then runs CtidFaceRecognitionService.faceRecognition and records which
 * callbacks fire. The earlier service, if there was one, is put back in a finally block. The test
 * expects exactly one kind of callback, onFail, with failCode -1.
 */
package com.alibaba.gov.android.facerecognition.service.ctid;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;

import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A user who refuses the camera during face recognition ends the flow with a failure, so the
 * page that asked is not left waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class CtidFaceRecognitionServiceTest {

    @Test
    public void refusedCameraReportsFailure() {
        String key = IPermissionService.class.getName();
        Object old = ServiceManager.getInstance().getService(key);
        ServiceManager.getInstance().registerService(key, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IPermissionService.class}, (proxy, method, args) -> {
                    ((IPermissionCallback) args[2]).onPermissionReject(Manifest.permission.CAMERA);
                    return null;
                }));
        // Keyed by callback name, so a callback that fires twice keeps a single entry. A size of 1
        // therefore means that only one kind of callback fired.
        Map<String, Map<String, String>> results = new HashMap<>();
        try {
            // The proxy rejects synchronously, so results is already filled when this call
            // returns, and no waiting is needed.
            new CtidFaceRecognitionService().faceRecognition(Robolectric.buildActivity(Activity.class).setup().get(),
                    new HashMap<>(), new IEPFaceRecognitionCallback() {
                        @Override
                        public void onCancel(Map<String, String> result) {
                            results.put("cancel", result);
                        }

                        @Override
                        public void onFail(Map<String, String> result) {
                            results.put("fail", result);
                        }

                        @Override
                        public void onSuccess(Map<String, String> result) {
                            results.put("success", result);
                        }
                    });
        } finally {
            // Unregisters the proxy, then registers the earlier service again if there was one.
            ServiceManager.getInstance().unRegisterService(key);
            if (old != null) {
                ServiceManager.getInstance().registerService(key, old);
            }
        }
        assertEquals(1, results.size());
        // The failure code comes back as the string -1.
        assertEquals("-1", results.get("fail").get("failCode"));
    }
}
