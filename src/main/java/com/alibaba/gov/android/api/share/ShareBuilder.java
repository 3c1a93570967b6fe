/*
 * Mutable holder for one share request. Callers chain the fluent setters to fill the title,
 * description, links, images, scope and callbacks, and the sharing code reads each value back
 * through its getter. No field is checked or given a default, so any value that is never set reads
 * back as null.
 */
package com.alibaba.gov.android.api.share;

import android.graphics.Bitmap;

public class ShareBuilder {
    /* 跳转的url */
    private String mActionUrl;
    /* 分享用的图片 */
    private Bitmap mBitmap;
    /* 点击复制连接后的回调 */
    private ICopyLinkListener mCopyLinkListener;

    /* 分享内容描述 */
    private String mDesc;

    /* 图片链接 */
    private String mImageUrl;

    /* 分享标题小图 */
    private String mPic;

    /* 重定向地址 */
    private String mRedirectUrl;

    /* 分享的 Scope */
    private String mScope;

    /* 分享回调 */
    private ShareCallback mShareCallback;

    /* 分享的标题 */
    private String mTitle;

    public ShareBuilder actionUrl(String actionUrl) {
        mActionUrl = actionUrl;
        return this;
    }

    public ShareBuilder bitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    public ShareBuilder copyLinkListener(ICopyLinkListener shareCopyLinkListener) {
        mCopyLinkListener = shareCopyLinkListener;
        return this;
    }

    public ShareBuilder description(String desc) {
        mDesc = desc;
        return this;
    }

    /**
     * Getters return the stored references as they are; the Bitmap is the same object the caller
     * passed in.
     */
    public String getActionUrl() {
        return mActionUrl;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public ICopyLinkListener getCopyLinkListener() {
        return mCopyLinkListener;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getPic() {
        return mPic;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public String getScope() {
        return mScope;
    }

    public ShareCallback getShareCallback() {
        return mShareCallback;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * setImageUrl and setPic keep the set prefix but still return this, so they chain like title
     * or bitmap.
     */
    public ShareBuilder setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public ShareBuilder setPic(String pic) {
        mPic = pic;
        return this;
    }

    /**
     * Unlike the fluent setters, this and setScope return void, so they cannot sit inside a call
     * chain and must be called as separate statements.
     */
    public void setRedirectUrl(String redirectUrl) {
        mRedirectUrl = redirectUrl;
    }

    public void setScope(String scope) {
        mScope = scope;
    }

    public ShareBuilder shareCallback(ShareCallback shareCallback) {
        mShareCallback = shareCallback;
        return this;
    }

    public ShareBuilder title(String title) {
        mTitle = title;
        return this;
    }
}
