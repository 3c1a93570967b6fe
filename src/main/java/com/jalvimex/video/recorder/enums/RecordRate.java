/*
 * Recording speed presets, each pairing a speed multiplier from 0.3 to 3.0 with a display label;
 * STANDARD at 1.0 is normal speed.
 */
package com.jalvimex.video.recorder.enums;

public enum RecordRate {
    VERY_FLOW(0.3f, "极慢"),
    FLOW(0.5f, "慢"),
    STANDARD(1.0f, "标准"),
    FAST(2.0f, "快"),
    VERY_FAST(3.0f, "极快");

    private float speed;
    private String name;

    RecordRate(float speed, String name) {
        this.speed = speed;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public float getSpeed() {
        return speed;
    }
}
