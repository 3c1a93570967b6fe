/*
 * Settings holder for a tab host. It keeps the bar height and background, icon size, title
 * colours, whether pages scroll, which of icon and title show, a page limit, and the TabPageData
 * list that pairs each tab's fragment with its icons and title. Constructors fill in progressively
 * more of these. Any numeric setting that is not given stays at -1, and every field also has a
 * setter.
 */
package com.nornezo.cshd.net.entity.channel;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.fragment.app.Fragment;

import java.util.List;

public class BasicConfiguration {

    /**
     * TabHost 的 高度、背景色
     */
    private float tabHeight = -1;
    @ColorInt
    private int tabBgColor = -1;
    /**
     * TabHost 每项的Icon图片大小
     */
    private float imageDimension = -1;
    /**
     * TabHost 每项的文字颜色
     */
    @ColorRes
    private int titleSelectColor = -1;
    @ColorRes
    private int titleUnSelectColor = -1;

    /**
     * This stays null until a constructor or setPageData supplies a list, and the list reference
     * is stored as given rather than copied.
     */
    private List<TabPageData> pageData;
    /**
     * By default page swiping is off, and tab icons and titles are both shown.
     */
    private boolean viewPagerIsScroll = false;
    private boolean isShowTabImage = true;
    private boolean isShowTabTitle = true;

    /**
     * This stays -1 until setLimitPage is called; no constructor sets it.
     */
    private int limitPage = -1;

    public BasicConfiguration() {

    }

    /**
     * Sets only the title colours and the pages, leaving height, background and icon size at -1.
     */
    public BasicConfiguration(int selectColor, int unSelectColor, List<TabPageData> pageData) {
        this.titleSelectColor = selectColor;
        this.titleUnSelectColor = unSelectColor;
        this.pageData = pageData;
    }

    /**
     * 指定高度和背景色
     */
    public BasicConfiguration(int height, int bgColor, int selectColor, int unSelectColor, List<TabPageData> pageData) {
        // The int height is widened into the float field, so 48 is stored as 48.0f.
        this.tabHeight = height;
        this.tabBgColor = bgColor;
        this.titleSelectColor = selectColor;
        this.titleUnSelectColor = unSelectColor;
        this.pageData = pageData;
    }

    /**
     * 指定高度、背景色和图片大小
     */
    public BasicConfiguration(int height, int bgColor, int dimension, int selectColor, int unSelectColor, List<TabPageData> pageData) {
        this.tabHeight = height;
        this.tabBgColor = bgColor;
        // dimension is also widened to float. This is the only constructor that sets
        // imageDimension; otherwise setImageDimension is needed.
        this.imageDimension = dimension;
        this.titleSelectColor = selectColor;
        this.titleUnSelectColor = unSelectColor;
        this.pageData = pageData;
    }

    public void setPageData(List<TabPageData> pageData) {
        this.pageData = pageData;
    }

    public int getTabBgColor() {
        return tabBgColor;
    }

    public float getTabHeight() {
        return tabHeight;
    }

    public int getTitleSelectColor() {
        return titleSelectColor;
    }

    public int getTitleUnSelectColor() {
        return titleUnSelectColor;
    }

    public float getImageDimension() {
        return imageDimension;
    }

    public boolean isViewPagerIsScroll() {
        return viewPagerIsScroll;
    }

    public void setTabHeight(float tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabBgColor(int tabBgColor) {
        this.tabBgColor = tabBgColor;
    }

    public void setTitleSelectColor(int titleSelectColor) {
        this.titleSelectColor = titleSelectColor;
    }

    public void setTitleUnSelectColor(int titleUnSelectColor) {
        this.titleUnSelectColor = titleUnSelectColor;
    }

    public void setImageDimension(float imageDimension) {
        this.imageDimension = imageDimension;
    }

    public boolean isShowTabImage() {
        return isShowTabImage;
    }

    public boolean isShowTabTitle() {
        return isShowTabTitle;
    }

    public void setViewPagerIsScroll(boolean viewPagerIsScroll) {
        this.viewPagerIsScroll = viewPagerIsScroll;
    }


    public void setShowTabImage(boolean showTabImage) {
        isShowTabImage = showTabImage;
    }

    public void setShowTabTitle(boolean showTabTitle) {
        isShowTabTitle = showTabTitle;
    }

    public void setLimitPage(int limitPage) {
        this.limitPage = limitPage;
    }

    public int getLimitPage() {
        return limitPage;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this configuration.
     */
    public List<TabPageData> getPageData() {
        return pageData;
    }

    //tab的item页相关参数
    public static class TabPageData {
        /**
         * Each entry ties one fragment to its tab icons and title. The constructor sets all of
         * these fields together, and each can be replaced later.
         */
        private Fragment fragment;
        //选择状态的icon
        private int selectImage;
        //未选状态icon
        private int unSelectImage;
        //Tab-title
        private String tabTitle;
        /**
         * Set from the showPage constructor argument, which comes first, ahead of the fragment.
         */
        private boolean isShowCurrentPage;

        public TabPageData(boolean showPage, Fragment fragment, int selectImage, int unSelectImage, String tabTitle) {
            this.isShowCurrentPage = showPage;
            this.fragment = fragment;
            this.selectImage = selectImage;
            this.unSelectImage = unSelectImage;
            this.tabTitle = tabTitle;
        }

        public boolean isShowCurrentPage() {
            return isShowCurrentPage;
        }

        public int getUnSelectImage() {
            return unSelectImage;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public String getTabTitle() {
            return tabTitle;
        }

        public int getSelectImage() {
            return selectImage;
        }

        public void setShowCurrentPage(boolean showCurrentPage) {
            isShowCurrentPage = showCurrentPage;
        }

        public void setUnSelectImage(int unSelectImage) {
            this.unSelectImage = unSelectImage;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }

        public void setTabTitle(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        public void setSelectImage(int selectImage) {
            this.selectImage = selectImage;
        }
    }
}
