package com.jalvimex.video.base;

import java.io.Serializable;

/**
 * MediaSource 媒体资源信息封装
 */

public class MediaSource implements Serializable {
    /**
     * Both fields default to null and 0 until assigned.
     */
    public String path; // 本地文件路径
    public int type; // 类型
}
