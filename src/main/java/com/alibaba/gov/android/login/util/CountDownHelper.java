/*
 * Keeps a 60-second resend cooldown per phone number by storing the time each countdown began.
 * startCountDown records a new start only when none exists or the last one is over;
 * isCountDownFinish tests it, and the two getters give the start and a derived end time.
 */
package com.alibaba.gov.android.login.util;

import java.util.HashMap;

public class CountDownHelper {

    private HashMap<String, Long> countDownTimeMap = new HashMap<>();
    private final static long COUNTDOWN_TIME = 1000 * 60L;

    public CountDownHelper() {

    }

    /**
     * Returns true and stamps the current time when the number has no entry or at least 60 000 ms
     * have passed; otherwise returns false and keeps the old stamp.
     */
    public boolean startCountDown(String phoneNum) {
        Long countDownTime = countDownTimeMap.get(phoneNum);
        // 之前没发送过或者之前的是否已经倒计时结束
        if (countDownTime == null) {
            countDownTimeMap.put(phoneNum, System.currentTimeMillis());
            return true;
        } else if ((System.currentTimeMillis() - countDownTime) < COUNTDOWN_TIME) {
            // 倒计时还未结束。
            return false;
        } else {
            //上次倒计时结束
            countDownTimeMap.put(phoneNum, System.currentTimeMillis());
            return true;
        }
    }

    public boolean isCountDownFinish(String phoneNum) {
        // Reports the countdown finished 100 ms early: with a start at 0 ms it is true from 59 901
        // ms on.
        return countDownTimeMap.get(phoneNum) == null || (System.currentTimeMillis() - countDownTimeMap.get(phoneNum)) > (1000 * 60L - 100);
    }

    public Long getStartCountDownTime(String phoneNum) {
        return countDownTimeMap.get(phoneNum);
    }

    public Long getEndCountDownTime(String phoneNum) {
        Long startTime = countDownTimeMap.get(phoneNum);
        // The end is one second before the 60-second window closes: a start at 10 000 ms gives 69
        // 000 ms. It is null when no countdown was started.
        return startTime == null ? null : (startTime + 1000 * 60L - 1000);
    }
}
