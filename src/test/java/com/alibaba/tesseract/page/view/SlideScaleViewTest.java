/*
 * Replaces the registered IPictureLoaderService with a loader whose request creators are dynamic
 * proxies. The proxies only capture each load callback by URL, so the test decides when and in
 * which order each image finishes. It feeds SlideScaleView two entries, completes b before a, and
 * checks that the top child shows b's drawable and b's description. The earlier service is
 * restored in finally, so later tests see the original registration.
 */
package com.alibaba.tesseract.page.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderRequestCreator;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.picLoader.OnPictureLoaderCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * When the second image loads before the first, the image shown first still carries its own
 * entry's description (and link), not the first entry's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlideScaleViewTest {

    @Test
    public void imageLoadedFirstKeepsItsOwnEntry() {
        String key = IPictureLoaderService.class.getName();
        // Saved so the finally block can put it back; it is null when nothing was registered.
        Object old = ServiceManager.getInstance().getService(key);
        // The loader answers only when told to, so the loads can finish out of order.
        Map<String, OnPictureLoaderCallback> pending = new HashMap<>();
        // Each loader request returns a new proxy bound to the requested url.
        ServiceManager.getInstance().registerService(key, (IPictureLoaderService) (context, url) ->
                (IPictureLoaderRequestCreator) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{IPictureLoaderRequestCreator.class}, (proxy, method, args) -> {
                            // Only the callback registration is recorded, keyed by url, so a
                            // second load of the same url would replace the first callback.
                            if (method.getName().equals("onLoadCallback")) {
                                pending.put(url, (OnPictureLoaderCallback) args[0]);
                            }
                            // Returning the proxy for every method typed to return the creator
                            // lets chained builder calls carry on.
                            return method.getReturnType() == IPictureLoaderRequestCreator.class ? proxy : null;
                        }));
        try {
            SlideScaleView view = new SlideScaleView(RuntimeEnvironment.getApplication());
            JSONArray list = new JSONArray();
            list.add(entry("https://img.example/a.png", "zjxw://a", "春季特刊"));
            list.add(entry("https://img.example/b.png", "zjxw://b", "夏季特刊"));
            // Adding the list is expected to request both images through the loader, which fills
            // pending before the two gets below.
            view.addImageList(list);

            Drawable a = new ColorDrawable(Color.RED);
            Drawable b = new ColorDrawable(Color.BLUE);
            // b finishes before a to reproduce the out-of-order case.
            pending.get("https://img.example/b.png").onSuccess(b);
            pending.get("https://img.example/a.png").onSuccess(a);

            // The top view is added last.
            ImageView top = (ImageView) view.getChildAt(1);
            // assertSame checks identity, so the drawable must be exactly the one handed to
            // onSuccess.
            assertSame(b, top.getDrawable());
            assertEquals("夏季特刊", top.getContentDescription());
        } finally {
            ServiceManager.getInstance().unRegisterService(key);
            // Re-registers only when a service existed before; otherwise the key is left
            // unregistered.
            if (old != null) {
                ServiceManager.getInstance().registerService(key, old);
            }
        }
    }

    /**
     * Builds one list entry; its accessibilityText is the value later compared with the view's
     * content description.
     */
    private static JSONObject entry(String image, String link, String text) {
        JSONObject o = new JSONObject();
        o.put("bgImage", image);
        o.put("link", link);
        o.put("accessibilityText", text);
        return o;
    }
}
