/*
 * Holds, as source-retained annotation constants, the Android package names of four apps used as
 * share targets.
 */
package com.selrovel.core.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation itself is dropped after compilation, and only the inlined
 * string constants remain in use.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareMediaPackageName {
    String WECHAT_PACKAGE = "com.tencent.mm";
    String QQ_PACKAGE = "com.tencent.mobileqq";
    String DINGTALK_PACKAGE = "com.alibaba.android.rimet";
    String WEIBO_PACKAGE = "com.sina.weibo";
}
