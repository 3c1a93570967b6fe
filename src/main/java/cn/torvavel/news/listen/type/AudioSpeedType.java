/*
 * Float constants for the allowed playback speed multipliers, where 1.0 is normal speed.
 */
package cn.torvavel.news.listen.type;

/**
 * 倍速播放：1.0,1.2,1.5,2.0
 */
public class AudioSpeedType {

    public static final float SPEED_1 = 1.0f;
    public static final float SPEED_1_2 = 1.2f;
    public static final float SPEED_1_5 = 1.5f;
    public static final float SPEED_2 = 2.0f;
}
