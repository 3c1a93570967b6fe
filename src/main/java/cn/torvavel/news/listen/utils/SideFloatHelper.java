/*
 * Shows or hides the shared MediaSideFloat and the playback notification for whichever activity
 * comes to the front, based on flags that BaseActivity reports. registerLifecycle hooks the
 * application so that each resumed activity is queued and refreshed, and each paused activity
 * leaves the queue. updateFloat does nothing while AudioPlayer has no current player, and it
 * pauses playback when the activity disables the notification.
 */
package cn.torvavel.news.listen.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.torvavel.news.listen.widget.MediaSideFloat;

import com.selrovel.core.base.BaseActivity;
import com.selrovel.core.utils.UIUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * @description 迷你播放器摇至侧边
 */
public class SideFloatHelper {

    /**
     * Holds activities that are resumed and not yet paused, in resume order.
     */
    public static Queue<Activity> activityQueue = new LinkedList<>();
    public static MediaSideFloat sideFloat;

    public static Queue getActivityQueue() {
        return activityQueue;
    }

    public static MediaSideFloat getSideFloat() {
        // Created lazily on first use, after which the same instance is returned to every caller.
        if (sideFloat == null) {
            sideFloat = new MediaSideFloat();
        }
        return sideFloat;
    }

    public static void registerLifecycle() {
        UIUtils.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityQueue.offer(activity);
                refreshFloat(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                activityQueue.remove(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    public static void updateFloat(Activity activity) {
        if (AudioPlayer.getInstance().getCurrentPlayer() == null) {
            return;
        }
        // 默认关闭
        boolean floatDisabled = true, notificationDisabled = true;
        // Activities that are not BaseActivity keep both flags true, so the float is attached with
        // false and playing audio is paused.
        if (activity instanceof BaseActivity) {
            floatDisabled = ((BaseActivity) activity).isAudioFloatDisable();
            notificationDisabled = ((BaseActivity) activity).isAudioNotificationDisable();
        }
        getSideFloat().attachToActivity(activity, !floatDisabled);
        AudioPlayer.getInstance().updateNotification(!notificationDisabled);
        // 停止播放
        if (notificationDisabled) {
            if (AudioPlayer.getInstance().isPlaying()) {
                AudioPlayer.getInstance().pauseAndUpdateFloat();
            }
        }
    }

    public static void refreshFloat(Activity activity) {
        updateFloat(activity);
    }

    public static void refreshCurrent() {
        // peek returns the earliest resumed activity still queued, or null when the queue is
        // empty, and that value is passed on unchanged.
        refreshFloat(activityQueue.peek());
    }

}
