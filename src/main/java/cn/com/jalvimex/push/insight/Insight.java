/*
 * Starts the insight SDK on the application context and, when the SDK reports success with a
 * device id, sends one analytics event for the launch page tagged with that id.
 */
package cn.com.jalvimex.push.insight;

import android.content.Context;

import cn.torvavel.news.analytics.Analytics;

import com.getui.gis.sdk.GInsightManager;
import com.getui.gis.sdk.listener.IGInsightEventListener;

public class Insight {

    public static void initInsight(Context context) {
        // Passing the application context keeps the SDK from holding on to whatever shorter-lived
        // context the caller supplied.
        GInsightManager.getInstance().init(
                /**上下文*/context.getApplicationContext(),
                /**回执回调监听*/new IGInsightEventListener() {
                    // Builds the event from the fixed page code and title, adds the id returned by
                    // the SDK, and reports it right away.
                    @Override
                    public void onSuccess(String giUid) {
                        //上报启动事件
                        Analytics.createBuilderWithPageAndTrack("AS0000", "启动页", false)
                                .eventName("设备启动")
                                .giUid(giUid)
                                .build()
                                .report();
                    }

                    @Override
                    public void onError(String s) {

                    }
                }
        );
    }
}
