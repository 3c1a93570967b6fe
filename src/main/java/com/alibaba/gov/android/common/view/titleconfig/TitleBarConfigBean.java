/*
 * Holds title-bar styling as read from JSON: icon addresses, background and title colors, title
 * size, and one nested MenuBean for each of the five right-side buttons. TitleBarConfig fills it
 * with fastjson's toJavaObject and only reads it back through the getters. Colors and size are
 * kept as the raw strings from the resource, and no value is checked or parsed here. Any key
 * absent from the JSON leaves its field null.
 */
package com.alibaba.gov.android.common.view.titleconfig;

public class TitleBarConfigBean {
    /**
     * 关闭按钮的图标地址
     */
    private String closeIcon;
    /**
     * 返回按钮的图标地址
     */
    private String backIcon;
    /**
     * 标题栏的背景颜色
     */
    private String backgroundColor;
    /**
     * 标题栏字体颜色
     */
    private String titleColor;
    /**
     * 标题栏标题字体大小
     */
    private String titleSize;
    /**
     * 标题栏右边的【评论】按钮配置
     */
    private MenuBean comment;
    /**
     * 标题栏右边的【收藏】按钮配置
     */
    private MenuBean favorite;
    /**
     * 标题栏右边的【分享】按钮配置
     */
    private MenuBean share;
    /**
     * 标题栏右边的【更多】按钮配置
     */
    private MenuBean more;
    /**
     * 标题栏右边的【订阅】按钮配置
     */
    private MenuBean subscribe;

    /**
     * One shape serves every right-side button; being a static nested class, it can be built
     * without an enclosing TitleBarConfigBean instance when the nested JSON object is mapped.
     */
    public static class MenuBean {
        /**
         * 菜单类型
         */
        private String type;
        /**
         * 图标地址
         */
        private String iconUrl1;

        /**
         * 第二个图标地址
         */
        private String iconUrl2;

        /**
         * Returns the raw string from the resource, or null when the key was missing.
         */
        public String getIconUrl1() {
            return iconUrl1;
        }

        public String getIconUrl2() {
            return iconUrl2;
        }

        public String getType() {
            return type;
        }

        public void setIconUrl1(String iconUrl1) {
            this.iconUrl1 = iconUrl1;
        }

        public void setIconUrl2(String iconUrl2) {
            this.iconUrl2 = iconUrl2;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Getters and setters carry no logic, so an absent JSON key simply reads back as null.
     */
    public String getBackIcon() {
        return backIcon;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getCloseIcon() {
        return closeIcon;
    }

    public MenuBean getComment() {
        return comment;
    }

    public MenuBean getFavorite() {
        return favorite;
    }

    public MenuBean getMore() {
        return more;
    }

    public MenuBean getShare() {
        return share;
    }

    public MenuBean getSubscribe() {
        return subscribe;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /**
     * Kept as a String, so any unit handling or numeric parsing falls to the caller.
     */
    public String getTitleSize() {
        return titleSize;
    }

    public void setBackIcon(String backIcon) {
        this.backIcon = backIcon;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCloseIcon(String closeIcon) {
        this.closeIcon = closeIcon;
    }

    public void setComment(MenuBean comment) {
        this.comment = comment;
    }

    public void setFavorite(MenuBean favorite) {
        this.favorite = favorite;
    }

    public void setMore(MenuBean more) {
        this.more = more;
    }

    public void setShare(MenuBean share) {
        this.share = share;
    }

    public void setSubscribe(MenuBean subscribe) {
        this.subscribe = subscribe;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(String titleSize) {
        this.titleSize = titleSize;
    }
}
