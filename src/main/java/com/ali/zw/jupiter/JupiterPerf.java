package com.ali.zw.jupiter;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Times of the steps of opening a Jupiter page (activity created, engine loaded, page started...).
 */
public class JupiterPerf {

    private static final Map<String, Long> sRecords = new LinkedHashMap<>();

    public static synchronized void record(String step, long time) {
        sRecords.put(step, time);
        Log.d("JupiterPerf", step + ": " + time);
    }

    public static synchronized Long get(String step) {
        return sRecords.get(step);
    }
}
