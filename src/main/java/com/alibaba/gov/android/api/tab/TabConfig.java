/*
 * Plain settable bean describing how one tab looks when selected and when unselected, plus whether
 * it needs login and a page URI. Each state can carry its icon three ways (drawable name, drawable
 * resource id or icon URL) and its text color two ways (color resource id or color string). The
 * class stores all of them side by side and leaves it to the reading code to pick one.
 */
package com.alibaba.gov.android.api.tab;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * @desc Tab的一些核心配置信息
 */
public class TabConfig {
    /**
     * Defaults to false, so a tab needs login only after setNeedLogin(true) is called.
     */
    private boolean needLogin;
    /**
     * 选择后的图标名称
     */
    private String mSelectedDrawableName;

    /**
     * Like every int field here, this stays 0 until its setter runs; Android never assigns 0 as a
     * resource id, so 0 means no id was given.
     */
    @DrawableRes
    private int mSelectedDrawableResId;

    private String mSelectedIconUrl;

    /**
     * tab 选中状态的文本
     **/
    private String mSelectedText;

    /**
     * 选中状态文本颜色的资源 id
     */
    @ColorRes
    private int mSelectedTextColor;

    private String mSelectedTextColorStr;
    /**
     * 未选中图标的名称
     */
    private String mUnSelectedDrawableName;

    @DrawableRes
    private int mUnSelectedDrawableResId;

    private String mUnSelectedIconUrl;
    /**
     * 未选中状态文本颜色的资源 id
     */
    @ColorRes
    private int mUnSelectedTextColor;

    /**
     * tab 未选中状态的文本
     */
    private String mUnSelectedText;

    private String mUnSelectedTextColorStr;

    /**
     * Page address kept only as a string for whatever code opens the tab; it is not checked here.
     */
    private String mPageUri;

    /**
     * Every field starts empty: strings are null, ints are 0 and needLogin is false.
     */
    public TabConfig() {
    }

    public String getPageUri() {
        return mPageUri;
    }

    public String getSelectedDrawableName() {
        return mSelectedDrawableName;
    }

    public int getSelectedDrawableResId() {
        return mSelectedDrawableResId;
    }

    public String getSelectedIconUrl() {
        return mSelectedIconUrl;
    }

    public String getSelectedText() {
        return mSelectedText;
    }

    public int getSelectedTextColor() {
        return mSelectedTextColor;
    }

    public String getSelectedTextColorStr() {
        return mSelectedTextColorStr;
    }

    public String getUnSelectedDrawableName() {
        return mUnSelectedDrawableName;
    }

    public int getUnSelectedDrawableResId() {
        return mUnSelectedDrawableResId;
    }

    public String getUnSelectedIconUrl() {
        return mUnSelectedIconUrl;
    }

    public String getUnSelectedText() {
        return mUnSelectedText;
    }

    public int getUnSelectedTextColor() {
        return mUnSelectedTextColor;
    }

    public String getUnSelectedTextColorStr() {
        return mUnSelectedTextColorStr;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setPageUri(String pageUri) {
        mPageUri = pageUri;
    }

    public void setSelectedDrawableName(String selectedDrawableName) {
        mSelectedDrawableName = selectedDrawableName;
    }

    public void setSelectedDrawableResId(int selectedDrawableResId) {
        mSelectedDrawableResId = selectedDrawableResId;
    }

    public void setSelectedIconUrl(String iconUrl) {
        mSelectedIconUrl = iconUrl;
    }

    public void setSelectedText(String selectedText) {
        mSelectedText = selectedText;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
    }

    public void setSelectedTextColorStr(String selectedTextColorStr) {
        mSelectedTextColorStr = selectedTextColorStr;
    }

    public void setUnSelectedDrawableName(String unSelectedDrawableName) {
        mUnSelectedDrawableName = unSelectedDrawableName;
    }

    public void setUnSelectedDrawableResId(int unSelectedDrawableResId) {
        mUnSelectedDrawableResId = unSelectedDrawableResId;
    }

    public void setUnSelectedIconUrl(String unSelectedIconUrl) {
        mUnSelectedIconUrl = unSelectedIconUrl;
    }

    public void setUnSelectedText(String unSelectedText) {
        mUnSelectedText = unSelectedText;
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        mUnSelectedTextColor = unSelectedTextColor;
    }

    public void setUnSelectedTextColorStr(String unSelectedTextColorStr) {
        mUnSelectedTextColorStr = unSelectedTextColorStr;
    }
}
