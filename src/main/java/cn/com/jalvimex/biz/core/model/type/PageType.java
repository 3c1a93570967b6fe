/*
 * String page-type keys in a SOURCE-retained annotation, so tools can check them but nothing
 * survives to runtime.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面类型
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PageType {
    String PAGE_NORMAL_TOPIC = "page_normal_topic";//普通专题
    String PAGE_VIDEO_DETAIL = "page_video_detail";//视频详情
}
