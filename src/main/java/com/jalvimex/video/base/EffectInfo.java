/*
 * Serializable record of one applied effect: its color, its asset path and the time span it
 * covers. The no-argument constructor leaves the numbers at zero and the path null, to be assigned
 * later.
 */
package com.jalvimex.video.base;

import java.io.Serializable;

public class EffectInfo implements Serializable {

    /**
     * 特效颜色
     */
    public int color;

    /**
     * 特效路径
     */
    public String effectPath;

    /**
     * 特效添加起始时间
     */
    public int startMs;

    /**
     * 特效添加结束时间
     */
    public int endMs;

    public EffectInfo() {

    }

    public EffectInfo(int color, String effectPath, int startMs, int endMs) {
        this.color = color;
        this.effectPath = effectPath;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
