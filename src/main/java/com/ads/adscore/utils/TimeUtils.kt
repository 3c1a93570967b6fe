/*
 * Derives boot time as wall clock minus time since boot, so the result shifts whenever the wall
 * clock is changed.
 */
package com.ads.adscore.utils

import android.os.Build
import android.os.SystemClock
import androidx.annotation.RequiresApi

object TimeUtils {
    /**
     * 设备本次开机的时刻
     * @return 1970-01-01 00:00:00 (GMT+0) 起的毫秒
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun getBootTimeMillis(): Long {
        // 精度: 毫秒级别
        return System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1000000
    }
}
