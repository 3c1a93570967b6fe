/*
 * Works out a live broadcast's status text from start and end time strings, and checks whether a
 * view is visible on screen. getLiveState asks isLiving first. If the broadcast is not live, it
 * compares the current time with the start time to choose between "not started" and "ended".
 */
package com.nornezo.cbn.ui.antui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.TimeUtils;

public class TvUtils {

    /**根据开始时间和结束时间获取直播状态文字*/
    public static String getLiveState(String startTime,String endTime){
        if (TvUtils.isLiving(startTime,endTime)) {
            return "直播中";
        } else {
            long currentMillis = TimeUtils.getNowMills();
            long startMillis = TimeUtils.string2Millis(startTime);
            // With a start of 10:00 and an end of 11:00, a current time of 9:00 gives "not
            // started" and 12:00 gives "ended".
            if (currentMillis < startMillis) {
                return "直播未开始";
            } else {
                return "直播结束";
            }
        }

    }


    /**判断 view 是否在屏幕范围内可见，并把其在窗口中的纵坐标存入 tag*/
    public static boolean getLocalVisibleRect(Context context,View view,int navigationViewHeight) {
        Point point = new Point();
        ((Activity)context).getWindowManager().getDefaultDisplay().getSize(point);
        Rect rect = new Rect(0, 0, point.x, point.y);
        int[] location = new int[2];
        location[1] = location[1] + ConvertUtils.dp2px(navigationViewHeight);
        view.getLocationInWindow(location);
        // Stores the view's y position in the window as an Integer tag.
        view.setTag(location[1]);
        // getLocalVisibleRect replaces rect with the visible part of the view. It returns true
        // when any part of the view is visible.
        if (view.getLocalVisibleRect(rect)) {
            return true;
        }
        return false;
    }

    /**根据开始时间和结束时间判断直播状态,默认true*/
    public static boolean isLiving(String startTime, String endTime) {
        // A missing start or end time counts as live.
        if (ObjectUtils.isEmpty(startTime) || ObjectUtils.isEmpty(endTime)) {
            return true;
        }
        long startMillis = TimeUtils.string2Millis(startTime);
        long endMillis = TimeUtils.string2Millis(endTime);

        // Both bounds are exclusive, so the current time must be strictly after the start and
        // strictly before the end.
        if(TimeUtils.getNowMills()> startMillis && TimeUtils.getNowMills() < endMillis){
            return  true;
        }else{
            return  false;
        }

    }

}
