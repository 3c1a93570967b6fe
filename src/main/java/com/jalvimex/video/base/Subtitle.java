/*
 * Serializable state of one text overlay: its text, colors, timing, placement, scale, rotation and
 * UGCTextParam styling. UGCTextParam must itself be serializable for a Subtitle to be written out.
 */
package com.jalvimex.video.base;

import com.jalvimex.video.bean.UGCTextParam;

import java.io.Serializable;
import java.util.List;

public class Subtitle implements Serializable {

    public String text;
    //背景颜色
    public int bgColor = 0;
    //字体颜色
    public int textColor = 0xFFFFFFFF;
    public int startTime;
    public int endTime;
    public int x;
    public int y;
    /**
     * Marked transient, so width and height are not serialized and come back as 0 after
     * deserialization.
     */
    public transient int width;
    public transient int height;
    public float scale = 1.0f;
    public float degrees;
    //坐标点
    public float pos_x;
    public float pos_y;
    public List<Float> textColorNew;
    public List<Float> bgColorNew;
    public UGCTextParam textParam;

}
