/*
 * Places one text layer: its text parameters, position, scale, rotation, effect index, and start
 * and end times.
 */
package com.jalvimex.video.bean;

import java.io.Serializable;

public class UGCTextWrapper implements Serializable {

    public UGCTextParam mTextParam = new UGCTextParam();

    public float pos_x;
    public float pos_y;
    public float scale = 1f;
    public float rotate;
    public int effectIndex;

    public int startTime;
    public int endTime;

    public float currentScale = 1f;

}
