package com.alibaba.gov.android.api.rtc;

import android.content.Context;

/**
 * Joins an RTC meeting with the page's parameters (a JSON string).
 */
public interface IRtcService {

    void joinMeet(Context context, String params);
}
