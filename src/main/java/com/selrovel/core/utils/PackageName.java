package com.selrovel.core.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @描述 包名
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PackageName {
    /**
     * 微信包名
     */
    String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * QQ包名
     */
    String QQ_PACKAGE = "com.tencent.mobileqq";
    /**
     * 钉钉包名
     */
    String DINGTALK_PACKAGE = "com.alibaba.android.rimet";
    /**
     * 微博包名
     */
    String WEIBO_PACKAGE = "com.sina.weibo";
}
