/*
 * Carries the settings for rendering one piece of styled text: content, font paths, layout,
 * spacing, decoration, truncation and colours, including separate integer colour lists for karaoke
 * lyrics. It is Serializable, so it can be stored or passed along with other serialized data. The
 * constructor gives textColor a default list, while every other list field starts null until set.
 * toString prints every field for logging.
 */
package com.jalvimex.video.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UGCTextParam implements Serializable {
    public String version = "1";
    public String text;
    public int fontSize;
    public int typeSettingKind = 0;
    public int alignType = 1;
    public boolean background = false;
    public boolean shadow; // 是否开启阴影
    public float shadowSmoothing;
    public boolean outline = true; // 是否描边
    public double outlineWidth = 0; // 描边宽度
    public float boldWidth = 0; // 字体粗细
    public int italicDegree = 0;
    public boolean underline = false;
    public double underlineWidth = 0.04;
    public double underlineOffset = 0.15;
    public float lineGap = 0.45f; // 行间距
    public float charSpacing = 0f; // 字间距
    public float innerPadding = 0.2f; // 内边框
    /**
     * Starts at -1 until a box width is set.
     */
    public float lineMaxWidth = -1; // 文本的框宽度
    /**
     * The path fields default to empty strings rather than null.
     */
    public String fontPath = ""; // 字体资源路径
    public String fallbackFontPath = ""; // 兜底字体
    public String effectPath = "";
    public boolean useEffectDefaultColor = true;
    public String shapePath = "";
    public boolean shapeFlipX = false;
    public boolean shapeFlipY = false;
    public boolean oneLineTruncated = false;
    public String truncatedPostfix = "...";

    /**
     * Colours here are lists of float components. The karaoke colours below use Integer lists
     * instead.
     */
    public List<Float> textColor;
    public List<Float> backgroundColor;
    public List<Float> shadowColor;
    public List<Float> shadowOffset;
    public List<Float> outlineColor;
    public List<String> fallbackFontPathList;
    //用于Ktv歌词
    public List<Integer> ktvColor;
    public List<Integer> ktvOutlineColor;
    public List<Integer> ktvShadowColor;

    /**
     * Calls init so every new instance has a non-null textColor.
     */
    public UGCTextParam() {
        init();
    }

    /**
     * Fills textColor with four components, each 1f.
     */
    private void init() {
        textColor = new ArrayList<>();
        textColor.add(1f);
        textColor.add(1f);
        textColor.add(1f);
        textColor.add(1f);
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here. Null is
     * accepted.
     */
    public void setBackgroundColor(List<Float> backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Replaces the default list from init with the caller's own list, which may be null.
     */
    public void setTextColor(List<Float> textColor) {
        this.textColor = textColor;
    }

    /**
     * Built by string concatenation, so null text or null lists print as 'null' instead of
     * failing.
     */
    @Override
    public String toString() {
        return "UGCTextParam{" +
                "version='" + version + '\'' +
                ", text='" + text + '\'' +
                ", fontSize=" + fontSize +
                ", typeSettingKind=" + typeSettingKind +
                ", alignType=" + alignType +
                ", background=" + background +
                ", shadow=" + shadow +
                ", shadowSmoothing=" + shadowSmoothing +
                ", outline=" + outline +
                ", outlineWidth=" + outlineWidth +
                ", boldWidth=" + boldWidth +
                ", italicDegree=" + italicDegree +
                ", underline=" + underline +
                ", underlineWidth=" + underlineWidth +
                ", underlineOffset=" + underlineOffset +
                ", lineGap=" + lineGap +
                ", charSpacing=" + charSpacing +
                ", innerPadding=" + innerPadding +
                ", lineMaxWidth=" + lineMaxWidth +
                ", fontPath='" + fontPath + '\'' +
                ", fallbackFontPath='" + fallbackFontPath + '\'' +
                ", effectPath='" + effectPath + '\'' +
                ", useEffectDefaultColor=" + useEffectDefaultColor +
                ", shapePath='" + shapePath + '\'' +
                ", shapeFlipX=" + shapeFlipX +
                ", shapeFlipY=" + shapeFlipY +
                ", oneLineTruncated=" + oneLineTruncated +
                ", truncatedPostfix='" + truncatedPostfix + '\'' +
                ", textColor=" + textColor +
                ", backgroundColor=" + backgroundColor +
                ", shadowColor=" + shadowColor +
                ", shadowOffset=" + shadowOffset +
                ", outlineColor=" + outlineColor +
                ", fallbackFontPathList=" + fallbackFontPathList +
                ", ktvColor=" + ktvColor +
                ", ktvOutlineColor=" + ktvOutlineColor +
                ", ktvShadowColor=" + ktvShadowColor +
                '}';
    }
}
